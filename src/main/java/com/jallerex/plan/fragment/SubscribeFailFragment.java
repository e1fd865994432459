/*
 * Shows a failed fund order inside RecordMsgUI: amount, fund name, payment account, time and error
 * text. initView reads the order JSON and update time from the host, parses the JSON with Gson
 * into a SubscribeBean, fills the bound views and recolours the host's title bar red. The commit
 * button only goes back. onDestroyView restores the host title and colour. The host must be
 * RecordMsgUI and must supply order JSON before the view is created.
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

public class SubscribeFailFragment extends Fragment {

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
    @Bind(R.id.frg_subscribe_reason_fail)
    TextView frgSubscribeReasonFail;
    private RecordMsgUI recordMsgUI;
    private int status;
    private String result;
    private String updateTime;
    /**
     * Views of the host activity, found in initView; they are not bound fields, so they survive
     * unbind.
     */
    private TextView titleView;
    private LinearLayout titleBgLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe_fail, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The cast requires RecordMsgUI as host; status, result and updateTime are copied from it
        // once and not refreshed.
        recordMsgUI = (RecordMsgUI) getActivity();
        status = recordMsgUI.getStatus();
        result = recordMsgUI.getResult();
        updateTime = recordMsgUI.getUpdateTime();
        titleView = (TextView) recordMsgUI.findViewById(R.id.common_title);
        titleBgLayout = (LinearLayout) recordMsgUI.findViewById(R.id.common_ll_bg);
        titleView.setText("申购失败");
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));


        // Gson maps result into SubscribeBean. The same tradeAmount fills both money views,
        // formatted to two decimals with a 元 suffix.
        SubscribeBean subscribeBean = new Gson().fromJson(result, SubscribeBean.class);
        frgSubscribeTitleMoney.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        frgSubscribeMoney.setText(UIUtils.format2Decimals(subscribeBean.tradeAmount) + "元");
        frgSubscribeFundname.setText(subscribeBean.fundName);
        // A non-empty walletId puts the wallet name before the bank name. Both branches show the
        // last four characters of paymentNo, for example "6222001234" gives "尾号1234", so paymentNo
        // needs at least four characters.
        if (!TextUtils.isEmpty(subscribeBean.walletId)) {
            frgSubscribeTitleBand.setText(ToolsUtils.getWalletName() + ToolsUtils.getBankName(subscribeBean.paymentType));
            frgSubscribeTitleBandNum.setText("尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()));
        } else {
            frgSubscribeTitleBand.setText(ToolsUtils.getBankName(subscribeBean.paymentType));
            frgSubscribeTitleBandNum.setText("尾号" + subscribeBean.paymentNo.substring(subscribeBean.paymentNo.length() - 4, subscribeBean.paymentNo.length()));
        }
        // The time shown comes from the host's updateTime, not from the parsed order.
        frgSubscribeTime.setText(updateTime);
        frgSubscribeReasonFail.setText(subscribeBean.error);
    }

    /**
     * The binder calls this through the debounced listener; only the commit id is handled, and it
     * simply pops back through the host.
     */
    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the host title and colour that initView replaced; this runs before unbind
        // because titleView and titleBgLayout are not bound fields.
        titleView.setText("调仓记录");
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }
}
