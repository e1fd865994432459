/*
 * Shows the result page for a newly created fixed-investment plan inside the RecordMsgUI activity.
 * initView reads the status, the plan JSON and the update time from the host and parses the JSON
 * into a CreaterPlanBean. It then fills the amount, fund, time and payment labels and styles the
 * activity's title bar and the status line as a success. The commit button only goes back.
 * onDestroyView resets the shared title to 交易记录 with the main title colour.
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

public class CreaterPlanFragment extends Fragment {
    @Bind(R.id.frg_subscribe_title_money)
    TextView moneyView;
    @Bind(R.id.view_ll)
    LinearLayout contentLayout;
    @Bind(R.id.frg_subscribe_title_band)
    TextView bandView;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView bandNumView;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout bgLayout;
    @Bind(R.id.frg_subscribe_type)
    TextView typeView;
    @Bind(R.id.frg_subscribe_fundname)
    TextView fundNameView;
    @Bind(R.id.frg_subscribe_money)
    TextView amountView;
    @Bind(R.id.frg_subscribe_time)
    TextView timeView;
    @Bind(R.id.frg_subscribe_status)
    TextView statusView;
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView failReasonView;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;

    private int pendingFlag;
    private TextView titleView;
    private RecordMsgUI recordMsgUI;
    private String investPlanId;
    private String planJson;
    private String tradeTime;
    /**
     * The title views are found in the host activity, so changes to them outlive this fragment
     * unless onDestroyView undoes them.
     */
    private LinearLayout titleBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creater_plan, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The host must be a RecordMsgUI, or this cast throws.
        recordMsgUI = (RecordMsgUI) getActivity();
        titleView = (TextView) recordMsgUI.findViewById(R.id.common_title);
        titleBarLayout = (LinearLayout) recordMsgUI.findViewById(R.id.common_ll_bg);
        titleView.setText("创建定投计划");
        pendingFlag = recordMsgUI.getStatus();
        planJson = recordMsgUI.getResult();
        tradeTime = recordMsgUI.getUpdateTime();
        // Gson fills CreaterPlanBean from the result JSON; the amount is shown twice, as the title
        // and in the detail row, each with 元 appended.
        CreaterPlanBean createrPlanBean = new Gson().fromJson(planJson,CreaterPlanBean.class);
        investPlanId = createrPlanBean.investPlanId;
        moneyView.setText(createrPlanBean.tradeAmount+"元");
        fundNameView.setText(createrPlanBean.fundName);
        amountView.setText(createrPlanBean.tradeAmount+"元");
        timeView.setText(tradeTime);
        bandView.setText(ToolsUtils.getBankName(createrPlanBean.paymentType));
        // paymentNo must have at least four characters; for example, one ending in 1234 shows
        // 尾号1234.
        bandNumView.setText("尾号"+createrPlanBean.paymentNo.substring(createrPlanBean.paymentNo.length()-4,createrPlanBean.paymentNo.length()));
        titleBarLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        statusView.setText("处理成功");
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set to a 20dp
        // square first; without them the icon would not appear.
        drawable.setBounds(0,0,UIUtils.dp2px(20),UIUtils.dp2px(20));
        statusView.setCompoundDrawables(drawable,null,null,null);
        statusView.setCompoundDrawablePadding(UIUtils.dp2px(7));
        typeView.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        commitButton.setText("确认");
    }

    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                // Commit leaves this page through the activity's back handling.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the activity's shared title text and colour before the views are unbound, since
        // initView changed them for this page.
        titleView.setText("交易记录");
        titleBarLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }
}
