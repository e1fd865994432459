/*
 * Hosts a screen with three tabs, each backed by a fragment placed in one container. onCreate
 * binds the views, sets up the header, recovers any fragments the fragment manager restored by
 * their tags and checks the first tab. Each check runs onCheckedChanged, which turns the button id
 * into an index and calls showTab. showTab hides every fragment created so far, then shows the
 * chosen one or creates and adds it, all in one transaction. The broker tab needs a logged-in
 * user; otherwise the login screen opens and the previous tab is checked again.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.UI.SearchUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.FundMarketFragment;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.QuanShangFragment;
import com.jallerex.plan.v2.fragment.SelfGroupMarketFragment;
import com.jallerex.plan.widget.TipRadioButton;

/**
 * 自选界面
 */
public class SelfMarketUI extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goButton;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatIcon;
    @Bind(R.id.common_ll_bg)
    LinearLayout backgroundLayout;
    @Bind(R.id.item_self_group_btn)
    TipRadioButton selfGroupTab;
    @Bind(R.id.item_self_fund_btn)
    TipRadioButton fundTab;
    @Bind(R.id.item_self_borker_btn)
    TipRadioButton brokerTab;
    @Bind(R.id.item_radiogroup)
    RadioGroup tabGroup;
    @Bind(R.id.act_self_market_container)
    FrameLayout fragmentContainer;
    /**
     * Each fragment stays null until its tab is first shown or the fragment manager restores it,
     * then is kept and reused for the life of the activity.
     */
    FundMarketFragment fundMarketFragment;
    SelfGroupMarketFragment selfGroupMarketFragment;
    QuanShangFragment quanShangFragment;
    /**
     * Id of the last tab button the user was allowed to keep checked; the broker branch re-checks
     * it when no user is logged in.
     */
    private int checkedTabId;
    private FragmentManager fragmentManager;
    /**
     * Index passed to showTab; it is -1 only before the first check, and in that case showTab
     * matches no case and only hides fragments.
     */
    private int selectedTab = -1;

    /**
     * Fragments that are still null have never been added, so there is nothing to hide for them.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (fundMarketFragment != null) {
            transaction.hide(fundMarketFragment);
        }
        if (selfGroupMarketFragment != null) {
            transaction.hide(selfGroupMarketFragment);
        }
        if (quanShangFragment != null) {
            transaction.hide(quanShangFragment);
        }
    }

    /**
     * 根据选中的索引来指定当前需要显示的Fragment
     *
     * @param index 选中的索引
     */
    private void showTab(int index) {
        // Hiding and showing in one transaction means the container never shows two tabs at once.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            //自选理财
            case 0:
                if (selfGroupMarketFragment != null) {
                    transaction.show(selfGroupMarketFragment);
                } else {
                    selfGroupMarketFragment = new SelfGroupMarketFragment();
                    // The tag must equal the one looked up in onCreate, or a recreated activity
                    // would add a second fragment on top of the restored one.
                    transaction.add(R.id.act_self_market_container, selfGroupMarketFragment,
                            "SelfGroupMarketFragment");
                }
                break;
            //基金列表
            case 1:
                if (fundMarketFragment != null) {
                    transaction.show(fundMarketFragment);
                } else {
                    fundMarketFragment = new FundMarketFragment();
                    transaction.add(R.id.act_self_market_container, fundMarketFragment,
                            "FundMarketFragment");
                }
                break;
            case 2:
                // This event is logged every time the broker tab is shown, not only the first
                // time.
                ToolsUtils.logUmengEvent("self_broker_tab");
                //券商
                if (quanShangFragment != null) {
                    transaction.show(quanShangFragment);
                } else {
                    quanShangFragment = new QuanShangFragment();
                    transaction.add(R.id.act_self_market_container, quanShangFragment,
                            "quanShangFragment");
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, at the cost of the change being lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示头部
     */
    private void initView() {
        goButton.setVisibility(View.VISIBLE);
        Drawable drawable = UIUtils.getResources().getDrawable(R.drawable.search_icon);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goButton.setVisibility(View.VISIBLE);
        goButton.setCompoundDrawables(drawable, null, null, null);
        // A single space leaves the search icon as the only visible content of the view.
        goButton.setText(" ");
        backgroundLayout.setBackgroundResource(R.color.main_title_bg);
        titleView.setText("自选理财");
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.item_self_group_btn:
                selectedTab = 0;
                checkedTabId = R.id.item_self_group_btn;
                break;
            case R.id.item_self_fund_btn:
                selectedTab = 1;
                checkedTabId = R.id.item_self_fund_btn;
                break;
            case R.id.item_self_borker_btn:
                // Example of the denied path: with the fund tab showing, a logged-out tap on
                // broker opens login. clearCheck then calls back here with -1, which matches no
                // case and re-runs showTab(1). check(checkedTabId) calls back again with the fund
                // id, and finally this call also runs showTab(1).
                if (ToolsUtils.loadUserBean() == null) {
                    // not logged in: open login and restore the previous tab
                    Intent intent = new Intent(this, LoginUI.class);
                    intent.putExtra("close_self", "close_self");
                    startActivity(intent);
                    tabGroup.clearCheck();
                    tabGroup.check(checkedTabId);
                } else {
                    selectedTab = 2;
                    checkedTabId = R.id.item_self_borker_btn;
                }
                break;
        }
        // Reached on every path; when the broker tab was denied, selectedTab still holds the
        // previous index, so the previous fragment is shown again.
        showTab(selectedTab);
    }

    @OnClick({R.id.common_back, R.id.common_go})
    public void onClick(View view) {

        // Compares against the bound fields by identity, so only these two views are handled and
        // clicks on any other view do nothing.
        if (view == backButton) {
            onBackPressed();
        } else if (view == goButton) {
            ToolsUtils.logUmengEvent("licai_zx_sousuo");
            startActivity(new Intent(UIUtils.getAppContext(), SearchUI.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_market_ui);
        ButterKnife.bind(this);
        initView();

        fragmentManager = getSupportFragmentManager();
        // On a fresh start all three lookups give null; after recreation they return the fragments
        // the fragment manager restored, which showTab then reuses.
        selfGroupMarketFragment = (SelfGroupMarketFragment) fragmentManager.findFragmentByTag("SelfGroupMarketFragment");
        fundMarketFragment = (FundMarketFragment) fragmentManager.findFragmentByTag("FundMarketFragment");
        quanShangFragment = (QuanShangFragment) fragmentManager.findFragmentByTag("quanShangFragment");
        // The listener is set before check so that the initial check goes through onCheckedChanged
        // and fills selectedTab and checkedTabId.
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.item_self_group_btn);

        // The check above has already shown tab 0 through the listener, so this call repeats the
        // same hide and show on the existing fragment.
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
