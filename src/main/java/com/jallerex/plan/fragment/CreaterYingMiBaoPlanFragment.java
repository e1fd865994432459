/*
 * Shows the result of a newly created investment plan inside a RecordMsgUI activity. onCreateView
 * inflates the layout and binds its views. initView then reads the plan JSON and update time from
 * the activity, fills in the amount, fund, payment and status views, and turns the activity's
 * shared title bar green. When the view is destroyed the title text and colour are put back. The
 * commit button leaves through the activity's back handling.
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

/**定投创建成功标题显示标志
 */

public class CreaterYingMiBaoPlanFragment extends Fragment {
    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoney;
    @Bind(R.id.view_ll)
    LinearLayout viewLl;
    @Bind(R.id.frg_subscribe_title_band)
    TextView titleBand;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView titleBandNum;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout subscribeBg;
    @Bind(R.id.frg_subscribe_type)
    TextView subscribeType;
    @Bind(R.id.frg_subscribe_fundname)
    TextView subscribeFundName;
    @Bind(R.id.frg_subscribe_money)
    TextView subscribeMoney;
    @Bind(R.id.frg_subscribe_time)
    TextView subscribeTime;
    @Bind(R.id.frg_subscribe_status)
    TextView subscribeStatus;
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView subscribeFailReason;
    @Bind(R.id.frg_subscribe_commit)
    Button subscribeCommit;

    //Activity上的title通知部分
    private TextView titleText;
    private LinearLayout titleBackground;
    private RecordMsgUI activity;

    //跳转的数据传递
    private int status;
    private String planJson;
    private String tradeTime;


    private String investPlanId;

    /**
     * The host must be a RecordMsgUI that has common_title and common_ll_bg views. This must run
     * after ButterKnife.bind, because it writes into the bound fields.
     */
    private void initView() {
        activity = (RecordMsgUI) getActivity();
        titleText = (TextView) activity.findViewById(R.id.common_title);
        titleBackground = (LinearLayout) activity.findViewById(R.id.common_ll_bg);
        titleText.setText("创建定投计划");
        status = activity.getStatus();
        planJson = activity.getResult();
        tradeTime = activity.getUpdateTime();
        // planJson is parsed once. The amount, fund name and payment details shown below all come
        // from the resulting bean.
        CreaterPlanBean createPlanBeanMsg = new Gson().fromJson(planJson, CreaterPlanBean.class);
        investPlanId = createPlanBeanMsg.investPlanId;
        // tradeAmount is shown twice, in the header and in the detail row, each time with the 元
        // suffix.
        titleMoney.setText(createPlanBeanMsg.tradeAmount+"元");
        subscribeFundName.setText(createPlanBeanMsg.fundName);
        subscribeMoney.setText(createPlanBeanMsg.tradeAmount+"元");
        subscribeTime.setText(tradeTime);
        titleBand.setText(ToolsUtils.getWalletName() + "  " + ToolsUtils.getBankName(createPlanBeanMsg.paymentType));
        // Only the last four characters of paymentNo are shown, so paymentNo needs at least four
        // characters. A value ending in 5678 gives 尾号5678.
        titleBandNum.setText("尾号" + createPlanBeanMsg.paymentNo .substring(createPlanBeanMsg.paymentNo.length()-4,createPlanBeanMsg.paymentNo.length()));
        titleBackground.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));
        subscribeStatus.setText("处理成功");
        Drawable dealSuccessDrawable = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so a 20dp by 20dp box is set
        // before the icon is attached.
        dealSuccessDrawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        subscribeStatus.setCompoundDrawables(dealSuccessDrawable, null, null, null);
//                相隔7
        subscribeStatus.setCompoundDrawablePadding(UIUtils.dp2px(7));
        subscribeType.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));
        subscribeCommit.setText("确定");
    }
    @OnClick(R.id.frg_subscribe_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                // Confirming hands control to the activity's back handling instead of finishing
                // the activity directly.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CreaterYingMiBaoPlanFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_creater_ying_mi_bao_plan, container, false);
        // Binding comes before initView, which writes into the bound fields.
        ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the title changes made in initView, putting the activity's shared title back to
        // its record list text and colour.
        titleText.setText("交易记录");
        titleBackground.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        // Unbinding comes last because nothing after it in this method uses the bound fields.
        ButterKnife.unbind(this);
    }
}
