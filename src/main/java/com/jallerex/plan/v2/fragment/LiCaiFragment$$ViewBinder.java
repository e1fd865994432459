/*
 * Wires the views of LiCaiFragment's layout into its annotated fields and routes their clicks to
 * its onClick method, as the two halves of a ButterKnife bind/unbind pair. bind looks up each id
 * in the source through the supplied Finder and casts it to the field's declared type. For
 * clickable ids it also installs a debounced listener that passes the clicked View to
 * target.onClick, which then switches on the view id. unbind clears every field that bind set, so
 * the fragment holds no view references after its view is gone; the listeners stay on the views
 * themselves.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

/**
 * T covers LiCaiFragment and any subclass, so the fields assigned here are the package-access ones
 * declared on that class.
 */
public class LiCaiFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.LiCaiFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw
     * with an exception whose message includes the quoted description, instead of leaving a field
     * null. The source is the object the caller passed to ButterKnife.bind, which in the fragment
     * is the inflated content view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each id that needs both a field and a listener, so the view
        // found once serves both the cast and the setOnClickListener call.
        View view;
        // castView takes the id and description again only to build its error message when the
        // found view is not of the field's type, for example if common_back were not a TextView.
        target.commonBack = finder.castView(finder.findRequiredView(source, R.id.common_back, "field 'commonBack'"),
                R.id.common_back, "field 'commonBack'");
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"),
                R.id.common_title, "field 'commonTitle'");
        // The description names both the field and the method because this id is used twice: once
        // for commonGo and once as an onClick source.
        view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo' and method 'onClick'");
        target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap on the message icon reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the View is forwarded, so the fragment can tell the sources apart only by
                // view.getId().
                target.onClick(v);
            }
        });
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"),
                R.id.common_ll_bg, "field 'commonLlBg'");
        target.frgWalletTitle = finder
                .castView(finder.findRequiredView(source, R.id.frg_wallet_title, "field 'frgWalletTitle'"),
                        R.id.frg_wallet_title, "field 'frgWalletTitle'");
        target.frgWalletContent1 = finder.castView(
                finder.findRequiredView(source, R.id.frg_wallet_content1, "field 'frgWalletContent1'"),
                R.id.frg_wallet_content1, "field 'frgWalletContent1'");
        target.frgWalletContent2 = finder.castView(finder.findRequiredView(source, R.id.frg_wallet_content2, "field 'frgWalletContent2'"),
                R.id.frg_wallet_content2, "field 'frgWalletContent2'");
        target.frgWalletRoe = finder
                .castView(finder.findRequiredView(source, R.id.frg_wallet_roe, "field 'frgWalletRoe'"),
                        R.id.frg_wallet_roe, "field 'frgWalletRoe'");
        target.frgWalletLevel = finder.castView(
                finder.findRequiredView(source, R.id.frg_wallet_level, "field 'frgWalletLevel'"),
                R.id.frg_wallet_level, "field 'frgWalletLevel'");
        target.frgGroupTitle = finder
                .castView(finder.findRequiredView(source, R.id.frg_group_title, "field 'frgGroupTitle'"),
                        R.id.frg_group_title, "field 'frgGroupTitle'");
        target.frgGroupContent1 = finder.castView(
                finder.findRequiredView(source, R.id.frg_group_content1, "field 'frgGroupContent1'"),
                R.id.frg_group_content1, "field 'frgGroupContent1'");
        target.frgGroupContent2 = finder.castView(finder.findRequiredView(source, R.id.frg_group_content2, "field 'frgGroupContent2'"),
                R.id.frg_group_content2, "field 'frgGroupContent2'");
        target.frgGroupRoe = finder
                .castView(finder.findRequiredView(source, R.id.frg_group_roe, "field 'frgGroupRoe'"),
                        R.id.frg_group_roe, "field 'frgGroupRoe'");
        target.frgGroupLevel = finder.castView(
                finder.findRequiredView(source, R.id.frg_group_level, "field 'frgGroupLevel'"),
                R.id.frg_group_level, "field 'frgGroupLevel'");
        target.frgSelfTitle = finder
                .castView(finder.findRequiredView(source, R.id.frg_self_title, "field 'frgSelfTitle'"),
                        R.id.frg_self_title, "field 'frgSelfTitle'");
        target.frgSelfContent1 = finder.castView(
                finder.findRequiredView(source, R.id.frg_self_content1, "field 'frgSelfContent1'"),
                R.id.frg_self_content1, "field 'frgSelfContent1'");
        target.frgSelfContent2 = finder.castView(finder.findRequiredView(source, R.id.frg_self_content2, "field 'frgSelfContent2'"),
                R.id.frg_self_content2, "field 'frgSelfContent2'");
        target.frgSelfRoe = finder
                .castView(finder.findRequiredView(source, R.id.frg_self_roe, "field 'frgSelfRoe'"),
                        R.id.frg_self_roe, "field 'frgSelfRoe'");
        target.frgSelfLevel = finder.castView(
                finder.findRequiredView(source, R.id.frg_self_level, "field 'frgSelfLevel'"),
                R.id.frg_self_level, "field 'frgSelfLevel'");
        // frgLicaiHuoqibao is both bound and clickable; in the fragment its id shares a case with
        // frg_licai_huoqibao_knowmore.
        view = finder.findRequiredView(source, R.id.frg_licai_huoqibao, "field 'frgLicaiHuoqibao' and method 'onClick'");
        target.frgLicaiHuoqibao = finder.castView(view, R.id.frg_licai_huoqibao, "field 'frgLicaiHuoqibao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.frgHuoqiContainer = finder.castView(
                finder.findRequiredView(source, R.id.frg_huoqi_container, "field 'frgHuoqiContainer'"),
                R.id.frg_huoqi_container, "field 'frgHuoqiContainer'");
        // The id keeps its double underscore and must match the layout resource name exactly, or
        // R.id.frg__zhineng_container would not compile.
        target.frgZhinengContainer = finder.castView(
                finder.findRequiredView(source, R.id.frg__zhineng_container, "field 'frgZhinengContainer'"),
                R.id.frg__zhineng_container, "field 'frgZhinengContainer'");
        target.frgZixuanContainer = finder.castView(
                finder.findRequiredView(source, R.id.frg_zixuan_container, "field 'frgZixuanContainer'"),
                R.id.frg_zixuan_container, "field 'frgZixuanContainer'");
        view = finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonChat' and method 'onClick'");
        target.commonChat = finder.castView(view, R.id.common_robot_chat, "field 'commonChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // notify_user_hongbao gets a click listener too, but the fragment's switch has no case for
        // that id, so its clicks reach the default branch and do nothing.
        view = finder.findRequiredView(source, R.id.notify_user_hongbao, "field 'notifyUserHongbao' and method 'onClick'");
        target.notifyUserHongbao = finder.castView(view, R.id.notify_user_hongbao, "field 'notifyUserHongbao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // videoActEntry is bound to a DragView field; its click goes through the same debounced
        // path, and the fragment opens VideoActUI from it.
        view = finder.findRequiredView(source, R.id.video_act_entry, "field 'videoActEntry' and method 'onClick'");
        target.videoActEntry = finder.castView(view, R.id.video_act_entry, "field 'videoActEntry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // marqueeView and outerContainer are only bound, not clickable; the fragment passes them
        // to the advert utility once the index data has loaded.
        target.marqueeView = finder.castView(finder.findRequiredView(source, R.id.marquee_view, "field 'marqueeView'"),
                R.id.marquee_view, "field 'marqueeView'");
        target.outerContainer = finder
                .castView(finder.findRequiredView(source, R.id.outer_container, "field 'outerContainer'"),
                        R.id.outer_container, "field 'outerContainer'");
        // From here on the ids have no field, only a click handler, so each description names just
        // the method and the found view is dropped once its listener is set.
        view = finder.findRequiredView(source, R.id.frg_licai_huoqibao_left_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_huoqibao_right_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_huoqibao_knowmore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The left and right halves of a card are separate views with the same handler; the
        // fragment handles both ids in one case, so they behave the same.
        view = finder.findRequiredView(source, R.id.frg_licai_zhineng_left_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_zhineng_right_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // In the fragment, frg_licai_zhineng and its knowmore link both open the introduction
        // screen, not the product screen that the left and right halves lead to.
        view = finder.findRequiredView(source, R.id.frg_licai_zhineng, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_zhineng_knowmore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_self_left_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_self_right_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_zixuan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.frg_licai_self_knowmore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the 28 fields that bind assigns, and not the listener-only views. After this
     * the fragment's message handler sees frgWalletTitle as null and skips filling the cards.
     * Listeners set in bind are not removed, so they keep a reference to the target for as long as
     * the views live.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonLlBg = null;
        target.frgWalletTitle = null;
        target.frgWalletContent1 = null;
        target.frgWalletContent2 = null;
        target.frgWalletRoe = null;
        target.frgWalletLevel = null;
        target.frgGroupTitle = null;
        target.frgGroupContent1 = null;
        target.frgGroupContent2 = null;
        target.frgGroupRoe = null;
        target.frgGroupLevel = null;
        target.frgSelfTitle = null;
        target.frgSelfContent1 = null;
        target.frgSelfContent2 = null;
        target.frgSelfRoe = null;
        target.frgSelfLevel = null;
        target.frgLicaiHuoqibao = null;
        target.frgHuoqiContainer = null;
        target.frgZhinengContainer = null;
        target.frgZixuanContainer = null;
        target.commonChat = null;
        target.notifyUserHongbao = null;
        target.videoActEntry = null;
        target.marqueeView = null;
        target.outerContainer = null;
    }
}
