/*
 * Hosts either a list fragment or GetYingMiBaoFragment in its container, chosen by the launching
 * intent's extras, and titles itself with the name ToolsUtils.getWalletName returns. onCreate
 * binds the views before initView, which writes the title.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.fragment.GetYingMiBaoFragment;
import com.jallerex.plan.fragment.YingMiBaoListFragment;
import com.jallerex.plan.utils.ToolsUtils;

public class GetYingMiBaoUI extends AppCompatActivity {


    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.act_get_yingmi_container)
    FrameLayout containerLayout;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_ying_mi_bao_ui);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        title = ToolsUtils.getWalletName();
        Bundle bundle = getIntent().getExtras();
        // Any extras at all lead here; only when "list" equals 1 are the title set and
        // YingMiBaoListFragment shown, otherwise the container stays empty.
        if (bundle != null) {
            // The value is unboxed to int, so "list" must be present and hold an Integer.
            if ((int) bundle.get("list") == 1) {
                titleView.setText(title);
                getSupportFragmentManager().beginTransaction().replace(R.id.act_get_yingmi_container, new YingMiBaoListFragment()).commit();

            }
        } else {
            // With no extras, the title gets the 取现 suffix and GetYingMiBaoFragment fills the
            // container.
            titleView.setText(title+ "取现");
            getSupportFragmentManager().beginTransaction().replace(R.id.act_get_yingmi_container, new GetYingMiBaoFragment()).commit();

        }
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
        }
    }
}
