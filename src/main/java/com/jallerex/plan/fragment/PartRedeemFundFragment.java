/*
 * Lets the user redeem part of a fund holding by choosing a fraction of it on a seek bar or by
 * typing an amount. The host activity supplies the total amount and share figures.
 * onProgressChanged turns the bar position into a percentage, amount and shares, and
 * afterTextChanged turns typed text back into a bar position, which keeps the two inputs in step.
 * Commit copies the chosen amount into the read-only label, optionally passes through a
 * payment-password screen, and then submitRedeem posts the label's text and opens a success
 * screen.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.RedeemSuccessUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PartRedeemFundFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, TextWatcher {

    @Bind(R.id.frg_part_redeem_fund_auto_edit)
    LinearLayout autoEditLayout;//滑动跟着变动的布局
    @Bind(R.id.frg_part_redeem_fund_et_redeem_money)
    EditText redeemMoneyEdit;//文本
    @Bind(R.id.frg_part_redeem_fund_btn_money_confirm)
    Button moneyConfirmButton;//确认金额
    @Bind(R.id.frg_part_redeem_fund_self_edit)
    RelativeLayout selfEditLayout;//自己编辑的布局
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_money)
    TextView redeemMoneyText;//可赎回金额
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_share)
    TextView redeemShareText;//可赎回份额
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_charge)
    TextView redeemChargeText;//赎回手续费
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_charge_precent)
    TextView redeemChargePercentText;//赎回手续费百分比
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_period)
    TextView redeemPeriodText;//预计赎回时间
    @Bind(R.id.frg_part_redeem_fund_btn_commit)
    Button commitButton;//赎回确定
    @Bind(R.id.frg_part_redeem_fund_change)
    ImageButton changeButton;
    @Bind(R.id.frg_part_redeem_fund_seekbar)
    SeekBar seekBar;//滑动的seekBar
    @Bind(R.id.frg_part_redeem_fund_movetext)
    TextView moveText;//显示seekBar跟随会显示的提示
    @Bind(R.id.frg_part_redeem_fund_tv_change_money)
    TextView changeMoneyText;//切换过来显示金额
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiInfoLayout;//说明

    /**
     * Host activity, set in initView. Totals are read from it each time they are needed, so the
     * figures shown follow its current values.
     */
    private MyExpressionUI expressionUi;
    /**
     * Set by afterTextChanged, which runs on every change of the edit field, whether typed or set
     * by code here. Once it is true, bar moves no longer overwrite the field and only clamp it to
     * the total.
     */
    private boolean userEdited = false;
    private int screenWidth;
    private float unitWidth = 0.0f;
    /**
     * Last bar position seen by onProgressChanged; onClick derives the amount from it.
     */
    private int progress = 0;
    /**
     * Seek bar maximum, stored as a double so the ratios below divide in floating point. It stays
     * 0 until computeProgressScale runs.
     */
    private double maxProgress;
    private String fundName;
    private String fundCode;
    /**
     * Stays empty when the account needs no password; otherwise it is filled from the password
     * screen's result.
     */
    private String payPassword = "";//支付密码


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_part_redeem_fund, container, false);
        // Binding must come first because initView and computeProgressScale read the bound views.
        // registerListeners goes last so that no callback runs before expressionUi and maxProgress
        // are set.
        ButterKnife.bind(this, view);
        initView();
        computeProgressScale();
        registerListeners();
        return view;
    }

    //计算
    private void computeProgressScale() {
        maxProgress = seekBar.getMax();
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Spreads 80% of the screen width over the bar's steps. For example, a 1080 px screen with
        // a maximum of 100 gives 0.8 × 10.8 = 8.64 px per step.
        unitWidth = (float) (0.8 * ((float) screenWidth / (float) maxProgress));
    }

    //加监听
    private void registerListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        redeemMoneyEdit.addTextChangedListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        double currentPrice = expressionUi.getCurrentPrice();
        double monty = expressionUi.getProfit();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) moveText.getLayoutParams();
        // Slides the percentage label along with the thumb. At progress 50 with 8.64 px per step,
        // the left margin is 432 px plus a 12 dp offset.
        params.leftMargin = (int) (((float) progress) * unitWidth) + UIUtils.dp2px(12);
        moveText.setLayoutParams(params);
        // All three figures use the same fraction, progress / maxProgress. With a maximum of 100,
        // progress 25 and a total of 2000, they read 25.00%, 500.00元 and a quarter of the current
        // share figure.
        moveText.setText(UIUtils.format2Decimals(progress * 100 / maxProgress) + "%");
        redeemMoneyText.setText(UIUtils.format2Decimals(progress * monty / maxProgress) + "元");
        redeemShareText.setText(UIUtils.format2Decimals(progress * currentPrice / maxProgress) + "份");
        if (autoEditLayout.getVisibility() == View.VISIBLE) {
            // The read-only label follows the bar only while its layout is the visible mode.
            changeMoneyText.setText(UIUtils.format2Decimals(progress * monty / maxProgress));
        }
        if (selfEditLayout.getVisibility() == View.VISIBLE) {
            // Before any edit, the field mirrors the bar, and setSelection keeps the cursor after
            // the new text. This setText itself runs afterTextChanged, which sets userEdited.
            if (!userEdited) {
                String text = UIUtils.format2Decimals(progress * monty / maxProgress);
                redeemMoneyEdit.setText(text);
                redeemMoneyEdit.setSelection(text.length());
            } else {
                // After an edit, the typed text is kept and is only cut down to the total when it
                // exceeds it. Empty or non-numeric text throws in parseDouble and is left
                // unchanged.
                String text = redeemMoneyEdit.getText().toString();
                try {
                    double input = Double.parseDouble(text);
                    if (input > monty) {
                        text = UIUtils.format2Decimals(monty);
                        redeemMoneyEdit.setText(text);
                        redeemMoneyEdit.setSelection(text.length());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        userEdited = true;
        double input;
        // Empty or non-numeric text counts as 0, which moves the bar to the start.
        try {
            input = Double.parseDouble(s.toString());
        } catch (Exception e) {
            input = 0;
        }
        double monty = expressionUi.getProfit();
        // Clamping keeps the ratio at most 1, so the bar never gets a position past its maximum.
        if (input > monty) {
            input = monty;
        }
        // Rounds to the nearest step: a total of 2000, a maximum of 100 and input 333 give 16.65,
        // so progress 17. With a total of 0 the ratio is NaN and Math.round yields 0. A negative
        // input gives a negative position, which SeekBar clamps to its minimum.
        seekBar.setProgress((int)Math.round((input / monty) * maxProgress));
        LogUtils.log("{Qson}", String.format("input: %s, result:%s, monty: %s, pos: %s",
                s.toString(), input, monty, (int)Math.round((input / monty) * maxProgress)));
    }


    @OnClick({R.id.frg_part_redeem_fund_btn_money_confirm, R.id.frg_part_redeem_fund_change, R.id.frg_part_redeem_fund_btn_commit,R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        // The amount is recomputed from the stored bar position rather than read from either text
        // view, so each button uses the same two-decimal figure. For example, progress 17 of 100
        // on a total of 2000 gives 340.00.
        double allMoney = expressionUi.getProfit();
        double money = allMoney * progress / maxProgress;
        String showMoney = UIUtils.format2Decimals(money);
        switch (view.getId()) {
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(getActivity(), YingMiMsgUI.class));
                break;
            case R.id.frg_part_redeem_fund_btn_money_confirm://确定
                autoEditLayout.setVisibility(View.VISIBLE);
                selfEditLayout.setVisibility(View.INVISIBLE);
                changeMoneyText.setText(showMoney);
                break;
            case R.id.frg_part_redeem_fund_change://修改
                autoEditLayout.setVisibility(View.INVISIBLE);
                selfEditLayout.setVisibility(View.VISIBLE);
                // Setting the field runs afterTextChanged, which parses the amount back and moves
                // the bar to the rounded matching position.
                redeemMoneyEdit.setText(showMoney);
                redeemMoneyEdit.setSelection(showMoney.length());
                break;
            case R.id.frg_part_redeem_fund_btn_commit://赎回确定
                // The label takes the amount shown, as the confirm button would set it.
                changeMoneyText.setText(showMoney);
                // Accounts flagged with 1 enter a payment password first, and request code 1 ties
                // the result to onActivityResult, which then submits. The password screen is given
                // the share text as its amount.
                if (ToolsUtils.loadUserBean().isPassword == 1) {
                    Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fundName", "赎回");
                    bundle.putString("buyMoney", redeemShareText.getText().toString());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                } else {
                    // Clears any password kept from an earlier commit, so none is sent for an
                    // account without one.
                    payPassword = "";
                    submitRedeem();
                }
                break;
        }
    }

    private void initView() {
        // The cast requires the host activity to be a MyExpressionUI. The fund name and code are
        // read once here and later sent and passed on as they are.
        expressionUi = (MyExpressionUI) getActivity();
        fundName = expressionUi.getStockName();
        fundCode = expressionUi.getPositionId();
        changeMoneyText.setText("0.00");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a confirmed result with data submits; backing out of the password screen
                // sends nothing.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    payPassword = data.getExtras().getString("payPassword");
                    submitRedeem();
                }
                break;
        }
    }

    //提交赎回请求
    private void submitRedeem() {
        // Connection values and credentials come from the app cache. The URL is the port and host
        // joined as stored, followed by the path.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String marketCode = expressionUi.getMarket();
        String bankCode = expressionUi.getCode();
        // The amount sent is the confirmed label. It is updated by the confirm and commit buttons,
        // and by the seek bar while the auto layout is visible.
        String tradeShare = changeMoneyText.getText().toString();
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        OkHttpClientManager.postAsync(port + host + "/pl/trade/redeem_fund",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToolsUtils.showToast("赎回失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject resultData = new JSONObject(response);
                            // The code field is read as an Integer. Only 200 opens the success
                            // screen, and any other code shows the server's msg text.
                            Integer code = (Integer) resultData.get("code");
                            if (200 == code) {
                                // A screen the user has already left opens nothing.
                                if (getActivity() == null) {
                                    return;
                                }
                                JSONObject data = (JSONObject) resultData.get("data");
                                Gson gson = new Gson();
                                Intent intent = new Intent(expressionUi, RedeemSuccessUI.class);
                                intent.putExtra("data", data.toString());
                                intent.putExtra("fundName", fundName);
                                intent.putExtra("fundCode", fundCode);
                                startActivity(intent);
                            } else {
                                String msg = resultData.getString("msg");
                                ToolsUtils.showToast(msg);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, so the user sees neither a toast
                            // nor a new screen.
                            e.printStackTrace();
                        }
                    }

                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("shareId", marketCode),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("paymentMethodId", bankCode),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("tradeShare", tradeShare)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed. A redeem response that arrives
        // later still completes, because onSuccess touches no bound views.
        ButterKnife.unbind(this);
    }

}
