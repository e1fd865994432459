/*
 * Shows an embedded web page under a custom title bar with pull-to-refresh, and opens
 * notification, activity, RegisterOrLogin and login screens from taps on the title bar and an
 * icon. onCreateView inflates and binds the layout, then initView loads the page and styles the
 * title bar, then initListeners wires refresh and scrolling. The order matters because both init
 * steps read the bound fields. Sign-in state is read fresh on each click, and taps that need an
 * account send a signed-out user to LoginUI instead.
 */
package com.jallerex.plan.v3.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvonix.lib.applet.modules.webview.FinAppletWebView;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.kefu.RegisterOrLogin;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.OnlyH5UI;

/**
 * description:H5页面
 */
public class H5V3Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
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
    @Bind(R.id.webView)
    FinAppletWebView webView;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.act_icon)
    ImageView actIcon;

    /**
     * Set in initView by casting the host activity, so hosting this fragment in any activity other
     * than MainActivity throws ClassCastException there.
     */
    private MainActivity mainActivity;
    /**
     * Holds the URL of the first load, and a timestamp query value makes it differ on each
     * creation.
     */
    private String currentUrl;

    private void startLoginActivity() {
        startActivity(new Intent(getActivity(), LoginUI.class));
    }

    private void initListeners() {
        swipeContainer.setOnRefreshListener(this);
        // pull-to-refresh only when the page is scrolled to the top
        webView.setOnWebViewScrollListener((l, t, oldl, oldt) -> swipeContainer.setEnabled(t == 0));
    }

    private void initTitleBar() {
        Drawable drawableLeft = UIUtils.getResources().getDrawable(R.drawable.v3_plan_logo);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set first: 54
        // by 28 dp, converted to pixels, for the logo left of the back text.
        drawableLeft.setBounds(0, 0, UIUtils.dp2px(54), UIUtils.dp2px(28));
        commonBack.setCompoundDrawables(drawableLeft, null, null, null);
        commonBack.setCompoundDrawablePadding(UIUtils.dp2px(7));

        commonRobotChat.setVisibility(View.VISIBLE);
        commonRobotChat.setImageResource(R.drawable.v3_notic_ring);
        commonGo.setVisibility(View.VISIBLE);
        Drawable kefuDrawable = UIUtils.getResources().getDrawable(R.drawable.v3_white_kefu);
        kefuDrawable.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
        commonGo.setCompoundDrawables(kefuDrawable, null, null, null);
        commonGo.setCompoundDrawablePadding(UIUtils.dp2px(5));
        // INVISIBLE hides the title but keeps its layout space, so the other title-bar items do
        // not shift.
        commonTitle.setVisibility(View.INVISIBLE);
        // Starts enabled; the scroll listener then toggles this as the page moves.
        swipeContainer.setEnabled(true);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void initView() {
        mainActivity = (MainActivity) getActivity();
        // The t query value changes every call, so each load asks for a distinct URL, while the
        // part after # selects the account-list route inside the page.
        currentUrl = String.format("%s?t=%d#/account/list", "https://app.example/assets/projs/appview/v2/index.html", System.currentTimeMillis());
        webView.loadUrl(currentUrl);
        initTitleBar();

        // A missing cache entry reads as "0", which hides the icon; any other stored value shows
        // it.
        String _isExperienceShow = CacheUtils.getString(UIUtils.getAppContext(), "IS_EXPERIENCE_SHOW", "0");
        actIcon.setVisibility("0".equals(_isExperienceShow) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.common_back, R.id.common_robot_chat, R.id.common_go, R.id.act_icon})
    public void onClick(View view) {
        // Loaded before the switch for every click, although the common_go branch does not use it.
        UserBean userBean = ToolsUtils.loadUserBean();
        switch (view.getId()) {
            case R.id.common_robot_chat:
                if (userBean == null) {
                    startLoginActivity();
                } else {
                    Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                    intent.putExtra("url", String.format("%s?t=%d#/account/notification/center", "https://app.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                    startActivity(intent);
                }
                break;
            case R.id.common_go:
                //客服
                startActivity(new Intent(getActivity(), RegisterOrLogin.class));
                break;
            case R.id.act_icon:
                if (userBean == null) {
                    startLoginActivity();
                } else {
                    // A signed-in user with an empty unionId gets a toast, and onClick returns
                    // without opening the activity page.
                    if (TextUtils.isEmpty(userBean.unionId)) {
                        ToolsUtils.showToast("请使用微信登陆");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                    intent.putExtra("url", String.format("%s?t=%d#/activity/newTrain/index", "https://app.example/assets/projs/appview/v2/index.html", System.currentTimeMillis()));
                    intent.putExtra("title", "体验金活动");
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_h5_v3, container, false);
        ButterKnife.bind(this, inflate);

        initView();
        initListeners();
        return inflate;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onRefresh's delayed task checks them for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log("onPause");
    }

    @Override
    public void onRefresh() {
        // The reload and the end of the spinner wait 1800 ms, and the view may be destroyed and
        // unbound in that window, hence the null checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.reload();
                }
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }
        }, 1800);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("onResume");
    }

}
