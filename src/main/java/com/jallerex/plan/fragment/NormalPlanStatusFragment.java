/*
 * Shows the outcome of one plan purchase. It reads a status code, a JSON plan record and an update
 * time from the host RecordMsgUI activity, fills the bound views from the decoded CreaterPlanBean,
 * and colors its own views and the host's shared title bar for status 0 or 1. onCreateView binds
 * the views before initView uses them, and onDestroyView restores the host title text and
 * background before unbinding. The commit button passes a back press to the activity.
 */
package com.jallerex.plan.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.jallerex.plan.bean.CreaterPlanBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

public class NormalPlanStatusFragment extends Fragment{
    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoneyView;
    @Bind(R.id.view_ll)
    LinearLayout viewLayout;
    @Bind(R.id.frg_subscribe_title_band)
    TextView titleBandView;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView titleBandNumView;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout bgLayout;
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
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView failReasonView;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;

    /**
     * Status from the host: 0 selects the failed look, 1 the success look, and any other value
     * leaves the layout's defaults.
     */
    private int statusType;
    private TextView titleView;
    private String planJson;
    private RecordMsgUI recordMsgUi;
    private LinearLayout titleBgLayout;
    private String timeText;

    /**
     * Applies the red_color resources to the host title bar and the header, shows the plan's error
     * text in the fail-reason view, and sets a 20dp fail icon 7dp from the status text.
     */
    private void showFailedState(CreaterPlanBean plan) {
        this.titleView.setText("定投购买失败");
        this.titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        this.bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        this.commitButton.setBackground(getResources().getDrawable(R.drawable.logout_btn));
        this.failReasonView.setVisibility(View.VISIBLE);
        this.failReasonView.setText(plan.error);
        this.statusView.setText("处理失败");
        Drawable statusIcon = UIUtils.getResources().getDrawable(R.drawable.deal_fail_icon);
        statusIcon.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        this.statusView.setCompoundDrawables(statusIcon, null, null, null);
        this.statusView.setCompoundDrawablePadding(UIUtils.dp2px(7));
        this.typeView.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_red_bg));
        this.commitButton.setText("确认");
    }

    /**
     * Applies the green resources in the same way as showFailedState, but leaves failReasonView
     * untouched, so that view keeps the visibility the layout gives it.
     */
    private void showSuccessState(CreaterPlanBean plan) {
        this.titleView.setText("定投购买成功");
        this.titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        this.bgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        this.commitButton.setBackground(getResources().getDrawable(R.drawable.round_rect_green_bg));
        this.statusView.setText("处理成功");
        Drawable statusIcon = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        statusIcon.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        this.statusView.setCompoundDrawables(statusIcon, null, null, null);
        this.statusView.setCompoundDrawablePadding(UIUtils.dp2px(7));
        this.typeView.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        this.commitButton.setText("确认");
    }

    /**
     * Must run after ButterKnife.bind. The host activity must be a RecordMsgUI whose getResult
     * returns JSON that Gson can map to CreaterPlanBean.
     */
    private void initView() {
        this.recordMsgUi = (RecordMsgUI) getActivity();
        this.titleView = (TextView) this.recordMsgUi.findViewById(R.id.common_title);
        this.titleBgLayout = (LinearLayout) this.recordMsgUi.findViewById(R.id.common_ll_bg);
        this.statusType = this.recordMsgUi.getStatus();
        this.planJson = this.recordMsgUi.getResult();
        this.timeText = this.recordMsgUi.getUpdateTime();
        Gson gson = new Gson();
        CreaterPlanBean plan = gson.fromJson(this.planJson, CreaterPlanBean.class);
        // The amount appears twice, in the header and in the detail row, each time with the same
        // suffix.
        this.titleMoneyView.setText(plan.tradeAmount + "元");
        this.moneyView.setText(plan.tradeAmount + "元");
        this.fundNameView.setText(plan.fundName);
        this.titleBandView.setText(ToolsUtils.getBankName(plan.paymentType));
        // Keeps the last four characters, e.g. "ABCD1234" of length 8 gives substring(4, 8) =
        // "1234"; paymentNo must be non-null and at least four characters long.
        this.titleBandNumView.setText("尾号" + plan.paymentNo.substring(plan.paymentNo.length() - 4, plan.paymentNo.length()));
        this.timeView.setText(this.timeText);
        switch (this.statusType) {
            case 0:
                showFailedState(plan);
                return;
            case 1:
                showSuccessState(plan);
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.frg_subscribe_commit})
    public void onClick(View v) {
        // Only the commit button is bound to this method, and it hands control to the activity's
        // back handling.
        if (v.getId() == R.id.frg_subscribe_commit) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_plan_status, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Restores the host title text and the main title background, which this fragment changed.
     * titleView and titleBgLayout are plain fields, so they are still set before unbind clears the
     * bound ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.titleView.setText("交易记录");
        this.titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }
}
