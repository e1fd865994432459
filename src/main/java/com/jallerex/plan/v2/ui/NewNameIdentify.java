/*
 * Shows the account-opening screen. onCreate inflates the layout, binds the views, sets the title
 * and adds a NewIdentifyBankFragment into act_identify_content. The back view calls onBackPressed.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.NewIdentifyBankFragment;

public class NewNameIdentify extends BaseActivity {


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
    @OnClick({R.id.common_back})
    public void onClick(View v) {

        // Matches by identity against the bound back view, the only view wired to this handler.
        if (v == commonBack) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_name_identify);
        ButterKnife.bind(this);
        commonTitle.setText("开户");
        // A null bundle means a fresh start. After a recreation the fragment manager restores the
        // earlier fragment itself, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            // add rather than replace, which is why the guard above is needed.
            getSupportFragmentManager().beginTransaction().add(R.id.act_identify_content,new NewIdentifyBankFragment()).commit();
        }
    }

}
