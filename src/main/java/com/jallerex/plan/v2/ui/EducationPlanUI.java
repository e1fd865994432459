/*
 * Hosts the education-fund calculator. onCreate inflates the layout, binds views, sets the title
 * and copies an optional intent extra. It then picks one of two calculator fragments from a cached
 * plan value and adds it under a tag. The toolbar back view and the system back key both go
 * through exitOrBack, which looks up that same tag to choose between inherited back handling and
 * finishing.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.fragment.EduCalculate1Fragment;
import com.jallerex.plan.v2.fragment.EduCalculate2Fragment;

public class EducationPlanUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_edu_plan_contain)
    FrameLayout actEduPlanContain;

    /**
     * Holds the edu_plan_test extra. It starts empty, but becomes null when the extras lack that
     * key, because Bundle.getString returns null in that case.
     */
    private String eduPlanTest = "";

    /**
     * 处理返回键
     */
    private void exitOrBack() {
        // The tag must match the one passed to transaction.add in onCreate. While the first
        // calculator fragment is showing, back is left to the inherited handling; otherwise, for
        // example with the second fragment, the activity closes directly.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("EduCalculate1Fragment");
        if (fragment != null && fragment.isVisible()) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * 处理bundle
     */
    private void initView() {
        // This writes to commonTitle, so initView must run after ButterKnife.bind in onCreate.
        setCommonTitle("教育金测算");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            setEduPlanTest(bundle.getString("edu_plan_test"));
        }
    }



    public String getEduPlanTest() {
        return eduPlanTest;
    }

    public void setCommonTitle(String commonTitleText) {
        commonTitle.setText(commonTitleText);
    }

    public void setEduPlanTest(String eduPlanTest) {
        this.eduPlanTest = eduPlanTest;
    }


    @Override
    public void onBackPressed() {
        exitOrBack();
    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                exitOrBack();
                break;
        }
    }

    /**
     * 跳转逻辑
     * 1.缓存 user_edu_plan = 0 时,初始化为""
     * 2.有值时进入 EduCalculate2Fragment,否则进入 EduCalculate1Fragment
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_plan_ui);
        ButterKnife.bind(this);
        //处理Bundle 以及 初始化控件相关操作
        initView();

        // A cached "0" is treated like no value. So "0" and "" both lead to EduCalculate1Fragment,
        // while any other non-empty value, such as "2", leads to EduCalculate2Fragment.
        String edu_plan = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan");
        if (edu_plan.equals("0")) {
            edu_plan = "";
        }

        // After recreation the FragmentManager restores the fragment that was already added.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (!TextUtils.isEmpty(edu_plan)) {
            transaction.add(R.id.act_edu_plan_contain, new EduCalculate2Fragment(), "EduCalculate2Fragment");
        } else {
            transaction.add(R.id.act_edu_plan_contain, new EduCalculate1Fragment(), "EduCalculate1Fragment");
        }
        transaction.commit();
    }
}
