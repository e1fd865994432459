/*
 * A ViewFlipper that cycles through views supplied by the caller, one at a time, with enter and
 * exit animations loaded from resources. The constructor sets the flip interval and the
 * animations. setViews then replaces the children, hooks each view's click to the item listener
 * with its position, and starts flipping. The listener may be set before or after setViews, since
 * each click reads the field when it fires.
 */
package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.jallerex.plan.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    /**
     * 是否设置动画时间
     */
    private boolean hasCustomDuration = false;
    /**
     * int类型
     * 两次翻页的时间间隔,单位ms
     */
    private int flipInterval = 2000;
    /**
     * int类型
     * 翻页动画的动画时间,单位ms
     */
    private int animDuration = 1000;
    private Context context;
    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context, attrs, 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 中间View的点击事件
    private OnItemClickListener onItemClickListener;

    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and the flipping state unchanged.
        if (views == null || views.size() == 0) return;

        //移除之前View的显示
        removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            // The index is copied into a final local so that each listener captures its own
            // position.
            final int position=i;
            views.get(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });

            //去除已经存在的父布局
            ViewGroup parent =(ViewGroup)views.get(i).getParent();
            // A view can have only one parent, so a view already attached elsewhere must be
            // detached before addView; this clears every child of that old parent, not just this
            // view.
            if (parent != null) {
                parent.removeAllViews();
            }

            //添加到循环队列里面
            addView(views.get(i));
        }

        //开始循环滚动显示
        startFlipping();
    }

    /**
     * 动画控制上下切换
     */
    private void initAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context=context;
        setFlipInterval(flipInterval);

        //设置进出动画
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (hasCustomDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (hasCustomDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }
    // 返回点击View的接口
    public interface OnItemClickListener {
        /**
         * position is the view's index in the list last passed to setViews.
         */
        public void onItemClick(int position, View view);
    }
}
