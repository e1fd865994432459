/*
 * Binds the eighteen view fields of MarketDistributionTab from an inflated layout and clears them
 * again. bind looks up each id in source through the Finder, casts the found view to the type of
 * the field it is assigned to and stores it on the target; unbind sets the same fields back to
 * null. MarketDistributionTab reaches bind through ButterKnife.bind in onCreateView and reaches
 * unbind through ButterKnife.unbind in onDestroyView, so the fields hold views only between those
 * two calls.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

/**
 * The type parameter lets one binder serve MarketDistributionTab and its subclasses, because it
 * only touches fields declared on MarketDistributionTab.
 */
public class MarketDistributionTab$$ViewBinder<T extends MarketDistributionTab> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup; each found view is consumed by the castView on the
        // following line before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.frg_market_america_iv_icon, "field 'frgMarketAmericaIvIcon'");
        // castView casts to the type of the field being assigned, here ImageView, so an id
        // pointing at a different view class fails during binding rather than later in initView.
        target.americaIcon = finder.castView(view, R.id.frg_market_america_iv_icon, "field 'frgMarketAmericaIvIcon'");
        view = finder.findRequiredView(source, R.id.frg_market_america_tv_value, "field 'frgMarketAmericaTvValue'");
        target.americaValue = finder.castView(view, R.id.frg_market_america_tv_value, "field 'frgMarketAmericaTvValue'");
        view = finder.findRequiredView(source, R.id.frg_market_america_ll_container, "field 'frgMarketAmericaLlContainer'");
        target.americaContainer = finder.castView(view, R.id.frg_market_america_ll_container, "field 'frgMarketAmericaLlContainer'");
        view = finder.findRequiredView(source, R.id.frg_market_europe_tv_value, "field 'frgMarketEuropeTvValue'");
        target.europeValue = finder.castView(view, R.id.frg_market_europe_tv_value, "field 'frgMarketEuropeTvValue'");
        view = finder.findRequiredView(source, R.id.frg_market_europe_iv_icon, "field 'frgMarketEuropeIvIcon'");
        target.europeIcon = finder.castView(view, R.id.frg_market_europe_iv_icon, "field 'frgMarketEuropeIvIcon'");
        view = finder.findRequiredView(source, R.id.frg_market_europe_ll_container, "field 'frgMarketEuropeLlContainer'");
        target.europeContainer = finder.castView(view, R.id.frg_market_europe_ll_container, "field 'frgMarketEuropeLlContainer'");
        view = finder.findRequiredView(source, R.id.frg_market_china_iv_icon, "field 'frgMarketChinaIvIcon'");
        target.chinaIcon = finder.castView(view, R.id.frg_market_china_iv_icon, "field 'frgMarketChinaIvIcon'");
        view = finder.findRequiredView(source, R.id.frg_market_china_tv_value, "field 'frgMarketChinaTvValue'");
        target.chinaValue = finder.castView(view, R.id.frg_market_china_tv_value, "field 'frgMarketChinaTvValue'");
        view = finder.findRequiredView(source, R.id.frg_market_china_ll_container, "field 'frgMarketChinaLlContainer'");
        target.chinaContainer = finder.castView(view, R.id.frg_market_china_ll_container, "field 'frgMarketChinaLlContainer'");
        // The three progress bars and their labels receive the grouped totals that initView
        // computes, not the per-region shares shown by the icon rows.
        view = finder.findRequiredView(source, R.id.frg_mature_market_pb, "field 'frgMatureMarketPb'");
        target.matureMarketProgress = finder.castView(view, R.id.frg_mature_market_pb, "field 'frgMatureMarketPb'");
        view = finder.findRequiredView(source, R.id.frg_mature_market_tv_value, "field 'frgMatureMarketTvValue'");
        target.matureMarketValue = finder.castView(view, R.id.frg_mature_market_tv_value, "field 'frgMatureMarketTvValue'");
        view = finder.findRequiredView(source, R.id.frg_new_market_pb, "field 'frgNewMarketPb'");
        target.newMarketProgress = finder.castView(view, R.id.frg_new_market_pb, "field 'frgNewMarketPb'");
        view = finder.findRequiredView(source, R.id.frg_new_market_tv_value, "field 'frgNewMarketTvValue'");
        target.newMarketValue = finder.castView(view, R.id.frg_new_market_tv_value, "field 'frgNewMarketTvValue'");
        view = finder.findRequiredView(source, R.id.frg_foreword_market_pb, "field 'frgForewordMarketPb'");
        target.forewordMarketProgress = finder.castView(view, R.id.frg_foreword_market_pb, "field 'frgForewordMarketPb'");
        view = finder.findRequiredView(source, R.id.frg_foreword_market_tv_value, "field 'frgForewordMarketTvValue'");
        target.forewordMarketValue = finder.castView(view, R.id.frg_foreword_market_tv_value, "field 'frgForewordMarketTvValue'");
        view = finder.findRequiredView(source, R.id.frg_market_other_iv_icon, "field 'frgMarketOtherIvIcon'");
        target.otherIcon = finder.castView(view, R.id.frg_market_other_iv_icon, "field 'frgMarketOtherIvIcon'");
        view = finder.findRequiredView(source, R.id.frg_market_other_tv_value, "field 'frgMarketOtherTvValue'");
        target.otherValue = finder.castView(view, R.id.frg_market_other_tv_value, "field 'frgMarketOtherTvValue'");
        view = finder.findRequiredView(source, R.id.frg_market_other_ll_container, "field 'frgMarketOtherLlContainer'");
        target.otherContainer = finder.castView(view, R.id.frg_market_other_ll_container, "field 'frgMarketOtherLlContainer'");
    }

    @Override
    public void unbind(T target)
    {
        target.americaIcon = null;
        target.americaValue = null;
        target.americaContainer = null;
        target.europeValue = null;
        target.europeIcon = null;
        target.europeContainer = null;
        target.chinaIcon = null;
        target.chinaValue = null;
        target.chinaContainer = null;
        target.matureMarketProgress = null;
        target.matureMarketValue = null;
        target.newMarketProgress = null;
        target.newMarketValue = null;
        target.forewordMarketProgress = null;
        target.forewordMarketValue = null;
        target.otherIcon = null;
        target.otherValue = null;
        target.otherContainer = null;
    }
}
