/*
 * Shows the result of one wallet top-up: amount, payment source, time, and a status that colours
 * the screen. initView reads the status, result JSON and update time from the hosting RecordMsgUI.
 * It parses the JSON into a YingMiBaoStatusBean, fills the shared fields and then calls one of
 * three show methods by status code. Those methods also change the activity's title and header
 * background, and onDestroyView puts both back before unbinding. The commit button only goes back.
 */
package com.jallerex.plan.fragment;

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
import com.jallerex.plan.UI.RecordMsgUI;
import com.jallerex.plan.bean.YingMiBaoStatusBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

public class PutYingMiBaoStatusFragment extends Fragment {

    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoneyText;
    @Bind(R.id.view_ll)
    LinearLayout viewLayout;
    @Bind(R.id.frg_subscribe_title_band)
    TextView bandText;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView bandNumText;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout subscribeBgLayout;
    @Bind(R.id.frg_subscribe_type)
    TextView typeText;
    @Bind(R.id.frg_subscribe_fundname)
    TextView fundNameText;
    @Bind(R.id.frg_subscribe_money)
    TextView moneyText;
    @Bind(R.id.frg_subscribe_time)
    TextView timeText;
    @Bind(R.id.frg_subscribe_status)
    TextView statusText;
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView failReasonText;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;
    private TextView titleView;
    private LinearLayout backgroundLayout;
    /**
     * Status code from the host: 0 means failure, 1 processing and 2 success; any other value
     * leaves the layout as inflated.
     */
    private int statusType;
    private RecordMsgUI recordActivity;
    private String beanJson;
    private String tradeTime;
    private String tradeName;

    /**
     * Sets the header to the default title colour and leaves the block colour, button background
     * and status icon as the layout defines them.
     */
    private void showProcessing(YingMiBaoStatusBean yingMiBaoStatusBean){
        titleView.setText(tradeName+"充值");
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        statusText.setText("处理中");
        typeText.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_blue_bg));
        commitButton.setText("确认");
    }

    /**
     * Paints the header and block red and shows the fail reason from the bean's error field.
     * setBounds at 20dp square is needed because setCompoundDrawables draws with the drawable's
     * own bounds.
     */
    private void showFailure(YingMiBaoStatusBean yingMiBaoStatusBean){
        titleView.setText(tradeName+"充值失败");
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        subscribeBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        commitButton.setBackground(getResources().getDrawable(R.drawable.logout_btn));
        failReasonText.setVisibility(View.VISIBLE);
        failReasonText.setText(yingMiBaoStatusBean.error);
        statusText.setText("处理失败");
        Drawable drawable= UIUtils.getResources().getDrawable(R.drawable.deal_fail_icon);
        drawable.setBounds(0,0,UIUtils.dp2px(20),UIUtils.dp2px(20));
        statusText.setCompoundDrawables(drawable,null,null,null);
        statusText.setCompoundDrawablePadding(UIUtils.dp2px(7));
        typeText.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_red_bg));
        commitButton.setText("确认");
    }

    /**
     * Follows the same steps as showFailure in green, except that no fail reason is shown.
     */
    private void showSuccess(YingMiBaoStatusBean yingMiBaoStatusBean){
        titleView.setText(tradeName+"充值成功");
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        subscribeBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        commitButton.setBackground(getResources().getDrawable(R.drawable.round_rect_green_bg));
        statusText.setText("处理成功");
        Drawable drawable= UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        drawable.setBounds(0,0,UIUtils.dp2px(20),UIUtils.dp2px(20));
        statusText.setCompoundDrawables(drawable,null,null,null);
        statusText.setCompoundDrawablePadding(UIUtils.dp2px(7));
        typeText.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        commitButton.setText("确认");
    }
    private void initView(){
        // The cast needs the host to be a RecordMsgUI; the title and header views come from that
        // activity, not from this fragment's layout.
        recordActivity= (RecordMsgUI) getActivity();
        titleView= (TextView) recordActivity.findViewById(R.id.common_title);
        backgroundLayout= (LinearLayout) recordActivity.findViewById(R.id.common_ll_bg);
        tradeName= ToolsUtils.getWalletName();
        statusType=recordActivity.getStatus();
        beanJson =recordActivity.getResult();
        tradeTime=recordActivity.getUpdateTime();

        YingMiBaoStatusBean yingMiBaoStatusBean=new Gson().fromJson(beanJson,YingMiBaoStatusBean.class);
        // The amount appears in both the header and the detail row, each with 元 appended.
        titleMoneyText.setText(yingMiBaoStatusBean.tradeAmount+"元");
        // Without a payment type, the source shows the wallet name and the card tail is hidden.
        // Otherwise the bank name comes from paymentType and the tail is the last four characters
        // of paymentNo; for example, 12345678 gives 尾号5678.
        if(TextUtils.isEmpty(yingMiBaoStatusBean.paymentType)) {
            bandText.setText(tradeName);
            bandNumText.setVisibility(View.GONE);
        }else{
            bandText.setText(ToolsUtils.getBankName(yingMiBaoStatusBean.paymentType));
            bandNumText.setText("尾号"+yingMiBaoStatusBean.paymentNo.substring(yingMiBaoStatusBean.paymentNo.length()-4,yingMiBaoStatusBean.paymentNo.length()));
        }
        moneyText.setText(yingMiBaoStatusBean.tradeAmount+"元");
        timeText.setText(tradeTime);
        switch (statusType){
            case 0:
                showFailure(yingMiBaoStatusBean);
                break;
            case 1:
                showProcessing(yingMiBaoStatusBean);
                break;
            case 2:
                showSuccess(yingMiBaoStatusBean);
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_put_ying_mi_bao_status, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The activity's title and header outlive this fragment, so they are reset to the record
        // list's title and the default header colour. This runs before unbind, and unbind does not
        // clear titleView or backgroundLayout.
        super.onDestroyView();
        titleView.setText("交易记录");
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        // Confirm is handled like the Back key by the hosting activity.
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                getActivity().onBackPressed();
                break;
        }
    }
}
