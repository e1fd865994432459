/*
 * Connects a SettingUI instance to the views of its inflated layout. bind looks up four required
 * views in the source by id, casts each one to its field type and stores it on the target. It also
 * sends clicks on the back view to the target's onClick. unbind clears the same four fields.
 */
package com.jallerex.plan.UI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class SettingUI$$ViewBinder<T extends SettingUI>
implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
      // If the id is missing from the layout, the lookup fails at once, and the quoted text names
      // the field and the method in the error.
      view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onClick'");
      target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");

      // Clicks go through a debouncing wrapper, so rapid repeated taps are dropped before they
      // reach onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onClick(clicked);
          }
      });

    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");

    view = finder.findRequiredView(source, R.id.act_setting_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.act_setting_content, "field 'mFlContent'");

    view = finder.findRequiredView(source, R.id.common_go, "field 'commonGo'");
    target.commonGo = finder.castView(view, R.id.common_go, "field 'commonGo'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the back view.
    target.commonBack = null;
    target.commonTitle = null;
    target.mFlContent = null;
    target.commonGo = null;
  }
}
