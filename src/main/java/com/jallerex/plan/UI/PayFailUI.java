/*
 * Shows a payment failure screen for one of two operations chosen by the "type" extra. It offers
 * three exits: dismiss, call the number in R.string.kefu_phone_num, or give up and return to
 * MainActivity. onCreate inflates the layout and binds views before initView fills them from the
 * launching intent. Without that order the fields would still be null.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;

public class PayFailUI extends AppCompatActivity {

    @Bind(R.id.frg_pay_fail_tv_title_type)
    TextView titleTypeTv;
    @Bind(R.id.frg_pay_fail_tv_pulan_band)
    TextView pulanBandTv;
    @Bind(R.id.frg_buy_fail_tv_type_reason)
    TextView reasonTv;
    @Bind(R.id.frg_buy_fail_tv_type_nexttime)
    TextView nextTimeTv;
    @Bind(R.id.frg_pay_fail_btn_confirm)
    Button confirmBtn;
    @Bind(R.id.frg_pay_fail_btn_call)
    Button callBtn;
    @Bind(R.id.frg_pay_fail_tv_give_up)
    TextView giveUpTv;

    /**
     * Set from the "type" extra. 2 selects the withdrawal-failure texts; any other value selects
     * the top-up failure texts.
     */
    private int type;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            message = (String) extras.get("msg");
            // The cast unboxes the extra, so extras that are present but lack "type" throw here
            // instead of getting a default.
            type = (int) extras.get("type");
            if(type==2) {
                titleTypeTv.setText("取现失败");
                // In this branch the reason view is not written and message is not shown.
                pulanBandTv.setText("谱蓝"+ ToolsUtils.getWalletName()+"(尾号)");
            } else {
                titleTypeTv.setText("充值失败");
                reasonTv.setText("错误原因:"+message);
            }
        }
    }

    @OnClick({R.id.frg_pay_fail_btn_confirm, R.id.frg_pay_fail_btn_call, R.id.frg_pay_fail_tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_pay_fail_tv_give_up:
                // Starts MainActivity from the application context, then finishes so this screen
                // is not left beneath it.
                startActivity(new Intent(UIUtils.getAppContext(), MainActivity.class));
                finish();
                break;
            case R.id.frg_pay_fail_btn_confirm:
                finish();
                break;
            case R.id.frg_pay_fail_btn_call:
                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission. This branch keeps the screen open.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse(UIUtils.getString(R.string.kefu_phone_num));
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

}
