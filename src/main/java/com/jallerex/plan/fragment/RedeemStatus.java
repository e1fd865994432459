/*
 * Shows one redemption order's details and lets the user cancel it while it is still processing
 * and before 15:00 on its trade date. initView reads the status, order JSON, update time and order
 * id from the host RecordMsgUI, parses the JSON into a RedeemBean, fills the fields and picks
 * fail, processing or success styling by status code. A tap on the commit button either starts a
 * cancel, first collecting a payment password through PayPasswordUI and onActivityResult when the
 * user has one, or goes back. After the cancel request answers, the page posts "reloading" on
 * EventBus and closes; onDestroyView restores the activity's shared title bar.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.bean.RedeemBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemStatus extends Fragment {

    /**
     * Bound by the generated binder in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.frg_subscribe_title_money)
    TextView tvTitleMoney;
    @Bind(R.id.frg_subscribe_title_band)
    TextView tvTitleBand;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView tvTitleBandNum;
    @Bind(R.id.frg_subscribe_type)
    TextView tvType;
    @Bind(R.id.frg_subscribe_fundname)
    TextView tvFundName;
    @Bind(R.id.frg_subscribe_money)
    TextView tvMoney;
    @Bind(R.id.frg_subscribe_time)
    TextView tvTime;
    @Bind(R.id.frg_subscribe_status)
    TextView tvStatus;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView tvFailReason;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout bgLayout;


    /**
     * These belong to the activity layout, not this fragment's, so they outlive unbind and are
     * reset in onDestroyView.
     */
    private TextView tvTitle;
    private LinearLayout titleBar;
    private RecordMsgUI activity;

    /**
     * 0 is failure, 1 processing and 2 success; any other value leaves the layout's default
     * styling.
     */
    private int statusCode;
    private String beanJson;
    private String updateTime;
    private RedeemBean redeemBean;
    private String orderId;
    /**
     * Stays empty when the user has no payment password, and is sent as-is in the cancel request.
     */
    private  String payPassword = "";
    /**
     * Negative means now is before the cutoff. It is set in showProcessingState and refreshed at
     * each tap, so failed and successful orders keep 0 and the button only goes back.
     */
    private int  cancelCompare;
    /**
     * Set only when the status is processing and the trade date parses; while null, onClick reuses
     * the stored cancelCompare.
     */
    private Date cancelCutoff;

    /**
     * Failure styling: red title bar and background, and the server's error text shown under the
     * status.
     */
    private void showFailState(RedeemBean redeemOverBuy) {
        titleBar.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        commitButton.setBackground(getResources().getDrawable(R.drawable.logout_btn));
        tvFailReason.setVisibility(View.VISIBLE);
        tvFailReason.setText(redeemOverBuy.error);
        tvStatus.setText("处理失败");
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.deal_fail_icon);
        drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        tvStatus.setCompoundDrawables(drawable, null, null, null);
        tvStatus.setCompoundDrawablePadding(UIUtils.dp2px(7));
        tvType.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_red_bg));
        commitButton.setText("确认");
    }

    /**
     * Success styling: the same steps as failure but green, with the fail reason left hidden.
     */
    private void showSuccessState(RedeemBean redeemOverBuy) {
        titleBar.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        commitButton.setBackground(getResources().getDrawable(R.drawable.round_rect_green4_bg));
        tvStatus.setText("处理成功");
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        tvStatus.setCompoundDrawables(drawable, null, null, null);
        tvStatus.setCompoundDrawablePadding(UIUtils.dp2px(7));
        tvType.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        commitButton.setText("确认");
    }
    //撤单
    private void cancelOrder() {
        // Session values are read from the cache at call time, not when the page opened.
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // The cached "port" value is placed before the cached "host" value, and the cancel path is
        // appended to the result.
        String host = CacheUtils.getString(UIUtils.getAppContext(),"port") + CacheUtils.getString(UIUtils.getAppContext(),"host");
        String url = host + "/pl/trade/cancel_fund";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the page stays open and shows a failure toast.
                System.out.println(e);
                ToolsUtils.showToast("撤单失败");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Integer code = (Integer) jsonObject.get("code");
                    // Only a code of exactly 200 counts as success.
                    if(200==code){
                        ToolsUtils.showToast("撤单成功");
                    }else{
                        ToolsUtils.showToast("撤单失败");
                    }
                    // Posted on both outcomes so subscribers refresh their order list before this
                    // page closes.
                    EventBus.getDefault().post("reloading");
                    activity.onBackPressed();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid)
                ,new OkHttpClientManager.Param("actionType", "4")
                ,new OkHttpClientManager.Param("password", payPassword)
                ,new OkHttpClientManager.Param("orderId", orderId)
        );
    }


    private void initView() {
        // Throws ClassCastException if the host is not a RecordMsgUI.
        activity = (RecordMsgUI) getActivity();
        tvTitle = (TextView) activity.findViewById(R.id.common_title);
        titleBar = (LinearLayout) activity.findViewById(R.id.common_ll_bg);
        tvTitle.setText("赎回订单详情");

        statusCode = activity.getStatus();
        beanJson = activity.getResult();
        updateTime = activity.getUpdateTime();
        Gson gson = new Gson();
        redeemBean = gson.fromJson(beanJson, RedeemBean.class);
        orderId = activity.getOrderId();
        tvTitleMoney.setText(redeemBean.tradeShare + "份");
        if (!TextUtils.isEmpty(redeemBean.walletId)) {
            tvTitleBand.setText(ToolsUtils.getWalletName() + " " + ToolsUtils.getBankName(redeemBean.paymentType));
            // Takes the last four characters, so paymentNo must be at least four long; "12345678"
            // shows "(尾号5678)". Only the wallet branch adds parentheses.
            tvTitleBandNum.setText("(尾号" + redeemBean.paymentNo.substring(redeemBean.paymentNo.length()-4, redeemBean.paymentNo.length()) + ")");
        } else {
            tvTitleBand.setText(ToolsUtils.getBankName(redeemBean.paymentType));
            tvTitleBandNum.setText("尾号" + redeemBean.paymentNo.substring(redeemBean.paymentNo.length()-4, redeemBean.paymentNo.length()));
        }
        tvFundName.setText(redeemBean.fundName);
        tvMoney.setText(redeemBean.tradeShare + "份");
        tvTime.setText(updateTime);
        // Styling is chosen once here; the button's action is decided later from the cutoff.
        switch (statusCode) {
            case 0://处理失败
                showFailState(redeemBean);
                break;
            case 1://处理中
                showProcessingState(redeemBean);

                break;
            case 2://处理成功
                showSuccessState(redeemBean);
                break;
        }
    }
    //获取支付密码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick; a cancelled or empty
        // result sends nothing.
        switch (requestCode) {
            case 1:
                if(Activity.RESULT_OK==resultCode && data !=null){
                    // Assumes the result intent carries extras.
                    payPassword = data.getExtras().getString("payPassword");
                    cancelOrder();//输入密码完成后再调用撤单
                }
                break;
        }

    }
    @OnClick({R.id.frg_subscribe_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit://撤单or确认
                // Recomputed at each tap so a page opened at 14:59 and tapped at 15:01 on the
                // trade date goes back instead of cancelling.
                if(cancelCutoff!=null){
                    cancelCompare = compareDates(new Date(), cancelCutoff);
                }
                // Fail and success orders never set the cutoff, so cancelCompare stays 0 and the
                // tap only goes back.
                if(cancelCompare<0){//当前时间早于交易日15点
                    if(1==ToolsUtils.loadUserBean().isPassword){//表示设置过支付密码,跳输入密码ui
                        Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                        Bundle extras = new Bundle();
                        extras.putString("fundName", redeemBean.fundName+"("+redeemBean.fundCode+")");
                        // The "buyMoney" extra carries the action label shown on the password
                        // screen.
                        extras.putString("buyMoney", "撤单");
                        intent.putExtras(extras);
                        startActivityForResult(intent,1);
                    }else{
                        // Clears any password left from an earlier entry so none is sent.
                        payPassword ="";
                        cancelOrder();
                    }
                }else{
                    getActivity().onBackPressed();
                }
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_status, container, false);
        // Must run before initView, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvTitle.setText("交易记录");
        titleBar.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }

    private void showProcessingState(RedeemBean redeemOverBuy) {
        // orderTradeDate must be in yyyy-MM-dd form to match the pattern below; otherwise parsing
        // fails, cancelCutoff stays null, cancelCompare stays 0 and the button reads "确定".
        String cutoffTime = redeemOverBuy.orderTradeDate+" 15:00:00";
        //判断是否可以撤单
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date cutoffDate;
        try {
            cutoffDate = simpleDateFormat.parse(cutoffTime) ;
                  // Passing through the calendar gives back the same instant as cutoffDate.
                  Calendar calendar = new GregorianCalendar();
                  calendar.setTime(cutoffDate);
            cancelCutoff = calendar.getTime();
            Date date = new java.util.Date();// 当前时间
            // Negative when now is before the cutoff; exactly 15:00:00.000 compares as 0 and is
            // not cancellable.
            cancelCompare = compareDates(date , cancelCutoff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        commitButton.setText(cancelCompare<0?"撤单":"确定");
        titleBar.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        tvStatus.setText("处理中");
        tvType.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_blue_bg));
    }
    /**
     * Compares the two instants to the millisecond through Calendar.compareTo, giving a negative
     * number when d1 is earlier, 0 when equal and positive when later.
     */
    private int compareDates(Date d1, Date d2) {
        Calendar calendar1= Calendar.getInstance();
        Calendar calendar2= Calendar.getInstance();

        calendar1.setTime(d1);
        calendar2.setTime(d2);
        return calendar1.compareTo(calendar2);
    }
}
