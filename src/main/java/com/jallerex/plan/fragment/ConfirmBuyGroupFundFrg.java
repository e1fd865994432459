/*
 * Confirms the purchase of a fund portfolio, either as a one-off buy or as a regular investment
 * plan, depending on the host activity's buy type. onCreateView binds the views, then initView
 * loads the portfolio JSON, the amount and the cached payment card into fields that the list
 * adapter, the fee estimate and both submit requests share. For a one-off buy it first asks the
 * server for the fee, and the reply reaches the screen through the handler. Tapping buy runs a
 * risk check, may show a warning dialog, may collect a pay password through another activity, and
 * then posts either createOrder or createRegularPlan.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.utils.ArithUtil;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.RegulartPlanMsgUI;
import com.jallerex.plan.v2.ui.TradeRecordMsgUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认购买组合基金(废弃)
 */
@Deprecated
public class ConfirmBuyGroupFundFrg extends Fragment {

    @Bind(R.id.frg_confirm_buy_group_fund_tv_money)
    TextView tvMoney;
    @Bind(R.id.frg_confirm_buy_group_fund_lv)
    ListView listView;
    @Bind(R.id.frg__confirm_buy_group_fund_btn_buy)
    Button buyButton;
    @Bind(R.id.frg_confirm_buy_group_fund_bandcard)
    TextView tvBandCard;
    //原手续费
    @Bind(R.id.frg_buyfeeratio)
    TextView tvBuyFeeRatio;
    //手续费折扣
    @Bind(R.id.frg_buyfeeratio_discount)
    TextView tvBuyFeeDiscount;
    //折扣手续费
    @Bind(R.id.frg_discount_money)
    TextView tvDiscountMoney;
    @Bind(R.id.frg_confirm_buy_group_fund_ratio)
    LinearLayout ratioLayout;

    /**
     * Cast in initView, so the fragment only works inside BuyGroupUI, whose getters supply the
     * portfolio, amount, buy type and plan schedule.
     */
    private BuyGroupUI activity;
    private List<MyGroupBean.MyGroupFundBean> funds;
    /**
     * Compared against each fund's level, both in the buy check and when each row decides whether
     * to show its warning icon.
     */
    private int riskGrade;

    private ImageView robotIcon;

