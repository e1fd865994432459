package com.jallerex.plan.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;

/**
 * 开户成功界面. IdentifyPhone opens it after /pl/account/confirm_bind with the "userBundle" extra
 * (userInfo, phone, paymentType, paymentNo, and the purchase extras of flows 12-13) and the flow
 * (12-15) as intent flags. Next opens the risk notice YingMiQuestionUI with the same flags and the
 * bundle as its extras, so YingMiAssess/YingMiQuestion resume the interrupted purchase.
 */
public class OpenAccountSuccess extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.act_open_account_tv_name)
    TextView nameText;
    @Bind(R.id.act_open_account_tv_card)
    TextView cardText;
    @Bind(R.id.act_open_account_btn_next)
    Button nextButton;

    private Bundle userBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account_success);
        ButterKnife.bind(this);
        titleView.setText("开户成功");
        userBundle = getIntent().getBundleExtra("userBundle");
        if (userBundle == null) {
            userBundle = new Bundle();
        }
        UserBean user = ToolsUtils.loadUserBean();
        String name = user == null || TextUtils.isEmpty(user.accountName) ? "" : user.accountName + ",";
        nameText.setText(name + "恭喜您,基金账户开户成功");
        ToolsUtils.setBankCardView(cardText, userBundle.getString("paymentType"), userBundle.getString("paymentNo"));
    }

    @OnClick({R.id.common_back, R.id.act_open_account_btn_next})
    public void onClick(View view) {
        if (view.getId() == R.id.act_open_account_btn_next) {
            Intent intent = new Intent(this, YingMiQuestionUI.class);
            intent.setFlags(getIntent().getFlags());
            intent.putExtras(userBundle);
            startActivity(intent);
        }
        finish();
    }
}
