/*
 * Shows the regular investment plan management screen. onCreate inflates the layout, binds the
 * views, and sets the title and the advert areas. It then places a NewRegularPlanFragment into the
 * container, and that fragment supplies the list itself. The back button returns through the
 * normal back handling.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.AppAdvUtils;
import com.jallerex.plan.v2.fragment.NewRegularPlanFragment;
import com.jallerex.plan.v2.widget.UPMarqueeView;

/**
 * des:固定投资计划列表管理
 */

public class NewRegularPlanUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backView;

    @Bind(R.id.common_title)
    TextView titleView;

    @Bind(R.id.common_go)
    TextView goView;

    @Bind(R.id.common_ll_bg)
    LinearLayout llBg;
    @Bind(R.id.act_new_regular_plan_container)
    FrameLayout containerView;
    @Bind(R.id.marquee_view)
    UPMarqueeView marqueeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_regular_plan_ui);
        // Binding has to happen before initView, because initView reads titleView, marqueeView and
        // containerView.
        ButterKnife.bind(this);
        initView();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace on every onCreate, so after the activity is recreated a fresh fragment
        // takes the place of any restored one instead of being stacked on top of it.
        transaction.replace(R.id.act_new_regular_plan_container, new NewRegularPlanFragment()).commit();
    }

    private void initView() {
        showTitle("定投计划管理");
        // 滚动栏广告
        AppAdvUtils.getInstance().showMarqueeAndShift(this, marqueeView, containerView, "invest_plan_page");
        // Uses the same page key as the marquee call, so both adverts are looked up for this page.
        AppAdvUtils.getInstance().showPopUpAdvert(this, "invest_plan_page");
    }

    public void showTitle(String title) {
        titleView.setText(title);
        // INVISIBLE hides the right-hand action but keeps its space, so the title stays where it
        // is in the bar.
        goView.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        // Compares by identity with the bound back view, which is the only view wired to this
        // handler.
        if (view == backView) {
            onBackPressed();
        }
    }
}
