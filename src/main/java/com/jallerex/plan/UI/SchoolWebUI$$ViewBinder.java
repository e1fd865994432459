/*
 * Binds a SchoolWebUI's common_back and common_go views, title text, WebView and ProgressBar, and
 * sends taps on the back and go views to its onClick. unbind nulls the same five fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SchoolWebUI$$ViewBinder<T extends SchoolWebUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The back and go views each go through the shared local view, so one lookup serves both
        // the field and its debouncing click listener; the title, WebView and progress bar get no
        // listener.
        View view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.common_back, "field 'commonBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.goButton = finder.castView(view, R.id.common_go, "field 'commonGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.webView = finder.castView(finder.findRequiredView(source, R.id.school_web_wv, "field 'schoolWebWv'"), R.id.school_web_wv, "field 'schoolWebWv'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.school_web_pb, "field 'schoolWebPb'"), R.id.school_web_pb, "field 'schoolWebPb'");
    }

    /**
     * Clears the five fields; the listeners remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.titleView = null;
        target.goButton = null;
        target.webView = null;
        target.progressBar = null;
    }
}
