/*
 * Collects a six-character payment password and hands it back to the launching screen as an
 * activity result. onCreate removes the title bar, inflates and binds the views, and fills the
 * order summary and fee breakdown from the extras. It then wires the password and forget-password
 * listeners. A complete entry finishes with RESULT_OK carrying "payPassword" and "investPlanId".
 * The cancel and forget-password paths finish without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.jallerex.plan.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.FundRatioBean;

public class PayPasswordUI extends Activity {
    @Bind(R.id.pswView)
    GridPasswordView passwordView;

    @Bind(R.id.act_pay_fund_name)
    TextView fundNameTv;
    @Bind(R.id.act_pay_fund_money)
    TextView fundMoneyTv;
    @Bind(R.id.act_forget_pay_password)
    TextView forgetPasswordTv;
    @Bind(R.id.act_change_band_iv_cancel)
    ImageButton cancelBtn;
    @Bind(R.id.frg_market_buyfeeratio)
    TextView buyFeeRatioTv;
    @Bind(R.id.frg_market_buyfeeratio_discount)
    TextView buyFeeRatioDiscountTv;
    @Bind(R.id.frg_market_discount_money)
    TextView discountMoneyTv;
    @Bind(R.id.frg_market_ratio_container)
    LinearLayout ratioContainer;

    /**
     * Read from the "investPlanId" extra in initView and returned unchanged in the result intent.
     * It is null if the extra was absent.
     */
    String investPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_password_ui);
        ButterKnife.bind(this);
        // initView runs before bindListeners, so investPlanId is already set by the time the
        // finish listener can fire.
        initView();
        bindListeners();
    }

    private void bindListeners() {
        forgetPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ForgetPayPasswordUI and finishes without a result, so the caller receives
                // RESULT_CANCELED.
                ToolsUtils.logUmengEvent("tongy_zhifu_wangmima");
                Intent intent = new Intent(PayPasswordUI.this, ForgetPayPasswordUI.class);
                startActivity(intent);
                finish();
            }
        });
        //密码输入完成
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Acts only on exactly six characters. Any other length is ignored and the screen
                // stays open.
                if (psw.length()==6) {
                    ToolsUtils.logUmengEvent("tongy_zhifu");
                    Intent intent = new Intent();
                    intent.putExtra("payPassword",psw);
                    intent.putExtra("investPlanId",investPlanId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String fundName = bundle.getString("fundName");
            String moneyPay = bundle.getString("buyMoney");
            FundRatioBean fundRatioBean= (FundRatioBean) bundle.getSerializable("fundRatioBean");
            investPlanId = bundle.getString("investPlanId");

            fundNameTv.setText(fundName);
            // A null or empty "buyMoney" hides the amount view instead of showing blank text.
            if(TextUtils.isEmpty(moneyPay)) {
                fundMoneyTv.setVisibility(View.GONE);
            } else {
                // For the fund name "调仓", the amount is shrunk to 16 scaled pixels, the default
                // unit of setTextSize.
                if("调仓".equals(fundName)) {
                    fundMoneyTv.setTextSize(16);
                }
                fundMoneyTv.setText(moneyPay);
            }

            // The fee container is made visible only when a "fundRatioBean" extra is present.
            if(fundRatioBean != null) {
                ratioContainer.setVisibility(View.VISIBLE);
                showFeeRatio(fundRatioBean);
            }
        }
        passwordView.setFocusable(true);
        passwordView.setFocusableInTouchMode(true);
        passwordView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(passwordView, 0);
    }

    @OnClick(R.id.act_change_band_iv_cancel)
    public void onClick(View view) {
        // Logs an event and finishes without setting a result.
        switch (view.getId()) {
            case R.id.act_change_band_iv_cancel:
                ToolsUtils.logUmengEvent("tongy_zhifu_guanbi");
                finish();
                break;
        }
    }

    private void showFeeRatio(FundRatioBean data) {
        // When isPo is 1, the original rate is the fixed text "1.5%". The discounted rate and the
        // amount come straight from feeRatio and totalFee.
        if(data.isPo == 1) {
            buyFeeRatioTv.setText("1.5%");
            //添加中划线
            buyFeeRatioTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG| Paint.STRIKE_THRU_TEXT_FLAG);
            buyFeeRatioDiscountTv.setText(data.feeRatio + "%");

            discountMoneyTv.setText(String.valueOf(data.totalFee));

        } else {
            // A fixed discount shows the rate in both views without strike-through. Otherwise only
            // the original rate is struck through.
            if(data.isFixedDiscount) {
                buyFeeRatioTv.setText(data.buyFeeRatio + "%");
                buyFeeRatioDiscountTv.setText(data.buyFeeRatio+"%");
            } else {
                buyFeeRatioTv.setText(data.buyFeeRatio + "%");
                //添加中划线
                buyFeeRatioTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG| Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // This sets the discounted text in every non-isPo case, replacing what the
            // fixed-discount branch wrote. A nonzero rate is multiplied by discount, for example
            // 1.5 × 0.4 = 0.6, and formatted by UIUtils.format2Decimals. A zero rate is shown as
            // is.
            if(data.buyFeeRatio!=0){
                buyFeeRatioDiscountTv.setText(UIUtils.format2Decimals(data.buyFeeRatio*data.discount) + "%");
            }else{
                buyFeeRatioDiscountTv.setText(data.buyFeeRatio + "%");
            }

            // This path shows fee, where the isPo path shows totalFee.
            discountMoneyTv.setText(String.valueOf(data.fee));
        }
    }
}
