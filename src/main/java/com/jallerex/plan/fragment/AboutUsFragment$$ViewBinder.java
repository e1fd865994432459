/*
 * Binds AboutUsFragment's version text to its field. Clicks on the guide, intro, website and
 * safety views go to the fragment's onClick through one debounced listener. Those four views get
 * no field, so unbind only clears versionText.
 */
package com.jallerex.plan.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.versionText = finder.castView(finder.findRequiredView(source, R.id.frg_about_us_version, "field 'versionText'"), R.id.frg_about_us_version, "field 'versionText'");
    // One listener serves all four views, and the fragment's onClick picks the screen by view id.
    View.OnClickListener click = new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    ((View) finder.findRequiredView(source, R.id.frg_about_us_guide, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_about_us_intro, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_about_us_website, "method 'onClick'")).setOnClickListener(click);
    ((View) finder.findRequiredView(source, R.id.frg_about_us_safe, "method 'onClick'")).setOnClickListener(click);
  }

  @Override
  public void unbind(T target) {
    target.versionText = null;
  }
}
