/*
 * Shows the activities list by hosting a HotActFragment under a fixed title; the back view closes
 * the screen.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.HotActFragment;

public class HotActivityUI extends BaseActivity {


    private void initView(){
        // The fragment is added only when the container is empty. This way a recreated activity,
        // whose fragment the manager restored, does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            HotActFragment hotActFragment = new HotActFragment();
            getSupportFragmentManager().beginTransaction().
                    add(R.id.container,hotActFragment).commit();
        }
        // The title and back views are looked up directly, since this class binds no fields.
        TextView commonTitle = (TextView) findViewById(R.id.common_title);
        TextView commonBack = (TextView) findViewById(R.id.common_back);
        commonTitle.setText("活动");
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_ui);
        initView();
    }
}
