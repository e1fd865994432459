/*
 * Lets the user pick how much of a held fund to redeem and then submits the redemption. The seek
 * bar drives the amount: moving it recomputes the percent, money and share labels from the host
 * activity's hold amount and share, and typing an amount in the edit box moves the bar back
 * through afterTextChanged. Two layouts alternate: the change button shows the edit box, and the
 * confirm button returns to the automatic view and copies the amount into changeMoneyText, which
 * commit checks. Commit opens a destination sheet, then an optional pay-password screen answered
 * in onActivityResult, and finally posts the request.
 */
package com.jallerex.plan.v2.fragment;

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

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赎回
 */
public class PartRedeemFundFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, TextWatcher {
    @Bind(R.id.frg_part_redeem_fund_auto_edit)
    LinearLayout autoEditLayout;//自动编辑布局
    @Bind(R.id.frg_part_redeem_fund_et_redeem_money)
    EditText redeemMoneyEdit;//赎回输入框
    @Bind(R.id.frg_part_redeem_fund_btn_money_confirm)
    Button moneyConfirmButton;
    @Bind(R.id.frg_part_redeem_fund_self_edit)
    RelativeLayout selfEditLayout;// 自己编辑布局
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_money)
    TextView redeemMoneyText;// 赎回金额
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_share)
    TextView redeemShareText;// 赎回份额
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_charge)
    TextView redeemChargeText;// 赎回手续费用
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_charge_precent)
    TextView redeemChargePercentText;// 赎回手续费比例
    @Bind(R.id.frg_part_redeem_fund_tv_redeem_period)
    TextView redeemPeriodText;//赎回周期提示语
    @Bind(R.id.frg_part_redeem_fund_btn_commit)
    Button commitButton;//提交按钮
    @Bind(R.id.frg_part_redeem_fund_change)
    ImageButton changeButton;//自定义按钮
    @Bind(R.id.frg_part_redeem_fund_seekbar)
    SeekBar seekBar;
    @Bind(R.id.frg_part_redeem_fund_movetext)
    TextView moveText;
    @Bind(R.id.frg_part_redeem_fund_tv_change_money)
    TextView changeMoneyText;//自己选择基金的总赎回金额
    /**
     * The host activity, cast in initView. It supplies the hold amount, the share count, the share
     * id, the payment method id, the fund name and the fund code.
     */
    private HaveBuyFundMessageUI fundMessageUi;
    /**
     * The seek bar's max, read once in initSeekBarScale. Every money, share and percent figure is
     * progress divided by this value.
     */
    private double seekBarMax;
	private String fundName;
	private String fundCode;
	private List<String> sheetItems;
    /**
     * Set by every change to the edit box, including the setText calls this class makes itself,
     * and never cleared here. Once it is true, slider moves no longer rewrite the box; they only
     * clamp it to the hold amount.
     */
    private boolean inputEdited = false;
    /**
     * The left-margin pixels per progress step for the floating percent label. For example, a
     * width of 1080 and a max of 100 give 1080 / 100 * 0.8 = 8.64.
     */
    private float pixelsPerUnit = 0;
    private int displayWidth;
    /**
     * The last progress reported by the seek bar. onClick uses it to rebuild the amount without
     * reading the bar.
     */
    private int sliderProgress = 0;
    /**
     * Left empty when the user has no pay password; otherwise it is filled from the password
     * screen's result before submitRedeem runs.
     */
    private String password = "";
    /**
     * Sent as "1" for the wallet and "0" for the bank card. It stays 1 unless the sheet picks item
     * 2.
     */
    private int redeemToWallet = 1;

    @OnClick({R.id.item_market_fund_yingmi_msg, R.id.frg_part_redeem_fund_btn_money_confirm,
            R.id.frg_part_redeem_fund_change, R.id.frg_part_redeem_fund_btn_commit})
    public void onClick(View v) {
        // The amount is computed before the switch from the stored progress and the hold amount.
        // For example, a hold of 2000, progress 25 and a max of 100 give 2000 * 25 / 100 = 500.
        double maxR = fundMessageUi.getHoldAmount();
        String money = UIUtils.format2Decimals(maxR * sliderProgress / seekBarMax);
        switch (v.getId()) {
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(getActivity(), YingMiMsgUI.class));
                break;
            case R.id.frg_part_redeem_fund_btn_money_confirm://确认金额
                // Confirm takes the slider's amount, not the typed text. A typed value therefore
                // arrives only after afterTextChanged has rounded it to a whole progress step.
                autoEditLayout.setVisibility(View.VISIBLE);
                selfEditLayout.setVisibility(View.INVISIBLE);
                changeMoneyText.setText(money);
                break;
            case R.id.frg_part_redeem_fund_change:
                autoEditLayout.setVisibility(View.INVISIBLE);
                selfEditLayout.setVisibility(View.VISIBLE);
                // This setText fires afterTextChanged, which sets inputEdited and recomputes the
                // progress from the same amount. The cursor is then moved to the end.
                redeemMoneyEdit.setText(money);
                redeemMoneyEdit.setSelection(money.length());
                break;
            case R.id.frg_part_redeem_fund_btn_commit://提交按钮;
            	// changeMoneyText starts at "0.00" and changes only through confirm or through
            	// slider moves while the auto layout is visible. Anything below 0.1 shows a toast
            	// and stops here.
            	if(Double.parseDouble(changeMoneyText.getText().toString())<0.1){
            		ToolsUtils.showToast("赎回的份额小于最小份额");
                    break;
            	}
                showSheetDialog();
                break;
            default:
                break;
        }
	}

    /**
     * 弹出选择赎回去向的对话框
     */
    private void showSheetDialog() {
        // Items are added in sheetItems order, the wallet name and then bank card. which 1 sets
        // the wallet, which 2 sets the bank card, and any other value keeps the previous choice.
        // Every pick then goes on to password verification.
        ActionSheetDialog dialog = new ActionSheetDialog(fundMessageUi)
                .builder().setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < sheetItems.size(); i++) {
            dialog.addSheetItem(sheetItems.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (1 == which) {
                        redeemToWallet = 1;
                    }else if (2 == which) {
                        redeemToWallet = 0;
                    }
                    verifyPasswordThenRedeem();
                }
            });
        }
        dialog.show();
    }

    /**
     * 计算赋予seekBar 的刻度等
     */
    private void initSeekBarScale() {
        // Must run after views are bound. The division below uses this max.
        seekBarMax = seekBar.getMax();
        displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // 80% of the screen width is spread across the bar's range, so the label's offset grows
        // linearly with progress.
        pixelsPerUnit = (float) ((float) displayWidth / (float) seekBarMax * 0.8);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Attached last, after initView and initSeekBarScale, because both callbacks read
        // fundMessageUi and seekBarMax.
        seekBar.setOnSeekBarChangeListener(this);
        redeemMoneyEdit.addTextChangedListener(this);
    }

    /**
     * 利用支付密码验证赎回：若设置了支付密码，那么直接出密码键盘，验证通过再提交；若未设置，那么直接提交
     */
    private void verifyPasswordThenRedeem() {
        // When isPassword is 1, the password screen is opened with request code 1 and the result
        // is handled in onActivityResult. The buyMoney extra carries the share text, including its
        // unit suffix.
        if (ToolsUtils.loadUserBean().isPassword == 1) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", "赎回");
            bundle.putString("buyMoney", redeemShareText.getText().toString());
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            password = "";
            submitRedeem();
        }
    }

    /**
     * 利用 startActivityForResult 方式获取验证密码结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent对象
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled password screen or missing data submits nothing.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // Request code 1 matches the one used in verifyPasswordThenRedeem. The entered
            // password is stored and the same submitRedeem path runs.
            password = data.getExtras().getString("payPassword");
            submitRedeem();
        }
    }

    /**
     * 提交赎回请求
     */
    private void submitRedeem() {
        // The request URL is the cached port value, then the host value, then the redeem path,
        // joined in that order.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String deviceId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String shareId = fundMessageUi.getShareId();
        String payMentMethodId = fundMessageUi.getPaymentMethodId();
        // Strips the unit suffix added in onProgressChanged, so "320.00份" is sent as "320.00".
        String tradeShare = redeemShareText.getText().toString().replace("份", "");
        // TextUtils.isEmpty is also true for null, so a missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        Param[] params = new Param[] {
                new Param("token", token),
                new Param("uid", uid),
                new Param("uuid", deviceId),
                new Param("shareId", shareId),
                new Param("fundCode", fundCode),
                new Param("paymentMethodId", payMentMethodId),
                new Param("password", password),
                new Param("tradeShare", tradeShare),
                new Param("redeemToWallet", String.valueOf(redeemToWallet))
        };

        OkHttpClientManager.postAsync(port + host + "/v2/trade/fund/redeem_fund", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Any transport failure shows the same toast and leaves the screen as it was.
                ToolsUtils.showToast("赎回失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = (Integer)jsonObject.get("code");
                    // Code 200 opens the trade record for the returned orderId and finishes the
                    // host activity. Any other code shows the server's msg text.
                    if (200 == code) {
                        // A screen the user has already left opens nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        JSONObject data = (JSONObject)jsonObject.get("data");
                        Intent intent = new Intent(UIUtils.getAppContext(), TradeRecordMsgUI.class);
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed as JSON is only logged, and the user sees
                    // nothing.
                    e.printStackTrace();
                }
            }
        }, params);
    }

	private void initView() {
		// The order here defines the sheet's item numbers used in showSheetDialog, with the wallet
		// first and bank card second.
		sheetItems = new ArrayList<>();
	    sheetItems.add(ToolsUtils.getWalletName());
	    sheetItems.add("银行卡");
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		fundMessageUi = (HaveBuyFundMessageUI) getActivity();
		fundName = fundMessageUi.getFundName();
		fundCode = fundMessageUi.getFundCode();
		// 初始化第一个值
		changeMoneyText.setText("0.00");
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_redeem_fund, container, false);
        // Order matters: views must be bound before initView writes changeMoneyText, and
        // bindListeners comes last because the callbacks need fundMessageUi and seekBarMax.
        ButterKnife.bind(this, view);
        initView();
        initSeekBarScale();
        bindListeners();
		return view;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks that arrive after this find no views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, with a max of 100, progress 40, a hold of 1000 and 800 shares, the label
        // moves to pixelsPerUnit * 40 plus 12 dp and the labels read 40 %, 400 元 and 320 份, each
        // formatted by format2Decimals.
        sliderProgress = progress;
        double maxShare = fundMessageUi.getShare();
        double maxR = fundMessageUi.getHoldAmount();
        // The cast needs moveText's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) moveText.getLayoutParams();
        lp.leftMargin = (int) (pixelsPerUnit * progress) + UIUtils.dp2px(12);
        moveText.setLayoutParams(lp);
        moveText.setText(UIUtils.format2Decimals(progress * 100 / seekBarMax) + "%");
        redeemMoneyText.setText(UIUtils.format2Decimals(maxR * progress / seekBarMax) + "元");
        redeemShareText.setText(UIUtils.format2Decimals(maxShare * progress / seekBarMax) + "份");
        // In auto mode, every slider move updates the confirmed amount directly.
        if (autoEditLayout.getVisibility() == View.VISIBLE) {
            changeMoneyText.setText(UIUtils.format2Decimals(maxR * progress / seekBarMax));
        }
        if (selfEditLayout.getVisibility() == View.VISIBLE) {
            // Until the box has been edited, the slider rewrites it. That setText in turn sets
            // inputEdited, so this branch runs at most once per fragment.
            if (!inputEdited) {
                String money = UIUtils.format2Decimals(maxR * progress / seekBarMax);
                redeemMoneyEdit.setText(money);
                redeemMoneyEdit.setSelection(money.length());
            } else {
                // After an edit, the typed text is kept and only replaced with the hold amount
                // when it exceeds that amount. Text that is not a number is left untouched.
                String money = redeemMoneyEdit.getText().toString();
                try {
                    // 输入金额超过最大金额时重置为最大金额
                    if (Double.parseDouble(money) > maxR) {
                        money = UIUtils.format2Decimals(maxR);
                        redeemMoneyEdit.setText(money);
                        redeemMoneyEdit.setSelection(money.length());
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

    /**
     * 以下三个方法，分别表示 输入框编辑前计算、 内容发生变化、编辑后计算
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or non-numeric input counts as 0 and sets the bar to 0. Input above the hold
        // amount is clamped to it.
        inputEdited = true;
        double input = 0;
        try {
            input = Double.parseDouble(s.toString());
        } catch (Exception e) {}
        double result = input;
        double holdAmount = fundMessageUi.getHoldAmount();
        // 保持输入的值不会大于最大值
        if (result > holdAmount) {
            result = holdAmount;
        }
        // For example, a hold of 1000, a max of 100 and input "333" give round(0.333 * 100) = 33.
        // If the progress changes, onProgressChanged runs, but with inputEdited set it only clamps
        // the box, so the two callbacks do not keep triggering each other.
        seekBar.setProgress((int)Math.round(result / holdAmount * seekBarMax));
        // Logs the raw input, the clamped value, the hold amount and the computed progress.
        LogUtils.log("{Qson}"
                , String.format("input: %s, result:%s, monty: %s, pos: %s"
                        , s.toString()
                        , result
                        , holdAmount
                        , (int)Math.round(result / holdAmount * seekBarMax)));
    }
}
