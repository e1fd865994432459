/*
 * Connects AlterDividendUI's layout to its fields and click handler. bind looks up twelve views by
 * id, each required, and casts them to the field types. It attaches debounced listeners to four of
 * them: the back text, both option rows and the commit button. Each listener forwards to
 * target.onClick, which tells them apart by view id. unbind nulls the same twelve fields.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AlterDividendUI$$ViewBinder<T extends AlterDividendUI> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing from the layout. The quoted text names the
        // field and method only for that error message.
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // DebouncingOnClickListener drops a repeat tap that arrives before the current one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        // The title and tick views are bound without listeners; only the row layouts and buttons
        // take taps.
        target.title1 = finder.castView(finder.findRequiredView(source, R.id.title_1, "field 'title1'"), R.id.title_1, "field 'title1'");
        target.alterDividendCheck1 = finder.castView(finder.findRequiredView(source, R.id.alter_dividend_check1, "field 'alterDividendCheck1'"), R.id.alter_dividend_check1, "field 'alterDividendCheck1'");
        // A tap on this row reaches onClick with alter_dividend_rl1, which selects dividend method
        // 0.
        view = finder.findRequiredView(source, R.id.alter_dividend_rl1, "field 'alterDividendRl1' and method 'onClick'");
        target.alterDividendRl1 = finder.castView(view, R.id.alter_dividend_rl1, "field 'alterDividendRl1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title2 = finder.castView(finder.findRequiredView(source, R.id.title_2, "field 'title2'"), R.id.title_2, "field 'title2'");
        target.alterDividendCheck2 = finder.castView(finder.findRequiredView(source, R.id.alter_dividend_check2, "field 'alterDividendCheck2'"), R.id.alter_dividend_check2, "field 'alterDividendCheck2'");
        // A tap on this row selects dividend method 1 in onClick.
        view = finder.findRequiredView(source, R.id.alter_dividend_rl2, "field 'alterDividendRl2' and method 'onClick'");
        target.alterDividendRl2 = finder.castView(view, R.id.alter_dividend_rl2, "field 'alterDividendRl2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A tap here reaches onClick, which sends the currently selected method to the server.
        view = finder.findRequiredView(source, R.id.alter_dividend_commit, "field 'alterDividendCommit' and method 'onClick'");
        target.alterDividendCommit = finder.castView(view, R.id.alter_dividend_commit, "field 'alterDividendCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields that bind sets; a new binding there needs a matching line
        // here.
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.title1 = null;
        target.alterDividendCheck1 = null;
        target.alterDividendRl1 = null;
        target.title2 = null;
        target.alterDividendCheck2 = null;
        target.alterDividendRl2 = null;
        target.alterDividendCommit = null;
    }
}
