/*
 * Hosts the bank card management screen. onCreate inflates the layout and binds the views with
 * ButterKnife. initView then sets the title bar and puts a ManageBandCard fragment into the
 * content frame, and the back view in the title bar leads to onBackPressed.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.ManageBandCard;

public class ManageBankCardUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_manage_bank_card_content)
    FrameLayout actManageBankCardContent;

    /**
     * 初始化
     **/
    private void initView() {
        //设置标题栏
        setTitleBar("银行卡管理", R.color.main_title_bg);
        // replace empties the frame and registers the new fragment under the tag "ManageBandCard".
        // This runs on every onCreate, with no check of savedInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_manage_bank_card_content, new ManageBandCard(), "ManageBandCard").commit();
    }

    /**
     * 设置页面标题去活动标题
     *
     * @param src
     * @param color 标题栏背景资源
     */
    public void setTitleBar(String src, int color) {
        // Relies on ButterKnife.bind having run, because commonTitle, commonGo and commonLlBg stay
        // null until then.
        commonTitle.setText(src);
        commonGo.setVisibility(View.INVISIBLE);//右边隐藏掉
        commonLlBg.setBackgroundResource(color);//设置导航颜色

    }

    @OnClick({R.id.common_back})
    public void onClick(View v) {
        // Only common_back is wired to this handler, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bank_card_ui);
        // Must come after setContentView, since the ids are looked up in the inflated layout. Must
        // come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }
}
