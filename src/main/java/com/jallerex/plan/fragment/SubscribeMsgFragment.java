/*
 * Shows a fund order's details inside RecordMsgUI and, before the trade-date cutoff, lets the user
 * cancel it. initView parses the host's result JSON into subscribeBean, fills the views and sets
 * cutoffDate to 15:00:00 on the order's trade date. compare holds the sign of now against that
 * cutoff. A tap on the commit button recomputes compare: before the cutoff it cancels, first
 * asking PayPasswordUI for a password when the user has one, and otherwise it just goes back.
 * cancelOrder posts the cancel, then posts "reloading" on EventBus and leaves the screen.
 */
package com.jallerex.plan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.bean.SubscribeBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeMsgFragment extends Fragment {


    @Bind(R.id.frg_subscribe_title_money)
    TextView frgSubscribeTitleMoney;
    @Bind(R.id.frg_subscribe_title_band)
    TextView frgSubscribeTitleBand;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView frgSubscribeTitleBandNum;
    @Bind(R.id.frg_subscribe_type)
    TextView frgSubscribeType;
    @Bind(R.id.frg_subscribe_fundname)
    TextView frgSubscribeFundname;
    @Bind(R.id.frg_subscribe_money)
    TextView frgSubscribeMoney;
    @Bind(R.id.frg_subscribe_time)
    TextView frgSubscribeTime;
    @Bind(R.id.frg_subscribe_status)
    TextView frgSubscribeStatus;
    @Bind(R.id.frg_subscribe_commit)
    Button frgSubscribeCommit;
    private RecordMsgUI recordMsgUI;
    private int status;
    private String result;
    private String updateTime;
    private TextView titleView;
    private String orderId;
    private LinearLayout titleBgLayout;
    /**
     * Negative while the current time is before cutoffDate, zero or positive from the cutoff on.
     * If the trade date fails to parse it stays 0, so the button reads 确定 and only goes back.
     */
    private int compare;
    private Date cutoffDate;
    /**
     * Empty unless PayPasswordUI returned one; cancelOrder sends it as the password parameter.
     */
    private String payPassword = "";
    /**
     * Kept from initView because onClick needs fundName and fundCode for the password screen.
     */
    private SubscribeBean subscribeBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_msg, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        recordMsgUI = (RecordMsgUI) getActivity();
        status = recordMsgUI.getStatus();
        result = recordMsgUI.getResult();
        updateTime = recordMsgUI.getUpdateTime();
        // orderId is the only order identifier sent in the cancel request.
        orderId = recordMsgUI.getOrderId();
        titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleBgLayout = (LinearLayout) getActivity().findViewById(R.id.common_ll_bg);
        titleView.setText("订单详情");
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));


        subscribeBean = new Gson().fromJson(result, SubscribeBean.class);
        frgSubscribeTitleMoney.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        frgSubscribeMoney.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        frgSubscribeFundname.setText(subscribeBean.fundName);
        if (!TextUtils.isEmpty(subscribeBean.walletId)) {
            frgSubscribeTitleBand.setText(ToolsUtils.getWalletName() + ToolsUtils.getBankName(subscribeBean.paymentType));
            // The wallet branch wraps the suffix in parentheses and the bank branch does not. For
            // paymentNo "6222001234" they show "(尾号1234)" and "尾号1234"; paymentNo needs at least
            // four characters.
            frgSubscribeTitleBandNum.setText("(尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()) + ")");
        } else {
            frgSubscribeTitleBand.setText(ToolsUtils.getBankName(subscribeBean.paymentType));
            frgSubscribeTitleBandNum.setText("尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()));
        }
        frgSubscribeTime.setText(updateTime);

        // The trade date text gets a fixed 15:00:00 so that the pattern below can parse it; text
        // in any other shape throws ParseException and leaves cutoffDate null.
        String orderDate = subscribeBean.orderTradeDate + " 15:00:00";
        Date today = new Date();
        // SimpleDateFormat parses in the device's default time zone, so the cutoff is 15:00 local
        // time.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(orderDate);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 0);
            date = calendar.getTime();
            cutoffDate = date;

            // 比较日期大小
            compare = compareDates(today, date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // onClick refreshes compare against the current time before acting on it. For
        // example, at 14:59 on the trade date compare is negative and the button reads 撤单; at
        // exactly 15:00:00 it is 0 and the button reads 确定.
        frgSubscribeCommit.setText(compare < 0 ? "撤单" : "确定");
    }

    /**
     * 撤单
     */

    private void cancelOrder() {

        // The device id from the cache is sent as uuid next to the user's token and uid.
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String url = port + host + "/pl/trade/cancel_fund";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("撤单失败");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    int code = (int) json.get("code");

                    // Each code shows its own toast, but both then go on to post "reloading" and
                    // go back; a JSON parse error does neither and leaves the screen open.
                    if (200 == code) {
                        ToolsUtils.showToast("撤单成功");
                    } else {
                        ToolsUtils.showToast("撤单失败");
                    }
                    // Posts the plain string "reloading" on the default EventBus to whatever
                    // subscribers receive String events.
                    EventBus.getDefault().post("reloading");
                    recordMsgUI.onBackPressed();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("uuid", uuid),
                new OkHttpClientManager.Param("password", payPassword),
                new OkHttpClientManager.Param("orderId", orderId));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code given to PayPasswordUI in onClick. A cancelled or data-less result
        // leaves the order untouched.
        if (requestCode == 1) {
            if (Activity.RESULT_OK == resultCode) {
                // startActivityForResult was called on the fragment, so the password screen's
                // result comes back to this method with request code 1.
                if (data != null) {
                    payPassword = data.getExtras().getString("payPassword");
                    cancelOrder();
                }

            }
        }
    }

    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                // compare is recomputed on every tap, so a screen left open past 15:00 goes back
                // instead of cancelling; without cutoffDate the value from initView is kept.
                if (cutoffDate != null) {
                    compare = compareDates(new Date(), cutoffDate);
                }
                if (compare < 0) {
                    //撤单
                    if (ToolsUtils.loadUserBean().isPassword == 1) {
                        Intent intent = new Intent(UIUtils.getAppContext(), PayPasswordUI.class);
                        Bundle bundle = new Bundle();
                        // The password screen gets the fund as "name(code)" and 撤单 in its buyMoney
                        // extra instead of an amount.
                        bundle.putString("fundName", subscribeBean.fundName + "(" + subscribeBean.fundCode + ")");
                        bundle.putString("buyMoney", "撤单");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    } else {
                        payPassword = "";
                        cancelOrder();
                    }

                } else {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the host title to a fixed text and the bar to main_title_bg. This must happen
        // before unbind does not matter here, because the title views are not bound fields.
        titleView.setText("交易记录");
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }

    /**
     * Calendar.compareTo compares millisecond instants and returns -1, 0 or 1. For example, now at
     * 14:59:59 against a 15:00:00 cutoff gives -1.
     */
    private int compareDates(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        return calendar1.compareTo(calendar2);
    }
}