    /**
     * Stays empty when the user has no pay password; otherwise it is filled from the PayPasswordUI
     * result just before submitting.
     */
    private String payPassword = "";
    private ProgressDialog progressDialog;
    // 1:创建定投计划 其他:直接申购
    private int planType;
    /**
     * Matched in onActivityResult to recognise the result of the pay password screen.
     */
    private static final int REQUEST_PAY_PASSWORD = 1;
    private String groupJson;
    private MyGroupBean group;
    /**
     * Used for the displayed total, the per-fund split, the fee percentage and the tradeAmount of
     * every request.
     */
    private double amount;
    private double extraAmount;
    private List<String> fundCodes;
    private List<Double> fundAmounts;
    /**
     * Set from the cached card in initView; its payment id and wallet id go into every request.
     */
    private PaymentBean payment = null;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * fragment, so estimate replies are applied on that thread; message code 1 carries the fee
     * string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // tvDiscountMoney becomes null after unbind, so a reply that arrives after the view is
            // destroyed is dropped.
            if (msg.what == 1 && tvDiscountMoney != null) {
                String discountFee = (String) msg.obj;
                // The text is set even when empty, so a failed estimate leaves the fee field blank
                // and skips the percentage below.
                tvDiscountMoney.setText(discountFee);
                if (!TextUtils.isEmpty(discountFee)) {
                    // The percentage is the fee divided by the amount, times 100: a fee of 15 on
                    // an amount of 10000 gives 0.15, shown with half-up rounding and a percent
                    // sign. With an amount of zero the quotient is Infinity or NaN.
                    double buyFeeDiscount = (Double.parseDouble(discountFee) / amount) * 100;
                    tvBuyFeeDiscount.setText(UIUtils.formatWithRounding(buyFeeDiscount, RoundingMode.HALF_UP) + "%");
                }
            }
        }
    };

    private void initView() {
        fundCodes = new ArrayList<>();
        fundAmounts = new ArrayList<>();
        // initView must run after ButterKnife.bind, since it writes into bound views, and before
        // the adapter and the requests, which read the fields it sets.
        activity = ((BuyGroupUI) getActivity());
        progressDialog = new ProgressDialog(activity);
        //组合信息的json
        groupJson = activity.getGroupJson();
        //为1时创建定投计划
        planType = activity.getBuyType();
        // In plan mode the fee row is hidden, and onCreateView also skips fetchEstimate for this
        // mode, so the row would otherwise stay unfilled.
        if (planType == 1) {
            //  gone表示不占用控件的整个控件大小 而invisible依然占用控件的大小 只是其不可视的而已
            ratioLayout.setVisibility(View.INVISIBLE);
        }
        Gson gson = new Gson();
        // Gson returns null for a null string and throws on malformed JSON; in either case reading
        // funds on the next line fails.
        group = gson.fromJson(groupJson, MyGroupBean.class);
        funds = group.funds;
        //选择的购买金额
        amount = Double.parseDouble(activity.getBuyMoney());
        // getBuyMoney has already been parsed by parseDouble, which throws for null or non-numeric
        // text.
        amount = ArithUtil.divide(amount, 1.0);
        tvMoney.setText("¥" + amount + "元");
        // Codes and fees are both built in the order of funds, so index i refers to the same fund
        // in each list. calculateFundAmounts reads the amount field, so it must run after amount is set.
        fundCodes = extractFundCodes(funds);
        fundAmounts = calculateFundAmounts(funds);
        //读取缓存的银行卡信息
        PaymentBean bandCard = gson.fromJson(CacheUtils.getString(UIUtils.getAppContext(), "new_band_msg"), PaymentBean.class);
        String cardId = bandCard.getNum();
        // Shows the card title and the last four characters of its number; a number shorter than
        // four characters makes substring throw.
        tvBandCard.setText(bandCard.getTitle() + "  尾号" + cardId.substring(cardId.length() - 4, cardId.length()));
        payment = bandCard;

        //用户的风险等级
        riskGrade = ToolsUtils.loadUserBean().risk;

        //添加中划线
        tvBuyFeeRatio.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 显示风险提示弹框
     */
    private void showRiskDialog() {

        // Only the positive button goes on to startBuy, which runs before the dialog is dismissed;
        // the negative button just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("基金风险提醒")
                .setMessage("您购买的组合中存在基金超出您的风险承受能力，是否确认购买？")
                .setPositiveButton("继续购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startBuy();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    /**
     * 开始购买
     */
    private void startBuy() {
        // With isPassword set to 1, PayPasswordUI is opened for a result and submission continues
        // in onActivityResult. Any other value submits at once with an empty password.
        if (1== ToolsUtils.loadUserBean().isPassword) {
            Intent i = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
            Bundle bundle = new Bundle();
            //传递基金名称
            bundle.putString("fundName", activity.getPoName());
            //传递金额
            bundle.putString("buyMoney", String.valueOf(amount));
            i.putExtras(bundle);
            startActivityForResult(i, REQUEST_PAY_PASSWORD);
        } else {
            payPassword = "";
            // The progress dialog shown here is dismissed by the request's error callback, or by
            // the finally block of its success callback.
            ToolsUtils.showProgressDialog(progressDialog, activity);
            if (planType == 1) {
                createRegularPlan();
            } else {
                createOrder();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data goes on; a cancelled password screen submits
        // nothing and shows no progress dialog.
        if (REQUEST_PAY_PASSWORD == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            Bundle extras = data.getExtras();
            // getExtras returns null when the result intent has no extras, and this line then
            // throws.
            payPassword = extras.getString("payPassword");
            ToolsUtils.showProgressDialog(progressDialog, activity);
            if (planType == 1) {
                createRegularPlan();
            } else {
                createOrder();
            }
        }
    }

    @OnClick(R.id.frg__confirm_buy_group_fund_btn_buy)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg__confirm_buy_group_fund_btn_buy:
                // If any fund is riskier than the user's grade, the warning dialog decides whether
                // to go on; otherwise the purchase starts at once.
                if (hasFundAboveRisk(funds, riskGrade)) {
                    showRiskDialog();
                } else {
                    startBuy();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_confirm_buy_group_fund_frg, container, false);
        // Binding comes first because initView and setupFundList use the bound views.
        ButterKnife.bind(this, v);
        initView();
        setupFundList();
        // The fee estimate and the button label apply only to one-off buys; the progress dialog
        // shown here is closed by fetchEstimate's reply or error.
        if (planType != 1) {
            ToolsUtils.showProgressDialog(progressDialog, activity);
            fetchEstimate();
            buyButton.setText("确认申购");
        }
        // The robot chat icon belongs to the activity's layout, so it is shown while this
        // fragment's view exists and hidden again in onDestroyView.
        robotIcon=(ImageView)activity.findViewById(R.id.common_robot_chat);
        robotIcon.setVisibility(View.VISIBLE);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        robotIcon.setVisibility(View.GONE);
        ButterKnife.unbind(this);
    }

    /**
    * 提取基金代码
    */
    private List<String> extractFundCodes(List<MyGroupBean.MyGroupFundBean> funds) {

        List<String> fundCodes = new ArrayList<>();
        // Codes keep the order of funds, and an empty list yields an empty result.
        for (int i = 0; i < funds.size(); i++) {
            fundCodes.add(funds.get(i).fundCode);
        }
        return fundCodes;
    }

    /**
     * Submits a one-off purchase with ignoreRiskGrade sent as "1"; the risk warning has already
     * been handled in onClick.
     */
    private void createOrder() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        Gson gson = new Gson();
        LogUtils.log(gson.toJson(payment));
        // The URL joins the cached port, host and path in that order.
        String url = port + host + "/v2/trade/po/buy";
        String funds = fundCodes.toString().replace("[", "");
        funds = funds.replace("]", "");
        funds = funds.replaceAll(" ", "");
        String rats = fundAmounts.toString().replace("[", "");
        rats = rats.replace("]", "");
        rats = rats.replaceAll(" ", "");
        // A null or empty uid is replaced by an empty string before it becomes a parameter.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        // Both outcomes close the progress dialog: the error path does it directly and the success
        // path does it in finally.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                LogUtils.log(e.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject json = new JSONObject(response);
                    // The cast expects the code field to hold a JSON integer.
                    int code = (int) json.get("code");
                    // On 200 the returned order id opens the trade record screen, the host
                    // activity is finished, and "update" is posted on the EventBus. Any other code
                    // shows the server's msg.
                    if (200 == code) {
                        JSONObject jsData = json.getJSONObject("data");
                        Intent i = new Intent(activity, TradeRecordMsgUI.class);
                        i.putExtra("orderId", jsData.getString("orderId"));
                        startActivity(i);
                        getActivity().finish();
                        EventBus.getDefault().post("update");
                    } else {
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("poCode", group.poCode),
                new OkHttpClientManager.Param("paymentMethodId", payment.getPaymentId()),
                new OkHttpClientManager.Param("walletId", payment.getWalletId()),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("tradeAmount", String.valueOf(amount)),
                new OkHttpClientManager.Param("ignoreRiskGrade", "1")
        );
    }

    /**
     * Creates a regular investment plan with the same amount, card and portfolio as a one-off buy,
     * plus a fixed interval of "1" and the schedule chosen in the activity.
     */
    private void createRegularPlan() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        Gson gson = new Gson();
        LogUtils.log(gson.toJson(payment));
        // The activity's group status is sent as sendDay and its group flag as intervalTimeUnit;
        // when the flag is 1, the list rows also use a per-week label.
        int sendDay = activity.getGroupStatus();
        int intervalTimeUnit = activity.getGroupFlag();
        String url = port + host + "/v2/trade/po/plan/create";
        String funds = fundCodes.toString().replace("[", "");
        funds = funds.replace("]", "");
        funds = funds.replaceAll(" ", "");
        String rats = fundAmounts.toString().replace("[", "");
        rats = rats.replace("]", "");
        rats = rats.replaceAll(" ", "");
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                LogUtils.log(request.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject json = new JSONObject(response);
                    int code = (int) json.get("code");
                    Gson gson = new Gson();
                    if (200 == code) {
                        //新创建的定投计划
                        JSONObject jsData = json.getJSONObject("data");
                        String result = jsData.toString();
                        FixBuyFundBean fixBuyFundBean = gson.fromJson(result, FixBuyFundBean.class);
                        // The parsed plan is marked new before it is handed to RegulartPlanMsgUI;
                        // unlike createOrder, the host activity stays open.
                        fixBuyFundBean.isNew = "1";
                        Intent i = new Intent(activity, RegulartPlanMsgUI.class);
                        Bundle b = new Bundle();
                        b.putSerializable("fixBuyFundBean", fixBuyFundBean);
                        i.putExtras(b);
                        startActivity(i);
                        EventBus.getDefault().post("update");
                    }
                    // msg is shown whenever the reply has one, after a successful plan as well as
                    // on failure.
                    if (json.has("msg")) {
                        ToolsUtils.showToast(json.getString("msg"));
                    }
                } catch (Exception e) {
                    // Any exception, including a failed cast or bean parse, is only printed, and
                    // the finally block still closes the dialog.
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("tradeAmount", String.valueOf(amount)),
                new OkHttpClientManager.Param("paymentMethodId", payment.getPaymentId()),
                new OkHttpClientManager.Param("poCode", group.poCode),
                new OkHttpClientManager.Param("ignoreRiskGrade", "1"),
                new OkHttpClientManager.Param("interval", "1"),
                new OkHttpClientManager.Param("walletId", payment.getWalletId()),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("intervalTimeUnit", String.valueOf(intervalTimeUnit)),
                new OkHttpClientManager.Param("sendDay", String.valueOf(sendDay))
        );
    }

    // 查询组合基金申购，申赎手续费
    private void fetchEstimate() {
        // Reads the card that initView set, so it must run after initView; the reply's totalFee
        // goes to the handler rather than straight to the view.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int wallet = payment.getType();
        String isAilPay = "0";
        if (wallet == 1) {
            isAilPay = "1";
        } else {
            int paymentType = payment.getType();
            if (paymentType == 2) {
                isAilPay = "1";

            }
        }
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }

        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/estimate", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                LogUtils.log(request.toString());
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {

                Gson gson = new Gson();
                String discountFee = "";
                try {
                    JSONObject json = new JSONObject(response);
                    int code = (int) json.get("code");
                    if (200 == code) {
                        JSONObject jsData = json.getJSONObject("data");
                        discountFee = jsData.getString("totalFee");
                    }
                    // The message is sent even for a non-200 code, with discountFee still empty,
                    // so the fee field is cleared rather than left with old text.
                    Message message = Message.obtain();
                    message.obj = discountFee;
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }

            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", device_id),
                new OkHttpClientManager.Param("walletId", payment.getWalletId()),
                new OkHttpClientManager.Param("paymentMethodId", payment.getPaymentId()),
                new OkHttpClientManager.Param("poCode", group.poCode),
                new OkHttpClientManager.Param("tradeAmount", String.valueOf(amount))

        );
    }

    /**
     * 展示基金列表
     */
    private void setupFundList() {

        // The adapter reads funds, amount, planType and riskGrade, so initView must already have
        // run.
        listView.setAdapter(new GroupFundAdapter());
    }

    /**
     * 判断是否存在风险高于用户风险等级的基金
     */
    public boolean hasFundAboveRisk(List<MyGroupBean.MyGroupFundBean> funds, int riskGrage) {
        // Stops at the first fund whose level is above the grade; an equal level does not count,
        // and an empty list gives false. For levels 2 and 4 with grade 3, the second fund makes
        // the result true.
        boolean flag = false;
        for (int i = 0; i < funds.size(); i++) {
            if (funds.get(i).level > riskGrage) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 按权重计算每只基金分配的金额
     */
    private List<Double> calculateFundAmounts(List<MyGroupBean.MyGroupFundBean> funds) {

        // One amount per fund, in the order of funds, each taken from that fund's percent and the
        // amount field rather than from a parameter.
        List<Double> fundAmounts = new ArrayList<>();
        for (int i = 0; i < funds.size(); i++) {
            fundAmounts.add(calcFundAmount(funds.get(i).percent, amount));
        }
        return fundAmounts;
    }

    /**
     * 计算单只基金按权重分配的金额
     *
     * @param weight 权重
     * @param amount 投资额
     */
    public double calcFundAmount(double weight, double amount) {

        // The adapter calls this again for each row, so the list labels and the split list come
        // from the same ArithUtil.multiply calculation.
        return ArithUtil.multiply(weight, amount);
    }

    /**
     * Rows read the fragment's shared fields directly, so they reflect whatever initView loaded.
     */
    private class GroupFundAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (funds.size() != 0) {
                return funds.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return funds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyGroupBean.MyGroupFundBean data = funds.get(position);
            ViewHoler viewHoler = null;
            View view = null;
            // Rows are inflated only when none is recycled; the holder saved in the tag spares
            // later lookups.
            if (null == convertView) {
                viewHoler = new ViewHoler();
                view = View.inflate(UIUtils.getAppContext(), R.layout.item_confirm_buy_group_fund_listview, null);
                viewHoler.titleView = (TextView) view.findViewById(R.id.item_confirm_buy_group_fund_tv_title);
                viewHoler.fireIcon = (ImageView) view.findViewById(R.id.item_group_buy_fire_icon);
                viewHoler.moneyView = (TextView) view.findViewById(R.id.item_confirm_buy_group_fund_tv_money);
                view.setTag(viewHoler);
            } else {
                view = convertView;
                viewHoler = (ViewHoler) view.getTag();
            }
            // In plan mode a group flag of 1 adds a per-week suffix and any other flag a per-month
            // one; one-off buys show the bare amount.
            if (1 == planType) {
                if (1 == activity.getGroupFlag()) {
                    viewHoler.moneyView.setText("¥" + calcFundAmount(data.percent, amount) + "元/周");
                } else {
                    viewHoler.moneyView.setText("¥" + calcFundAmount(data.percent, amount) + "元/月");
                }
            } else {
                viewHoler.moneyView.setText("¥" + calcFundAmount(data.percent, amount) + "元");
            }
            viewHoler.titleView.setText(data.fundName);
            // The same comparison as hasFundAboveRisk, so the icon marks the funds that trigger
            // the warning dialog. Both branches set visibility because a recycled row keeps its
            // previous state.
            if (data.level > riskGrade) {
                viewHoler.fireIcon.setVisibility(View.VISIBLE);
            } else {
                viewHoler.fireIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    private class ViewHoler {
        TextView titleView;
        TextView spareView;
        TextView moneyView;
        ImageView fireIcon;
        TextView extraView;
    }


}
