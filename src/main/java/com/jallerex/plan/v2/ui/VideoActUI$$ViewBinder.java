/*
 * Binds the activity's view fields from its inflated layout and wires two click handlers. bind
 * looks up each required view by resource id, casts it to the field's type and assigns it to the
 * target. unbind nulls the same twelve fields so the activity stops holding those views.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

/**
 * Typed to T so one binder serves VideoActUI and any subclass; the ButterKnife runtime calls bind
 * after inflation and unbind on teardown.
 */
public class VideoActUI$$ViewBinder<T extends VideoActUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field in the error ButterKnife raises when the id is absent
    // from source, so a layout missing any of these ids fails at bind time rather than later.
    target.videoView = finder.castView(finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
    target.mediaController = finder.castView(finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'"), R.id.media_controller, "field 'mediaController'");
    target.videoLayout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'"), R.id.video_layout, "field 'videoLayout'");
    target.videoActSumMoney = finder.castView(finder.findRequiredView(source, R.id.video_act_sum_money, "field 'videoActSumMoney'"), R.id.video_act_sum_money, "field 'videoActSumMoney'");
    // Reused for the two ids that need both a field and a click listener, so the view is looked up
    // once and used for the cast and the listener.
    View view;
    view = finder.findRequiredView(source, R.id.video_act_rule, "field 'videoActRule' and method 'click'");
    target.videoActRule = finder.castView(view, R.id.video_act_rule, "field 'videoActRule'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners forward to the same click method, which tells the back button and the
        // rule text apart by view id.
        target.click(v);
      }
    });
    target.videoActListview = finder.castView(finder.findRequiredView(source, R.id.video_act_listview, "field 'videoActListview'"), R.id.video_act_listview, "field 'videoActListview'");
    target.videoActBottom = finder.castView(finder.findRequiredView(source, R.id.video_act_bottom, "field 'videoActBottom'"), R.id.video_act_bottom, "field 'videoActBottom'");
    view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'click'");
    target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
    target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
    target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
  }

  /**
   * Resets exactly the fields bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.videoView = null;
    target.mediaController = null;
    target.videoLayout = null;
    target.videoActSumMoney = null;
    target.videoActRule = null;
    target.videoActListview = null;
    target.videoActBottom = null;
    target.commonBack = null;
    target.commonTitle = null;
    target.commonGo = null;
    target.commonRobotChat = null;
    target.commonLlBg = null;
  }
}
