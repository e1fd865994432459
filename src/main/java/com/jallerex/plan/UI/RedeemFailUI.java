/*
 * Activity that shows why a fund redemption failed and offers three exits: close, phone support,
 * or give up and go to the main screen. onCreate inflates the layout, binds the views and then
 * calls initView, which fills the fund and reason text from intent extras; onClick handles the
 * taps the binder forwards.
 */
package com.jallerex.plan.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;

/**
 * @function : 赎回失败页面
 */

public class RedeemFailUI extends BaseActivity {

    @Bind(R.id.frg_redeem_fail_tv_title_type)
    TextView titleType;
    @Bind(R.id.frg_redeem_fail_tv_fund_name)
    TextView fundName;
    @Bind(R.id.frg_buy_fail_tv_type_reason)
    TextView typeReason;
    @Bind(R.id.frg_buy_fail_tv_type_nexttime)
    TextView nextTime;
    @Bind(R.id.frg_redeem_fail_btn_confirm)
    Button confirmButton;
    @Bind(R.id.frg_redeem_fail_btn_call)
    Button callButton;
    @Bind(R.id.frg_redeem_fail_tv_give_up)
    TextView giveUpText;
    private String errorMsg;
    private String fundName_value;
    private String fundCode;

    /**
     * Reads the extras msg, fundName and fundCode, and with no extras bundle the text views keep
     * their layout defaults. For fundName "Growth" and fundCode "000001" the name line reads
     * "Growth(000001)". A missing key gives null, which concatenation prints as "null".
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            errorMsg = (String) bundle.get("msg");
            fundName_value = (String) bundle.get("fundName");
            fundCode = (String) bundle.get("fundCode");

            fundName.setText(fundName_value + "(" + fundCode + ")");
            typeReason.setText("错误原因:" + errorMsg);
        }
    }

    @OnClick({R.id.frg_redeem_fail_btn_call, R.id.frg_redeem_fail_btn_confirm, R.id.frg_redeem_fail_tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_redeem_fail_btn_call:
                // ACTION_CALL uses the kefu_phone_num string resource, parsed as the call URI.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse(UIUtils.getString(R.string.kefu_phone_num)));
                startActivity(intent);
                break;
            case R.id.frg_redeem_fail_btn_confirm:
                finish();
                break;
            // Opens MainActivity from the application context, then closes this screen.
            case R.id.frg_redeem_fail_tv_give_up:
                startActivity(new Intent(UIUtils.getAppContext(), MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and bind must run before
        // initView, which writes to the bound views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem_fail_ui);
        ButterKnife.bind(this);
        initView();
    }
}
