/*
 * Shows one portfolio's detail: onCreate reads the code and name from intent extras, shows the
 * name as the title, makes the back view finish the activity and puts a SelfPoDetailFragment built
 * from the code into the container.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.v2.fragment.SelfPoDetailFragment;

public class SelfPoDetailUI extends BaseActivity {


    private TextView backButton;
    private TextView titleView;
    private String poName;
    private String poCode;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_po_detail_ui);
        backButton = (TextView) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        poCode = getIntent().getStringExtra("poCode");
        poName = getIntent().getStringExtra("poName");
        titleView.setText(poName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelfPoDetailUI.this.finish();
            }
        });

        // replace removes whatever the container already holds, so a recreated activity swaps the
        // restored fragment for a new one instead of stacking two.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SelfPoDetailFragment(poCode))

                .commit();

    }


}
