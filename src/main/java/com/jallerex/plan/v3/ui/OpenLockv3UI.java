/*
 * Full-screen gesture-lock screen: on creation it binds views, tints the status bar, shows the
 * user's avatar and nickname, and configures the gesture grid with an answer read from the cache,
 * then listens for pattern results. A correct pattern finishes the activity; a wrong one shows the
 * remaining tries and clears the pattern after a short delay, and running out of tries disables
 * input. Back is swallowed, so the other ways past it are the forget or change links to LoginUI,
 * or a LockUIClose event on the default EventBus, to which the activity is subscribed from
 * onCreate to onDestroy.
 */
package com.jallerex.plan.v3.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.LockUIClose;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.CircleImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;
import com.zyyoona7.lock.GestureLockLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

// 开锁界面
public class OpenLockv3UI extends AppCompatActivity {

    @Bind(R.id.v3_open_lock_user_img)
    CircleImageView userImage;
    @Bind(R.id.v3_open_lock_nickname)
    TextView nicknameText;
    @Bind(R.id.tv_setting_hint)
    TextView hintText;
    @Bind(R.id.l_gesture_view)
    GestureLockLayout gestureLockLayout;
    @Bind(R.id.v3_open_lock_forget)
    TextView forgetText;
    @Bind(R.id.v3_open_lock_change)
    TextView changeText;
    private SystemBarTintManager tintManager;
    private Handler handler = new Handler();
    /**
     * Only its initializer assigns it, so onBackPressed ignores Back and the lock cannot be
     * dismissed that way.
     */
    private boolean canGoBack = false;
    // 手势锁初始化
    private void initGestureLock() {
        gestureLockLayout.setOnLockVerifyListener(new GestureLockLayout.OnLockVerifyListener() {
            @Override
            public void onGestureFinished(boolean isValid) {
                // isValid comes from comparing the drawn pattern with the answer set in initView,
                // which is why initView runs before this listener is attached.
                if (isValid) {
                    finish();
                } else {
                    hintText.setText("还有" + gestureLockLayout.getTryTimes() + "次机会");
                    scheduleGestureReset();
                }
            }

            @Override
            public void onGestureSelected(int hasChoose) {

            }

            // Called once the allowed tries are spent; nothing in this class turns touch back on,
            // so input stays disabled for the life of this activity instance.
            @Override
            public void onGestureTryTimesBoundary() {
                // 没次数了
                gestureLockLayout.setTouchable(false);
                hintText.setText("请重启应用再做尝试");
                hintText.setTextColor(Color.RED);
                ToolsUtils.showToast("请重启应用再做尝试");
            }


        });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupSystemBar() {
        // The translucent flags need KitKat; on older versions the bars are left as they are and
        // tintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //系统栏设置，4.4以上支持
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_title_bg));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    private void scheduleGestureReset() {
        // Waits 200 ms so the failed pattern stays on screen briefly before
        // gestureLockLayout.resetGesture() runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gestureLockLayout.resetGesture();
            }
        }, 200L);
    }

    /**
     * A cached picturePath wins and is decoded as a bitmap requested at 200 by 200; otherwise no
     * saved user gives the default image, while a saved user's headImg loads through Picasso with
     * the default image on error. A headImg starting with "http" is used as is, and any other
     * value gets the cached port then host strings in front, e.g. "/a.png" becomes port + host +
     * "/a.png".
     */
    private void initView() {
        UserBean bean = ToolsUtils.loadUserBean();
        String pictureDir = CacheUtils.getString(UIUtils.getAppContext(), "picturePath", "");
        if (TextUtils.isEmpty(pictureDir)) {
            if (bean == null) {
                userImage.setImageResource(R.drawable.default_user_img);
            } else {
                String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
                String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
                if (!TextUtils.isEmpty(bean.headImg)) {
                    String headImg = bean.headImg;
                    if (headImg.startsWith("http")) {
                        Picasso.with(UIUtils.getAppContext()).load(headImg).error(R.drawable.default_user_img).into(userImage);
                    } else {
                        String url = port + host + headImg;
                        Picasso.with(UIUtils.getAppContext()).load(url).error(R.drawable.default_user_img).into(userImage);
                    }
                    if (TextUtils.isEmpty(headImg)) {
                        userImage.setImageResource(R.drawable.default_user_img);
                    }

                }
            }
        } else {
            Bitmap bit = ToolsUtils.decodeSampledBitmapFile(pictureDir, 200, 200);
            userImage.setImageBitmap(bit);
        }
        if (bean != null) {
            nicknameText.setText(bean.nickname);
        }
        gestureLockLayout.setMode(1);
        gestureLockLayout.setDotCount(3);
        // The user gets five tries, and the answer is the pattern stored under
        // v3_key_lock_password.
        gestureLockLayout.setTryTimes(5);
        String answer = CacheUtils.getString(UIUtils.getAppContext(), "v3_key_lock_password");
        gestureLockLayout.setAnswer(answer);
    }


    @Override
    public void onBackPressed() {
        if (canGoBack){
            super.onBackPressed();
        }
    }

    /**
     * Both links open LoginUI with the v3_lock2login_key extra; this activity is not finished, so
     * it stays in the back stack under the login screen.
     */
    @OnClick({R.id.v3_open_lock_forget, R.id.v3_open_lock_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v3_open_lock_forget:
            case R.id.v3_open_lock_change:
                Intent intent = new Intent(OpenLockv3UI.this, LoginUI.class);
                intent.putExtra("v3_lock2login_key", "v3_lock2login_value");
                startActivity(intent);
                break;
        }
    }

    /**
     * The layout must be inflated before binding, and the bound views must exist before initView
     * and initGestureLock use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_lockv3_ui);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupSystemBar();
        initView();
        initGestureLock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the cached v3_lock_service flag to false, then closes the lock screen.
     */
    @Subscribe
    public void onLockUIClose(LockUIClose event) {
        CacheUtils.putBoolean(UIUtils.getAppContext(), "v3_lock_service", false);
        finish();
    }

}
