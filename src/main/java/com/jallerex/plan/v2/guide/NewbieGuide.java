/*
 * Builds a beginner-guide overlay over an activity and shows it. The constructor creates a
 * GuideView for the activity's decor view. Callers then chain highlight to add holes, and addText,
 * addImage, addButton, addTextWithButton or addClickMask to place children on the overlay. show
 * hands the holes to the overlay, adds it over the whole window and reports onShowed. dismiss
 * recycles the overlay bitmap, removes it and reports onRemoved. Buttons, the click mask and,
 * unless turned off, any touch on the overlay all end in dismiss.
 */
package com.jallerex.plan.v2.guide;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新手引导
 */

public class NewbieGuide {

    /**
     * In layoutParams, 0 means centre on that axis. addTextWithButton passes it as the margin so
     * its text block is centred horizontally.
     */
    public static final int DEFAULT_ANCHOR = 0;

    private Activity activity;
    /**
     * The view most recently passed to highlight. addClickMask reads it, so highlight has to come
     * first.
     */
    private View targetView;
    private FrameLayout decorView;
    private GuideView guideView;
    /**
     * Read only inside show, so setDismissOnTouch must be called before show.
     */
    private boolean dismissOnTouch = true;
    private List<HoleBean> holes;

    public NewbieGuide(Activity activity) {
        attach(activity);
    }
    /**
     * 生成文字显示
     *
     * @param message 显示的内容
     * @return 生成的TextView
     */
    private TextView makeTextView(String message) {
        TextView textView = new TextView(activity);
        // These two strings pick a button background rather than text, so makeTextLayout can pass
        // one message to both parts and show no text for them.
        if ("dingZhi".equals(message) || "empty".equals(message)){
            textView.setText("");
        }else {
            textView.setText(message);
        }
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setLineSpacing(ScreenUtils.dp2px(activity,5),1f);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
    /**
     * 添加文字说明
     *
     * @param message 文字说明内容
     * @param margin  TextView外边距
     * @param anchor  锚点（view或者其中一个边的y值）
     * @return 当前NewbieGuide对象
     */
    public NewbieGuide addText(String message, int margin, int anchor) {
        TextView textView = makeTextView(message);
        guideView.addView(textView, layoutParams(margin, anchor));
        return this;
    }

    /**
     * 绑定一个guideView会展示到的界面
     */
    private NewbieGuide attach(Activity activity) {
        this.activity = activity;
        // The cast requires the window's decor view to be a FrameLayout, and the overlay is later
        // added there at full size.
        decorView = (FrameLayout) this.activity.getWindow().getDecorView();
        guideView = new GuideView(this.activity);
        holes = new ArrayList<>();
        return this;
    }

    private LinearLayout makeTextLayout(String message) {
        LinearLayout textLayout = new LinearLayout(activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        //生成一个LayoutParams用于文字和按钮layout的布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //textLayout添加文字
        textLayout.addView(makeTextView(message), params);
        //设置文字和按钮之间的距离
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a 190 dp gap between the text and the button below it.
        params.topMargin = ScreenUtils.dp2px(activity,190);
        //textLayout添加按钮
        textLayout.addView(makeButton(message), params);
        return textLayout;
    }
    /**
     * 设置高亮对象和它的形状
     *
     * @param target 高亮对象
     * @param shape  高亮形状
     * @return 当前NewbieGuide对象
     */
    public NewbieGuide highlight(View target, int shape) {
        // Holes accumulate and all of them are cut at show, while targetView keeps only the latest
        // one for addClickMask.
        this.targetView = target;
        HoleBean hole = new HoleBean(target, shape);
        holes.add(hole);
        return this;
    }
    /**
     * Places a view with tou_ming_color as its background exactly over the last highlighted
     * target, so a tap on the hole reaches this view instead of the target. The target must
     * already be laid out, or its width and height are 0.
     */
    public NewbieGuide addClickMask() {
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int top = location[1];
        int left = location[0];
        View clickView=new View(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin=left;
        // Uses the on-screen top, minus the guide's status bar padding, plus the target's top
        // padding.
        params.topMargin=top-ScreenUtils.getStatusHeight(activity)+targetView.getPaddingTop();
        clickView.setLayoutParams(params);
        clickView.setBackgroundColor(UIUtils.getResources().getColor(R.color.tou_ming_color));
        guideView.addView(clickView);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMaskClicked();
                }
                // onMaskClicked fires first. dismiss then fires onRemoved.
                dismiss();
            }
        });
        return this;
    }
    /**
     * 删除导航界面
     */
    public void dismiss() {
        // Once the guide is removed, later calls do nothing, so onRemoved fires at most once per
        // show.
        if (guideView == null || guideView.getParent() == null) return;
        // The bitmap is freed before removal, which leaves the overlay unable to draw again.
        guideView.recycle();
        ((ViewGroup) guideView.getParent()).removeView(guideView);
        if (listener != null) {
            listener.onRemoved();
        }
    }
    public void show() {
        int top = ScreenUtils.getStatusHeight(activity);
        // The status-bar top padding keeps children below the status bar, while the overlay itself
        // still covers the whole window.
        guideView.setPadding(0, top, 0, 0);
        // The holes and bitmap must be ready before the overlay is attached and first drawn.
        guideView.setDate(holes);
        decorView.addView(guideView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowed();
        }
        if (dismissOnTouch) {
            // Any touch event, the first down included, dismisses the overlay. Returning false
            // lets the event go on, and later calls to dismiss return early.
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });
        }
    }
    /**
     * The image is positioned by the same margin and anchor rules as text.
     */
    public NewbieGuide addImage(int imageId,int padLeft, int anchor){
        ImageView imageView=new ImageView(activity);
        imageView.setImageResource(imageId);
        guideView.addView(imageView,layoutParams(padLeft,anchor));
        return this;
    }
    /**
     * 添加一个按钮，点击后删除导航界面
     *
     * @param message 决定按钮的背景
     * @param margin  TextView外边距
     * @param anchor  锚点（view或者其中一个边的y值）
     * @return 当前NewbieGuide对象
     */
    public NewbieGuide addButton(String message, int margin, int anchor) {
        TextView button = makeButton(message);
        guideView.addView(button, layoutParams(margin, anchor));
        return this;
    }

    /**
     * @param message 要显示的文字内容
     * @param anchor  锚点（view或者其中一个边的y值）
     * @return 当前NewbieGuide对象
     */
    public NewbieGuide addTextWithButton(String message, int anchor) {
        LinearLayout textLayout = makeTextLayout(message);
        guideView.addView(textLayout, layoutParams(DEFAULT_ANCHOR, anchor));
        return this;
    }

    /**
     * 生成一个无文字的按钮，背景由message决定
     */
    private TextView makeButton(String message) {
        TextView button = new TextView(activity);
        button.setTextColor(Color.WHITE);
        button.setTextSize(15);
        //设置按钮padding大小
        button.setPadding(ScreenUtils.dp2px(activity,15),ScreenUtils.dp2px(activity,5),ScreenUtils.dp2px(activity,15),ScreenUtils.dp2px(activity,5));
        // "dingZhi" selects v2_go2see, "empty" leaves no background, and any other string selects
        // guide_commit. The text is always empty, so only the background shows.
        if ("dingZhi".equals(message)){
            button.setBackgroundResource(R.drawable.v2_go2see);
        }else{
            if (!"empty".equals(message)){
                button.setBackgroundResource(R.drawable.guide_commit);
            }
        }
        button.setText("");
        //按钮的点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any button ends the guide the same way a touch would.
                dismiss();
            }
        });
        return button;
    }

    /**
     * @param margin 水平边距（0：水平居中；负数：距右边）
     * @param anchor 垂直边距（0：垂直居中；负数：距底部）
     */
    private RelativeLayout.LayoutParams layoutParams(int margin, int anchor) {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

        // The margin sets the horizontal position. A value of -20 aligns to the right edge with
        // rightMargin 20, 30 gives leftMargin 30, and 0 centres.
        if (margin == DEFAULT_ANCHOR) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (margin < DEFAULT_ANCHOR) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.rightMargin = -margin;
        } else {
            layoutParams.leftMargin = margin;
        }

        // The anchor works the same way on the vertical axis. For example, -100 places the child
        // 100 px above the bottom, and 0 centres it vertically.
        if (anchor == DEFAULT_ANCHOR) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (anchor < DEFAULT_ANCHOR) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.bottomMargin = -anchor;
        } else {
            layoutParams.topMargin = anchor;
        }
        return layoutParams;
    }

    /**
     * 设置点击导航界面，是否删除当前导航界面。默认是点击導航界面删除当前導航界面
     *
     * @param dismissOnTouch false:点击导航界面，不删除导航界面；true：点击导航界面，删除导航界面
     * @return 当前NewbieGuide对象
     */
    public NewbieGuide setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    /**
     * Optional. Each callback checks it for null first, and later calls replace the earlier
     * listener.
     */
    private OnGuideChangedListener listener;

    public void setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 导航界面的点击、显示和删除监听
     */
    public interface OnGuideChangedListener {

        /**
         * Fires only from the addClickMask view, and always before onRemoved.
         */
        void onMaskClicked();

        void onShowed();

        void onRemoved();
    }
}
