/*
 * Lets the user redeem a share of a portfolio by percentage and then posts the redemption. The
 * typed percentage, a seek bar, a floating label above the bar and an estimated payout are kept in
 * sync. onCreate binds the views, reads the portfolio bean from the intent and measures the bar,
 * and only then attaches the seek and text listeners. A drag writes the percentage into the field
 * and a typed value moves the bar; the flags isOnTextChanged and isSetProgress stop each update
 * from echoing back through the other listener. Commit opens a destination sheet, then either a
 * pay-password screen, whose result returns through onActivityResult, or the request straight
 * away; on success the trade record opens and this screen closes.
 */
package com.jallerex.plan.v2.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.utils.ZhengShouUtils;
import com.jallerex.plan.v2.bean.SinglePoMsgBean;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 组合赎回
 */
public class SinglePoRedeemUI extends BaseActivity implements SeekBar.OnSeekBarChangeListener, TextWatcher {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_et_redeem_num)
    EditText actEtRedeemNum;
    @Bind(R.id.act_tv_redeem_all)
    TextView actTvRedeemAll;
    @Bind(R.id.act_tv_redeem_can_get)
    TextView actTvRedeemCanGet;
    @Bind(R.id.frg_part_redeem_fund_movetext)
    TextView frgPartRedeemFundMovetext;
    @Bind(R.id.frg_part_redeem_fund_seekbar)
    SeekBar frgPartRedeemFundSeekbar;
    @Bind(R.id.act_redeem_ll_fee)
    LinearLayout actRedeemLlFee;
    @Bind(R.id.act_btn_commit)
    Button actBtnCommit;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout itemMarketFundYingmiMsg;
    @Bind(R.id.bottom_ll)
    LinearLayout bottomLl;
    @Bind(R.id.tv_redeem_fee)
    TextView tvRedeemFee;
    @Bind(R.id.tv_redeem_rule_01)
    TextView tvRedeemRule01;
    @Bind(R.id.tv_redeem_rule_02)
    TextView tvRedeemRule02;

    private SinglePoMsgBean poMsgBean;
    /**
     * Horizontal pixels per seek bar unit, scaled to 80% of the screen width; it stays 0 until
     * initSeekBar runs.
     */
    private float pxPerPercent = 0;
    /**
     * Max of the seek bar as read from the layout; the percentage is progress * 100 / seekMax, so
     * with a max of 200, progress 50 is 25%.
     */
    private double seekMax;
    private int screenWidth;
    /**
     * Set by afterTextChanged just before it moves the bar, so the onProgressChanged that follows
     * only clears it instead of writing the value back into the field.
     */
    private boolean isSetProgress = false;
    /**
     * Set by onProgressChanged just before it writes into the field, so the afterTextChanged that
     * follows only clears it instead of moving the bar again.
     */
    private boolean isOnTextChanged = false;

    /**
     * Whether the last typed percentage was above 100, so onProgressChanged rewrites the field.
     */
    private boolean typedOverMax = false;

    /**
     * Empty, unparsable (such as a lone ".") and zero input are treated alike, since value stays 0
     * when parsing fails: the button is made unclickable and greyed and the estimate hidden. Any
     * other number, including one above 100, enables it.
     */
    private void checkEnable() {
        String s = actEtRedeemNum.getText().toString().trim();
        double value = 0;
        try {
            value = Double.parseDouble(s);
        } catch (NumberFormatException e) {
        }
        if (TextUtils.isEmpty(s) || 0 == value) {
            actBtnCommit.setClickable(false);
            actBtnCommit.setBackgroundResource(R.drawable.unlogin_btn_bg);
            {
                actTvRedeemCanGet.setVisibility(View.INVISIBLE);//隐藏预估金额
            }
        } else {
            actBtnCommit.setClickable(true);
            actBtnCommit.setBackgroundResource(R.drawable.login_btn_bg);
            {
                actTvRedeemCanGet.setVisibility(View.VISIBLE);//显示预估金额
            }
        }
    }

    /**
     * Destination labels built in initView; the list stays null when the intent carries no bean.
     */
    private List<String> redeemTo;
    //选择赎回去向
    private void showRedeemTypeDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < redeemTo.size(); i++) {
            actionSheetDialog.addSheetItem(
                redeemTo.get(i),
                ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Index 1 selects the wallet and 2 the bank card; any other index leaves
                        // notToWallet unchanged, 1 by default, and the redemption is still
                        // submitted.
                        switch (which) {
                            case 1:
                                notToWallet = 1;//赎回到钱包
                                break;
                            case 2:
                                notToWallet = 0;//赎回到银行卡
                                break;
                        }
                        submit();//提交
                    }
                });
        }
        actionSheetDialog.show();
    }

    //初始化拖动条
    private void initSeekBar() {
        //得到拖动时seekbar最大值和屏幕的宽度
        seekMax = frgPartRedeemFundSeekbar.getMax();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        //每个进度单位对应的屏幕宽度
        float pxPerPercent1 = (float) screenWidth / (float) seekMax;
        // For a 1080-pixel screen and a max of 100, 1080 / 100 = 10.8 becomes 8.64 pixels per
        // unit, so progress 50 puts the label at 432 px plus the 12 dp start margin.
        pxPerPercent = (float) (pxPerPercent1 * 0.8);
    }
    //设置监听
    private void setListener() {
        // Registered after initView and initSeekBar, so neither the checkEnable call nor the
        // initial setup runs the sync logic before seekMax and pxPerPercent are set.
        frgPartRedeemFundSeekbar.setOnSeekBarChangeListener(this);
        actEtRedeemNum.addTextChangedListener(this);
    }

    private boolean isEnable = true;
    private ProgressDialog progressDialog;


    /**
     * Empty unless the pay-password screen returned one; it is sent as the password parameter in
     * both cases.
     */
    private String payPasswrod="";

    //进入输入支付密码的界面
    private void submit() {
        // With a pay password set, the redemption waits for PayPasswordUI, which is started with
        // request code 1 and shows the typed percentage, such as "50%", as the amount. Otherwise
        // the password is blanked and the request goes out at once.
        if (ToolsUtils.loadUserBean().isPassword == 1) {
            Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            bundle.putString("fundName", "赎回");
            bundle.putString("buyMoney", actEtRedeemNum.getText().toString() + "%");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        } else {
            payPasswrod = "";
            ToolsUtils.showProgressDialog(progressDialog, this);
            submitRedeem();
        }
    }

    /**
     * Posts the redemption asynchronously to port + host + "/v2/trade/po/redeem", with the
     * endpoint parts and credentials read from the cache at call time.
     */
    private void submitRedeem() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String requestUrl = port + host + "/v2/trade/po/redeem";
        String redeemRatio = "";
        try {
            String s = actEtRedeemNum.getText().toString().trim();
            // The request carries a fraction, not a percentage: 50 becomes 0.5 and 100 becomes
            // 1.0. Input that does not parse leaves redeemRatio empty.
            redeemRatio = String.valueOf(Double.parseDouble(s) * 0.01);
        } catch (Exception e) {
        }
        // A missing uid is sent as an empty string.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        OkHttpClientManager.postAsync(requestUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                ToolsUtils.showToast("赎回失败");
                // Every outcome, whether this error or a success handled in the finally below,
                // dismisses the progress dialog shown before the call.
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 counts as success; any other code shows the server's msg and
                    // keeps this screen open for another try.
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        final JSONObject data = (JSONObject) jsonObject.get("data");
                        Intent intent = new Intent(SinglePoRedeemUI.this, TradeRecordMsgUI.class);
                        intent.putExtra("orderId", data.getString("orderId"));
                        startActivity(intent);
                        // Posts the plain string "update" on the default EventBus before
                        // finishing, so subscribers to String events can refresh their data.
                        EventBus.getDefault().post("update");
                        finish();
                    } else {
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    // A malformed body or a missing field is only logged, with no toast, and the
                    // screen stays open.
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }

        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("paymentMethodId", paymentMethodId),//支付方式Id
                new OkHttpClientManager.Param("redeemRatio", redeemRatio), new OkHttpClientManager.Param("poCode", poCode),//组合Code
                new OkHttpClientManager.Param("notToWallet", notToWallet + ""), new OkHttpClientManager.Param("password", payPasswrod));//密码
    }

    //初始化
    private void initView() {
        progressDialog = new ProgressDialog(this);
        // The intent must carry a serialisable SinglePoMsgBean under "poMsgBean"; without it the
        // title, asset, codes and destination list keep their defaults.
        poMsgBean = (SinglePoMsgBean) getIntent().getSerializableExtra("poMsgBean");
        if (poMsgBean != null) {
            commonTitle.setText("赎回组合");
            shareAsset = poMsgBean.avaiShareAsset;//可用份额
            paymentMethodId = poMsgBean.paymentMethodId;//支付方式Id
            poCode = poMsgBean.poCode;//组合CODE
            // Runs on the still-empty field, so the commit button starts disabled and the estimate
            // hidden.
            checkEnable();
            redeemTo = new ArrayList<>();
            // The order of this list decides which sheet index means wallet in showRedeemTypeDialog.
            redeemTo.add("赎回到" + ToolsUtils.getWalletName());
            redeemTo.add("赎回到银行卡");

        }
        // This one portfolio code gets a fixed 0.0% fee and its own settlement rules, and both
        // sync paths show it a single estimate instead of a range.
        if ("ZH012636".equals(poCode)) {
            tvRedeemFee.setText("0.0%");
            tvRedeemRule01.setText("1.交易日15:00前赎回,将于T+1日到账");
            tvRedeemRule02.setText("2.交易日15:00后赎回,将于T+2日到账");
        }


        //政授弹窗
        boolean b = CacheUtils.getBoolean(UIUtils.getAppContext(), "zheng_shou_shu_hui", true);
        // The flag defaults to true, so the notice is fetched unless the flag has been stored as
        // false.
        if (b) {
            ZhengShouUtils.fetchAndShowNotice(this, "2", "zheng_shou_shu_hui");
        }
    }

    private double shareAsset = 0;//可用份额
    private String poCode = "";//组合code
    private int notToWallet = 1;//0是银行卡，1是交易时选择的钱包
    private String paymentMethodId = "";//支付方式ID

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the request started in submit leads to the redemption; a
        // cancelled password screen returns here without submitting.
        if (1 == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                payPasswrod = data.getExtras().getString("payPassword");
                ToolsUtils.showProgressDialog(progressDialog, this);
                submitRedeem();
            }
        }
    }


    @OnClick({R.id.common_back, R.id.act_tv_redeem_all, R.id.act_btn_commit, R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.act_tv_redeem_all:
                //全部赎回
                ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shuhui_quanbu");
                // Setting 100 passes through the text watcher just as typing does, so the bar,
                // label and estimate follow.
                actEtRedeemNum.setText(String.valueOf(100));
                actEtRedeemNum.setSelection(String.valueOf(100).length());
                break;
            case R.id.act_btn_commit:
                //确认赎回
                ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shuhui_queren");
                // Commit only responds while checkEnable keeps it clickable; the choice in the
                // sheet, not this click, starts the submission.
                showRedeemTypeDialog();
                break;
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_po_redeem_ui);
        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);

        initView();
        initSeekBar();
        setListener();
    }
    private int progress_new = 0;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Drag path, or any setProgress not made by afterTextChanged. Example with a max of 200,
        // shareAsset 1000 and progress 50: v is 25, the label moves by 50 * pxPerPercent plus 12
        // dp, and the estimate reads 225 ~ 275, that is 1000 * 0.25 times 0.9 and 1.1.
        if (!isSetProgress) {
            // Raised before the setText below, so the afterTextChanged it triggers only clears the
            // flag.
            isOnTextChanged = true;
            progress_new = progress;
            double d = progress;
            double v = d * 100 / seekMax;
            String format = UIUtils.format2Decimals(v);
            double val = progress * pxPerPercent;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frgPartRedeemFundMovetext.getLayoutParams();
            layoutParams.leftMargin = ((int) val) + UIUtils.dp2px(12);
            frgPartRedeemFundMovetext.setLayoutParams(layoutParams);
            frgPartRedeemFundMovetext.setText(format + "%");
            actEtRedeemNum.setText(String.valueOf(format));
            actEtRedeemNum.setSelection(String.valueOf(format).length());
            {
                String got1 = UIUtils.format2Decimals((shareAsset * v * 0.01) * 0.9);//赎回份额收获的钱(最小值)
                String got2 = UIUtils.format2Decimals((shareAsset * v * 0.01) * 1.1);//赎回份额收获的钱(最大值)
                if ("ZH012636".equals(poCode)) {
                    actTvRedeemCanGet.setText("预计到账" + UIUtils.format2Decimals((shareAsset * v * 0.01)) + "元");
                } else {
                    actTvRedeemCanGet.setText(String.format("因净值存在波动，预计到账%s ~ %s元", got1, got2));
                }
            }
        } else {
            // Reached right after afterTextChanged has moved the bar, so the field already holds
            // the user's value and only the flag is reset.
            isSetProgress = false;
            // Typing "150" clamps the bar to max, and this branch then rewrites the field to
            // "100"; a typed value that only rounds to max is kept.
            if (progress == seekMax && typedOverMax) {
                actEtRedeemNum.setText(String.valueOf(100));
                actEtRedeemNum.setSelection(String.valueOf(100).length());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Logs an analytics event when a drag starts.
        ToolsUtils.logUmengEvent("zhanghu_zh_chicang_shuhui_tuodong");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the ones this class makes itself, so the commit button
        // always tracks the field.
        checkEnable();
        String input = s.toString();
        if(input.contains(".")) {
            // Keeps at most two digits after the point: for "12.345" the point is at 2, index is 5
            // and the text becomes "12.34". The setText here re-enters the watcher with the
            // shortened text.
            int index = input.indexOf(".") + 2 + 1;
            if (index < input.length()) {
                String text = input.substring(0, index);
                actEtRedeemNum.setText(text);
                actEtRedeemNum.setSelection(text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!isOnTextChanged) {
            // Raised before the bar moves, so onProgressChanged does not write the value back into
            // the field being edited.
            isSetProgress = true;
            String input = s.toString();
            double percent = 0;
            try {
                //最多保留两位小数
                if (input.contains(".")) {
                    // Works on a local copy, so the field is not touched here; unparsable input
                    // such as "" or "." leaves percent at 0 and moves the bar to 0.
                    int index = input.indexOf(".") + 2 + 1;
                    if (index < input.length()) {
                        input = input.substring(0, index);
                    }
                }
                percent = Double.parseDouble(input);
            } catch (Exception e) {
            }
            // Only the bar, label and estimate are clamped here. The field itself is rewritten to
            // 100 in onProgressChanged, which is called here when the bar is already in place.
            typedOverMax = percent > 100;
            if (typedOverMax) {
                percent = 100;
            }
            double rate = percent / 100;
            // With a max of 1000, 12.5 gives rate 0.125 and position 125. With a max of 100, 99.96
            // rounds to 100, which is the case the note above keeps as typed.
            int seekPos = (int) Math.round(rate * seekMax);

            // SeekBar does not call its listener when the position is unchanged, so the callback
            // is made by hand here; without it, isSetProgress would stay raised and the next drag
            // would only clear it instead of updating the field.
            boolean barInPlace = frgPartRedeemFundSeekbar.getProgress() == seekPos;
            frgPartRedeemFundSeekbar.setProgress(seekPos);
            if (barInPlace) {
                onProgressChanged(frgPartRedeemFundSeekbar, seekPos, false);
            }
            double val = seekPos * pxPerPercent;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frgPartRedeemFundMovetext.getLayoutParams();
            layoutParams.leftMargin = ((int) val) + UIUtils.dp2px(12);
            frgPartRedeemFundMovetext.setLayoutParams(layoutParams);
            // The label shows the clamped percent as a raw double, so typing 150 or 100 shows
            // "100.0%" instead of the two-decimal text the drag path uses.
            frgPartRedeemFundMovetext.setText(percent + "%");
            String got1 = UIUtils.format2Decimals((shareAsset * percent * 0.01) * 0.9);//赎回份额收获的钱(最小值)
            String got2 = UIUtils.format2Decimals((shareAsset * percent * 0.01) * 1.1);//赎回份额收获的钱(最大值)
            if ("ZH012636".equals(poCode)) {
                actTvRedeemCanGet.setText("预计到账" + UIUtils.format2Decimals((shareAsset * percent * 0.01)) + "元");
            } else {
                actTvRedeemCanGet.setText(String.format("预估到账%s ~ %s元,以最新交易日数据为准", got1, got2));
            }
        } else {
            // Reached for the setText made in onProgressChanged, so the bar stays where the drag
            // put it.
            isOnTextChanged = false;
        }
    }
}
