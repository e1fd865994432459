/*
 * Hosts the login flow in a single frame. It picks a first-registration fragment or the login
 * fragment from the launching intent, and uses the intent's flag value to decide where back
 * navigation goes. onCreate binds views, tints the status bar and then runs initView, which also
 * registers with the default EventBus; onDestroy unregisters. account and password are plain
 * holders behind getters and setters, and setTitle writes into the bound title text.
 */
package com.jallerex.plan.UI;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.First_Register_Fragment;
import com.jallerex.plan.fragment.LoginFragment;
import com.jallerex.plan.v2.ui.MainActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 登陆界面
 */

public class LoginUI extends BaseActivity {

    private String account, password;
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleText;
    @Bind(R.id.act_login_fl_content)
    FrameLayout contentFrame;
    private int fromPage;
    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white_font));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    private void initView() {
        EventBus.getDefault().register(this);
        // The raw intent flags serve as an origin code: 1 comes from LockScreenUI's cancel key,
        // and 4 sends the back button to MainActivity.
        fromPage = getIntent().getFlags();
        // With the constant on the left, a missing extra gives false, and the login fragment is
        // shown.
        if ("frist_register_value".equals(getIntent().getStringExtra("frist_register_key"))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.act_login_fl_content, new First_Register_Fragment()).commit();
        } else {
            LoginFragment loginFragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.act_login_fl_content, loginFragment).commit();
        }
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    /**
     * @param event
     * 事件
     */
    @Subscribe
    public void onLoginEvent(String event) {
        // Any String posted on the default bus arrives here; only "login_2_account" closes this
        // screen.
        if (event.equals("login_2_account")) {
            finish();
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Overloads Activity.setTitle(CharSequence) for String arguments and writes to the bound title
     * view instead of the window title; a call before ButterKnife.bind would reach a null field.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the origin is the lock screen, back reopens it instead of returning to whatever
        // lies underneath.
        if (fromPage == 1) {
            startActivity(new Intent(this, LockScreenUI.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        if (view == backButton) {
            if (fromPage == 1) {
                startActivity(new Intent(this, LockScreenUI.class));
                finish();
            } else if (fromPage == 4) {
                startActivity(new Intent(this, MainActivity.class));
                EventBus.getDefault().post("login_back_main");
                finish();
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ui);
        ButterKnife.bind(this);
        initStatusBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
