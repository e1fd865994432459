/*
 * Hosts the pension estimate flow in a single container. onCreate binds the views, sets the title,
 * and stores any "old_plan_test" extra so fragments can read it through getOldPlanTest. It then
 * reads a cached "user_old_plan" value to choose the first fragment. A non-empty value other than
 * "0" opens the saved-result fragment, and an empty value or "0" opens the input fragment. On
 * recreation the fragment is not added again. The back button and system back both go through
 * exitPage. When the input fragment is visible, exitPage uses the inherited back handling, and in
 * every other case it finishes the activity.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.OldCalculate1Fragment;
import com.jallerex.plan.v2.fragment.OldCalculate2Fragment;

/**
 * Fragments are added with fixed tags, and exitPage relies on the tag "OldCalculate1Fragment" to
 * find the input fragment.
 */
public class OldPlanUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backView;

    @Bind(R.id.common_title)
    TextView titleView;

    @Bind(R.id.common_go)
    TextView goView;

    @Bind(R.id.common_ll_bg)
    LinearLayout llBg;
    @Bind(R.id.act_old_plan_contain)
    FrameLayout containerView;

    // 本次测算数据
    private String oldPlanTest = "";

    /**
     * Gives hosted fragments access to the estimate data passed in through the launching intent.
     */
    public String getOldPlanTest() {
        return oldPlanTest;
    }

    public void setOldPlanTest(String oldPlanTest) {
        this.oldPlanTest = oldPlanTest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_plan_ui);
        ButterKnife.bind(this);

        initView();

        // A cached value of "0" is treated the same as no saved estimate, so it is turned into an
        // empty string before the choice below.
        String calculate_data = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        if (calculate_data.equals("0")) {
            calculate_data = "";
        } else {
            calculate_data = CacheUtils.getString(UIUtils.getAppContext(), "user_old_plan");
        }
        if (savedInstanceState != null) {
            // The fragment manager restores the previously added fragment.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: a cached "0" becomes "", TextUtils.isEmpty is true, and OldCalculate1Fragment
        // is added. A cached non-empty value such as a saved result adds OldCalculate2Fragment.
        if (!TextUtils.isEmpty(calculate_data)) {
            // 有历史数据时候
            transaction.add(R.id.act_old_plan_contain, new OldCalculate2Fragment(), "OldCalculate2Fragment");
        } else {
            // 无的时候
            transaction.add(R.id.act_old_plan_contain, new OldCalculate1Fragment(), "OldCalculate1Fragment");
        }
        transaction.commit();
    }

    private void initView() {
        showTitle("养老金测算");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so oldPlanTest can be null
            // here and not its "" default.
            setOldPlanTest(bundle.getString("old_plan_test"));
        }
    }

    public void showTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The tag lookup returns null if the input fragment was never added. In that case, or when the
     * fragment exists but is not visible, the activity simply finishes.
     */
    private void exitPage() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("OldCalculate1Fragment");
        if (fragment != null && fragment.isVisible()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * System back is routed through the same decision as the title bar's back button.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        // Only common_back is wired to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.common_back:
                exitPage();
                break;
            default:
                break;
        }
    }
}
