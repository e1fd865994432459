/*
 * Shows the result of a 定投 trade inside the RecordMsgUI activity. initView reads a status, a plan
 * JSON string and a time from the host. It fills in the amount, fund, card and time, then styles
 * the page red for status 0 or green for status 1. The title bar belongs to the host and is
 * shared, so onDestroyView restores its text and colour before unbinding. The confirm button acts
 * like the host's back key.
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

public class YingMiBaoPlanStatusFragment extends Fragment {

    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoneyView; // 上方申请的金额

    @Bind(R.id.view_ll)
    LinearLayout viewLayout;

    @Bind(R.id.frg_subscribe_title_band)
    TextView titleBandView; //上方银行卡名称

    @Bind(R.id.frg_subscribe_title_band_num)
    TextView titleBandNumView; //上方银行卡尾号

    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout backgroundLayout; //上方背景部分

    @Bind(R.id.frg_subscribe_type)
    TextView typeView; //申请类型

    @Bind(R.id.frg_subscribe_fundname)
    TextView fundNameView;

    @Bind(R.id.frg_subscribe_money)
    TextView moneyView; //底部申请的金额

    @Bind(R.id.frg_subscribe_time)
    TextView timeView; //申请时间

    @Bind(R.id.frg_subscribe_status)
    TextView statusView; //申请结果(处理成功/处理失败)

    @Bind(R.id.frg_subscribe_fail_reason)
    TextView failReasonView; //处理失败时才会显示的原因

    @Bind(R.id.frg_subscribe_commit)
    Button commitButton; //确定按钮

    /**
     * titleView and titleBarLayout come from the host activity's layout, so changes to them
     * outlast this fragment unless onDestroyView undoes them.
     */
    private TextView titleView;
    private LinearLayout titleBarLayout;
    private RecordMsgUI recordActivity;
    /**
     * 0 picks the failure style and 1 the success style; any other value keeps the layout's
     * default styling.
     */
    private int resultType;
    private String planJson;
    private String tradeTime;

    // 定投失败
    private void showFailure(CreaterPlanBean createrPlanBean) {
        // Unlike showSuccess, this also shows failReasonView and fills it from the bean's error
        // field.
        titleView.setText("定投购买失败");
        titleBarLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));
        commitButton.setBackground(getResources().getDrawable(R.drawable.logout_btn));
        failReasonView.setVisibility(View.VISIBLE);
        failReasonView.setText(createrPlanBean.error); // 失败原因

        statusView.setText("处理失败");
        Drawable failDrawable = UIUtils.getResources().getDrawable(R.drawable.deal_fail_icon);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to a
        // 20dp square, with a 7dp gap to the text.
        failDrawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        statusView.setCompoundDrawables(failDrawable, null, null, null);
        statusView.setCompoundDrawablePadding(UIUtils.dp2px(7));

        typeView.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_red_bg));
        commitButton.setText("确认");
    }

    // 定投成功
    private void showSuccess(CreaterPlanBean createrPlanBean) {
        titleView.setText("定投购买成功");
        titleBarLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        backgroundLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        // The button reuses the green rounded-rectangle drawable that typeView also gets below.
        commitButton.setBackground(getResources().getDrawable(R.drawable.round_rect_green_bg));

        statusView.setText("处理成功");
        Drawable successDrawable = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        successDrawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        statusView.setCompoundDrawables(successDrawable, null, null, null);
        statusView.setCompoundDrawablePadding(UIUtils.dp2px(7));

        typeView.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        commitButton.setText("确认");

    }


    // 初始化界面, 显示处理状态 失败原因 申请金额
    private void initView() {

        recordActivity = (RecordMsgUI) getActivity();

        titleView = (TextView) recordActivity.findViewById(R.id.common_title);

        titleBarLayout = (LinearLayout) recordActivity.findViewById(R.id.common_ll_bg);

        resultType = recordActivity.getStatus();  // 定投成功还是失败的标记
        planJson = recordActivity.getResult();  // 定投详细信息
        tradeTime = recordActivity.getUpdateTime();  // 定投发起时间
        // Every view below is filled from this bean. tradeAmount gets a 元 suffix, so 100 shows as
        // "100元" at the top and bottom.
        CreaterPlanBean createrPlanBean = new Gson().fromJson(planJson, CreaterPlanBean.class);


        titleMoneyView.setText(createrPlanBean.tradeAmount + "元");  // 上方显示的金额
        moneyView.setText(createrPlanBean.tradeAmount + "元");  // 底部显示的金额
        fundNameView.setText(createrPlanBean.fundName);  // 基金名称


        // The card line joins the wallet name with the bank name found from paymentType.
        titleBandView.setText(ToolsUtils.getWalletName() + ToolsUtils.getBankName(createrPlanBean.paymentType));
        String paymentNo = createrPlanBean.paymentNo;
        // Shows the last four characters of paymentNo, the same rule the fund list rows use.
        titleBandNumView.setText("尾号" + paymentNo.substring(paymentNo.length() - 4, createrPlanBean.paymentNo.length()));

        timeView.setText(tradeTime);

        switch (resultType) {
            case 0:
                showFailure(createrPlanBean); // 定投购买失败
                break;
            case 1:
                showSuccess(createrPlanBean); // 定投购买成功
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                // The confirm button behaves like the system back key for the host activity.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ying_mi_bao_plan_status, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the shared title bar back to the trade-record title and the main colour, because
        // the success and failure styles changed both.
        titleView.setText("交易记录");
        titleBarLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        ButterKnife.unbind(this);
    }
}
