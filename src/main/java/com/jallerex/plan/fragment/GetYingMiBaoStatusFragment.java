/*
 * Shows the outcome of one 取现 record, with all data read from the hosting RecordMsgUI activity.
 * onCreateView inflates the layout and binds the annotated fields. It then runs initView, which
 * parses the record JSON, fills the header and detail rows, and picks a styling method from the
 * status code: 0 failed, 1 processing, 2 success. The fragment restyles the activity's shared
 * title text and title bar, and onDestroyView sets them back.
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

public class GetYingMiBaoStatusFragment extends Fragment{

    @Bind(R.id.frg_subscribe_title_money)
    TextView titleMoney;
    private LinearLayout titleBgLayout;
    private RecordMsgUI recordUi;
    @Bind(R.id.view_ll)
    LinearLayout viewLl;
    /**
     * Any value other than 0, 1 or 2 leaves the header and detail rows filled but applies no state
     * styling.
     */
    private int statusType;
    private String beanJson;
    private String tradeTime;
    private TextView titleText;
    private String displayName;
    @Bind(R.id.frg_subscribe_title_band)
    TextView titleBand;
    @Bind(R.id.frg_subscribe_title_band_num)
    TextView titleBandNum;
    @Bind(R.id.frg_subscribe_bg)
    RelativeLayout subscribeBg;
    @Bind(R.id.frg_subscribe_type)
    TextView type;
    @Bind(R.id.frg_subscribe_fundname)
    TextView fundName;
    @Bind(R.id.frg_subscribe_money)
    TextView money;
    @Bind(R.id.frg_subscribe_time)
    TextView time;
    @Bind(R.id.frg_subscribe_status)
    TextView status;
    @Bind(R.id.frg_subscribe_fail_reason)
    TextView failReason;
    @Bind(R.id.frg_subscribe_commit)
    Button commitButton;

    /**
     * Processing uses a blue type badge and the main title-bar color; unlike the other two states
     * it leaves the page background, button background and status icon as the layout has them.
     */
    private void showProcessing(YingMiBaoStatusBean bean) {
        titleText.setText(ToolsUtils.getWalletName() + "取现"); //设置标题
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));//设置标题栏的背景颜色

        status.setText("处理中"); //处理中

        type.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_blue_bg));

        commitButton.setText("确认");
    }

    /***处理失败*/
    private void showFailed(YingMiBaoStatusBean bean) {
        titleText.setText(ToolsUtils.getWalletName() + "取现失败"); //设置标题
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));//设置标题栏的背景颜色
        subscribeBg.setBackgroundColor(UIUtils.getResources().getColor(R.color.red_color));//设置背景颜色
        commitButton.setBackground(getResources().getDrawable(R.drawable.logout_btn));//设置背景

        // The failure reason row is made visible only on this path, showing the bean's error text.
        failReason.setVisibility(View.VISIBLE);
        failReason.setText(bean.error);//设置错误信息

        //设置失败图标
        status.setText("处理失败"); //处理失败
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.deal_fail_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so a 20 dp square is set
        // first; without setBounds the bounds stay empty and the icon does not show.
        drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        status.setCompoundDrawables(drawable, null, null, null);
        status.setCompoundDrawablePadding(UIUtils.dp2px(7));
        type.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_red_bg));

        commitButton.setText("确认");
    }

    /***处理成功*/
    private void showSuccess(YingMiBaoStatusBean bean) {
        titleText.setText(displayName + "取现成功"); //设置标题
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));//设置标题栏的背景颜色
        subscribeBg.setBackgroundColor(UIUtils.getResources().getColor(R.color.green_color));//设置背景颜色
        commitButton.setBackground(getResources().getDrawable(R.drawable.round_rect_green_bg));//设置背景

        //设置成功图标
        status.setText("处理成功"); //处理成功
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.deal_success_icon);
        drawable.setBounds(0, 0, UIUtils.dp2px(20), UIUtils.dp2px(20));
        status.setCompoundDrawables(drawable, null, null, null);
        status.setCompoundDrawablePadding(UIUtils.dp2px(7));
        type.setBackground(UIUtils.getResources().getDrawable(R.drawable.round_rect_green_bg));

        commitButton.setText("确认");
    }

    @OnClick({R.id.frg_subscribe_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_subscribe_commit:
                // Confirm leaves the screen through the host activity's back handling, the same
                // path the back key takes.
                getActivity().onBackPressed();
                break;
        }
    }

    private void initView() {
        // The cast throws ClassCastException if another activity hosts this fragment; title views,
        // status, JSON and time all come from that activity.
        recordUi = (RecordMsgUI) getActivity();
        titleText = (TextView) recordUi.findViewById(R.id.common_title);
        titleBgLayout = (LinearLayout) recordUi.findViewById(R.id.common_ll_bg);
        displayName = ToolsUtils.getWalletName();
        statusType = recordUi.getStatus();
        beanJson = recordUi.getResult();
        tradeTime = recordUi.getUpdateTime();

        // Gson maps the record JSON onto the bean; tradeShare fills both the header amount and the
        // detail amount, each with a 元 suffix.
        YingMiBaoStatusBean bean = new Gson().fromJson(beanJson, YingMiBaoStatusBean.class);

        //头布局
        titleMoney.setText(bean.tradeShare + "元");

        // With no payment type the header shows the wallet name and hides the card-tail row.
        // Otherwise it shows the bank name and the last four characters of paymentNo, e.g.
        // 6222020000001234 gives 尾号1234. paymentNo then needs at least four characters, or
        // substring throws StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(bean.paymentType)) {//没有银行卡
            titleBand.setText(displayName);
            titleBandNum.setVisibility(View.GONE);
        } else {
            titleBand.setText(ToolsUtils.getBankName(bean.paymentType));
            titleBandNum.setText("尾号" + bean.paymentNo.substring(bean.paymentNo.length() - 4, bean.paymentNo.length()));
        }
        money.setText(bean.tradeShare + "元");
        time.setText(tradeTime);

        switch (statusType) {
            case 0://处理失败
                showFailed(bean);
                break;
            case 2://处理成功
                showSuccess(bean);
                break;
            case 1://处理中
                showProcessing(bean);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_ying_mi_bao_status, container, false);
        ButterKnife.bind(this, view);
        // initView must follow ButterKnife.bind because it writes to the bound fields.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title text and bar belong to the activity and outlive this view, so they are reset
        // here; unbind does not clear these two fields, so they stay usable after
        // super.onDestroyView.
        titleText.setText("交易记录");
        titleBgLayout.setBackgroundColor(UIUtils.getResources().getColor(R.color.main_title_bg));//设置标题栏的背景颜色
        ButterKnife.unbind(this);
    }
}
