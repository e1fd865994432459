/*
 * Shows the result of a completed subscription or cancellation inside the record screen.
 * onCreateView inflates the layout, binds the views and then calls initView. initView pulls the
 * status, the result JSON and the update time from the host RecordMsgUI, parses the JSON into a
 * SubscribeBean and fills the labels. It also recolors and retitles views owned by the activity,
 * and onDestroyView puts those back before unbinding. The commit button goes back.
 */
package com.jallerex.plan.fragment;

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
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.bean.SubscribeBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

//认购成功
public class SubscribeSuccessFragment extends Fragment {


    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoneyView;
    @Bind(R.id.frg_subscribe_title_band)
    TextView titleBandView;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView titleBandNumView;
    @Bind(R.id.frg_subscribe_type)
    TextView typeView;
    @Bind(R.id.frg_subscribe_fundname)
    TextView fundNameView;
    @Bind(R.id.frg_subscribe_money)
    TextView moneyView;
    @Bind(R.id.frg_subscribe_time)
    TextView timeView;
    @Bind(R.id.frg_subscribe_status)
    TextView statusView;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;


    /**
     * The host activity, cast in initView, so the fragment works only when attached to a
     * RecordMsgUI.
     */
    private RecordMsgUI recordActivity;
    private int state;
    private TextView titleView;
    private LinearLayout bgLayout;
    private String subscribeJson;
    private String dateText;


    public SubscribeSuccessFragment() {
    }

    private void initView() {
        recordActivity = (RecordMsgUI) getActivity();
        state = recordActivity.getStatus();
        subscribeJson = recordActivity.getResult();
        dateText = recordActivity.getUpdateTime();
        // These two views belong to the activity layout, not to this fragment, so the changes made
        // here stay until onDestroyView restores them.
        titleView = (TextView) getActivity().findViewById(R.id.common_title);
        bgLayout = (LinearLayout) getActivity().findViewById(R.id.common_ll_bg);

        bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));



        // Gson maps the result JSON onto SubscribeBean. The amount is formatted to two decimals
        // with a yuan suffix and shown twice, in the header and in the detail row.
        SubscribeBean subscribeBean = new Gson().fromJson(subscribeJson, SubscribeBean.class);
        titleMoneyView.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        moneyView.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        fundNameView.setText(subscribeBean.fundName);
        // With a wallet id, the bank line gets the wallet name in front. In both branches the
        // number label keeps only the last four characters of paymentNo, so 6222123456781234 shows
        // as 1234. This needs paymentNo to have at least four characters.
        if (!TextUtils.isEmpty(subscribeBean.walletId)) {
            titleBandView.setText(String.format("%s %s", ToolsUtils.getWalletName(), ToolsUtils.getBankName(subscribeBean.paymentType)));
            titleBandNumView.setText("尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()));
        } else {
            titleBandView.setText(ToolsUtils.getBankName(subscribeBean.paymentType));
            titleBandNumView.setText("尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()));

        }
        timeView.setText(dateText);


        // Status 2 only retitles the screen, and 3 also changes the status label. Any other value
        // leaves both as they were.
        switch (state) {
            case 2:
                titleView.setText("申购成功");
                break;
            case 3:
                titleView.setText("撤单成功");
                statusView.setText("撤单成功");
                break;
        }
    }

    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_subscribe_success, container, false);

        // Binding must come before initView, which writes to the bound fields.
        ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared title and background to the record list's look. Unbind runs last, and
        // after it the bound fields are null.
        titleView.setText("交易记录");
        bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);

    }



}
