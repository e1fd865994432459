/*
 * Binds LoginUI's back button, title text and fragment frame by id. Each is a required view, so
 * binding fails if one is absent or of the wrong type. Clicks on the back button go through a
 * debouncing listener to onClick. unbind only nulls the three fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class LoginUI$$ViewBinder<T extends LoginUI> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // onClick compares the view it receives with backButton, so that field is assigned just
        // above, before any click can arrive.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onClick(doClick);
            }
        });
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.titleText = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.act_login_fl_content, "field 'mFlContent'");
        target.contentFrame = finder.castView(view, R.id.act_login_fl_content, "field 'mFlContent'");
    }
    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.titleText = null;
        target.contentFrame = null;
    }
}
