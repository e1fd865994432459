/*
 * Hosts a list fragment under a header with a fixed title, and keeps the portfolio code and name
 * passed in the intent extras. onCreate inflates the layout, binds the views and reads the extras.
 * Then, on a first creation only, it adds a SinglePoTiaoCangListFragment into the container. The
 * code, name and a bean sit in fields with public getters and setters; nothing in this class fills
 * poBean.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.bean.SinglePoTiaoCangBean;
import com.jallerex.plan.v2.fragment.SinglePoTiaoCangListFragment;

/**
 * 调仓记录
 */
public class SinglePoTiaoCangUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_single_po_tiao_cang_container)
    FrameLayout actSinglePoTiaoCangContainer;
    private String poCode;
    private String poName;
    private SinglePoTiaoCangBean poBean;

    /**
     * Without extras, both the code and the name stay null.
     */
    private void initView() {
        commonTitle.setText("调仓记录");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            poCode = bundle.getString("poCode");
            poName = bundle.getString("poName");
            setPoCode(poCode);
            setPoName(poName);
        }
    }

    public String getPoCode() {
        return poCode;
    }

    public String getPoName() {
        return poName;
    }

    public SinglePoTiaoCangBean getPoBean() {
        return poBean;
    }

    /**
     * The only place poBean gets a value; getPoBean returns null until something calls this.
     */
    public void setPoBean(SinglePoTiaoCangBean poBean) {
        this.poBean = poBean;
    }

    public void setPoCode(String poCode) {
        this.poCode = poCode;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    /**
     * Back goes through onBackPressed instead of finish, so the back handling of this activity or
     * its base applies.
     */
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
        setContentView(R.layout.activity_single_po_tiao_cang_ui);
        ButterKnife.bind(this);
        initView();
        // After a recreation the fragment manager restores the fragment it already holds, so
        // adding another here would put a second list in the container.
        if (savedInstanceState == null) {
            SinglePoTiaoCangListFragment fragment = new SinglePoTiaoCangListFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.act_single_po_tiao_cang_container, fragment)
                    .commit();
        }
    }
}
