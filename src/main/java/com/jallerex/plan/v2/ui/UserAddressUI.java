/*
 * Lets the user edit an address and hands it back to the calling activity. initView shows the
 * incoming "defaultValue" in the edit field. Saving returns the text as the "address" extra with
 * RESULT_OK, while Back finishes without setting a result.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ToolsUtils;

public class UserAddressUI extends BaseActivity {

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
    @Bind(R.id.act_modify_user_address)
    EditText addressEdit;

    private Intent intent;

    private void initView() {
        commonTitle.setText("通讯地址");
        commonGo.setVisibility(View.VISIBLE);
        commonGo.setText("保存");
        // The launching Intent is kept so the same object can be sent back as the result, carrying
        // its original extras plus "address".
        intent = getIntent();
        String str =  intent.getStringExtra("defaultValue");
        addressEdit.setText(str);
        // Places the cursor after the last character of the prefilled text; for example, a
        // 12-character address puts it at position 12.
        addressEdit.setSelection(str.length());
    }

    @OnClick({R.id.common_back,R.id.common_go})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_back:
                finish();
                break;
            case R.id.common_go:
                String mAddress = addressEdit.getText().toString();
                // An empty entry only shows a toast and keeps the screen open, so the caller gets
                // a result only when non-empty text is saved.
                if (TextUtils.isEmpty(mAddress)){
                    ToolsUtils.showToast("地址不能为空");
                }else {
                    intent.putExtra("address",mAddress);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_ui);
        ButterKnife.bind(this);
        initView();
    }
}
