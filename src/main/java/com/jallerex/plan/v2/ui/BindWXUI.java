/*
 * Screen with a header whose back button returns, a tinted status bar on newer systems, and a
 * WXBindPhoneFragment placed in its content frame. It also holds a verification code and phone
 * number that other code reads and writes through public accessors.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.fragment.WXBindPhoneFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BindWXUI extends AppCompatActivity {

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
    @Bind(R.id.content)
    FrameLayout contentLayout;
    private SystemBarTintManager tintManager;
    /**
     * Both start null and change only through the setters below; this class never reads them
     * itself.
     */
    private String verifyCode, phoneNumber;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupSystemBar() {
        // Translucent bars and tinting need KITKAT or newer. On older versions the window is left
        // as is and tintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white_font));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        // Only common_back is wired here, and the id check makes any other view a no-op.
        if (view.getId() == R.id.common_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, whose lookups throw on ids not in the
        // view tree. It must also come before the transaction, which needs the content frame.
        setContentView(R.layout.activity_bind_wxui);
        ButterKnife.bind(this);
        setupSystemBar();
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // R.id.content is this app's frame bound to contentLayout, not the platform content id.
        // replace removes any fragment already in it.
        transaction.replace(R.id.content, new WXBindPhoneFragment());
        transaction.commit();
    }

}
