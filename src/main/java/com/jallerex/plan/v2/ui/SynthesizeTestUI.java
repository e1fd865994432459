/*
 * Shows the combined calculation screen. It inflates its layout, binds the header views and sets
 * the title text. On first creation it places a SynCalulate1Fragment in the content frame, and the
 * back view triggers normal back navigation.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.SynCalulate1Fragment;

public class SynthesizeTestUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_synthesize_plan_contain)
    FrameLayout actSynthesizePlanContain;

    private void initView() {
        setTitleText("综合测算");
    }

    /**
     * Needs bind to have run first, because until then commonTitle is null.
     */
    public void setTitleText(String titleText) {
        this.commonTitle.setText(titleText);
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synthesize_test_ui);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation. It must also come before initView, which writes to commonTitle.
        ButterKnife.bind(this);
        initView();
        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy. The tag lets the fragment be found by name
        // later.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.act_synthesize_plan_contain, new SynCalulate1Fragment(),"SynCalulate1Fragment");
            transaction.commit();
        }
    }
}
