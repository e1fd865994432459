/*
 * Shows the consult screen: it inflates the layout, binds its views, sets the title and lets the
 * back view close the screen. The suggestion and contact inputs and the commit button are bound,
 * but this class gives them no behaviour.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;

public class ConsultFpUI extends AppCompatActivity {
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.frg_consult_suggestion)
    EditText suggestionInput;
    @Bind(R.id.frg_consult_connection)
    EditText connectionInput;
    @Bind(R.id.frg_consult_commit)
    Button commitButton;

    @OnClick({R.id.common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_fp_ui);
        // bind must come after setContentView, because views are looked up in the inflated layout.
        // It must also come before initView, which writes to titleView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleView.setText("咨询理财师");
    }
}
