/*
 * Shows the app version and four links inside a host that owns the title bar. Creating its view
 * renames the host's title, destroying it restores "设置", and each link starts the screen for the
 * tapped view.
 */
package com.jallerex.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.v2.ui.CommonH5UI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v3.ui.SafetyShieldV3UI;

/**
 * 关于我们(设置页里)：当前版本，使用指南、公司介绍、官网和安全盾，与 AboutUsV3UI 相同的去处。
 */
public class AboutUsFragment extends Fragment {

    /**
     * Base of the H5 pages for the guide and intro links; each link appends its own route after
     * "#".
     */
    private static final String APP_VIEW = "https://h5.example/assets/projs/appview/v2/index.html";

    @Bind(R.id.frg_about_us_version)
    TextView versionText;

    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, view);
        // The title belongs to the host's header (SettingUI), as in SafeFragment.
        titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleView.setText("关于我们");
        versionText.setText("当前版本:V " + ToolsUtils.getVersionName(getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // titleView is looked up by hand rather than bound, so it is still set after unbinding and
        // can give the host its title back.
        ButterKnife.unbind(this);
        titleView.setText("设置");
    }

    @OnClick({R.id.frg_about_us_guide, R.id.frg_about_us_intro, R.id.frg_about_us_website, R.id.frg_about_us_safe})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.frg_about_us_guide:
                intent = new Intent(getActivity(), OnlyH5UI.class);
                // The current time goes in the query, before the "#" route, so each open loads a
                // different URL while the page route stays the same.
                intent.putExtra("url", String.format("%s?t=%d#/version/user/new/guid", APP_VIEW, System.currentTimeMillis()));
                break;
            case R.id.frg_about_us_intro:
                intent = new Intent(getActivity(), OnlyH5UI.class);
                intent.putExtra("url", String.format("%s?t=%d#/intro/plan", APP_VIEW, System.currentTimeMillis()));
                break;
            case R.id.frg_about_us_website:
                intent = new Intent(getActivity(), CommonH5UI.class);
                intent.putExtra("url", "http://www.site.example");
                intent.putExtra("title", "云帆定投官网");
                break;
            // default catches frg_about_us_safe, the fourth bound id, so every tap starts some
            // screen.
            default:
                intent = new Intent(getActivity(), SafetyShieldV3UI.class);
                break;
        }
        startActivity(intent);
    }
}
