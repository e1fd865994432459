package com.jallerex.plan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.plan.AppTestSupport;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import planserver.PlanServer;
import planserver.Request;

@RunWith(RobolectricTestRunner.class)
public class PersonalMsgFragmentTest {

    @Test
    public void showsTheSignedInProfileAndOpensItsEditors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlanServer server = AppTestSupport.startServer(app);
        AppTestSupport.logIn(app, server, "13900000000");
        // The profile as the app caches it after a login (getUserInfo's userInfo).
        Map<String, String> session = new HashMap<>();
        session.put("token", CacheUtils.getString(app, "token"));
        JSONObject answer = new JSONObject(server.answer(Request.of("/v3/account/getUserInfo", session, server.state())));
        ToolsUtils.saveUserBean(new Gson().fromJson(answer.getJSONObject("data").getJSONObject("userInfo").toString(), UserBean.class));
        server.stop();

        PersonalMsgUI ui = Robolectric.buildActivity(PersonalMsgUI.class).setup().get();
        assertEquals("13900000000", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_phone)).getText().toString());
        assertEquals("持仓用户", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_nickname)).getText().toString());
        assertEquals("男", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_gender)).getText().toString());
        assertEquals("北京 北京", ((TextView) ui.findViewById(R.id.frg_personal_msg_tv_area)).getText().toString());

        AppTestSupport.click(ui.findViewById(R.id.frg_personal_msg_ll_nickname));
        assertTrue(ui.getSupportFragmentManager().findFragmentById(R.id.act_personal_msg_content) instanceof ModifyNicknameFragment);
        assertEquals("修改昵称", ui.getTitleText().getText().toString());
    }
}
