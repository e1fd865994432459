package com.jallerex.plan.v2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;

@RunWith(RobolectricTestRunner.class)
public class SelfFundMessageUITest {

    private final PlanServer server = AppTestSupport.startServer(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheHeldFundOfTheIntent() {
        AppTestSupport.logIn(RuntimeEnvironment.getApplication(), server, "13900000000");
        MyHoldPoAndFundBean fund = new MyHoldPoAndFundBean();
        fund.fundCode = "110022";
        fund.fundName = "长盈成长混合";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfFundMessageUI.class).putExtra("fundBean", fund);
        SelfFundMessageUI screen = Robolectric.buildActivity(SelfFundMessageUI.class, intent).setup().get();

        assertEquals("长盈成长混合", ((TextView) screen.findViewById(R.id.common_title)).getText().toString());
        final TextView nav = screen.findViewById(R.id.frg_self_fund_msg_latest_value);
        AppTestSupport.waitUntil(() -> "1.8620".equals(nav.getText().toString()));
        // 1000 shares at 1.862, 1700 paid in.
        assertEquals("1000.00份", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_accmulate_earn)).getText().toString());
        assertEquals("162.00元", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_hold_earn)).getText().toString());
        assertEquals("9.53%", ((TextView) screen.findViewById(R.id.frg_self_fund_msg_hold_rate)).getText().toString());
    }
}
