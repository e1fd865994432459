/*
 * Builds the app's prompt dialogs on a ProgressDialog styled with yingmi_dialog and filled with an
 * inflated custom layout. Every method creates a fresh dialog, shows it, then installs the layout
 * and wires its buttons; nothing is returned to the caller. In every two-button variant but
 * showConfirmCancelDialog, one button dismisses and then calls AfterDismissInterface.onDismiss
 * while the other only dismisses; in showConfirmCancelDialog the second button calls
 * AfterCancelInterface.onCancel instead. showDialogOnce reads a per-key boolean through CacheUtils
 * to decide whether to show at all. showConfirmDialogWithLink can turn the last four characters of
 * its text into a link that opens YingMiRiskQuestionUI.
 */
package com.jallerex.plan.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.ui.YingMiRiskQuestionUI;

/**
 * 一些对话框
 */
public class ShowYingmiDialogUtils {
    public static ProgressDialog currentDialog;
    //默认时间
    public static final int DEFAULT_DELAY_MS = 500;
    private View contentView;

    /**
     * Shows a single-button notice that ignores outside touches, so only the button, or the back
     * key since cancelable keeps its default, closes it.
     */
    public static void showSimpleDialog(Context context) {
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        View mDialogView = View.inflate(context, R.layout.item_into_yingmi_dialog, null);
        Button button = (Button) mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        // Padding is given in raw pixels, so it looks smaller on denser screens.
        mDialogView.setPadding(30, 30, 30, 30);
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before setContentView because AlertDialog, which ProgressDialog extends,
        // installs its own layout when first shown and would replace a view set earlier; the other
        // methods keep the same order.
        dialog.show();
        dialog.setContentView(mDialogView);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     *
     * 设置一次性去弹出来的
     * @param context
     * @param key  dialog的key 首次的话要注意CacheUtils.putBoolean()的一些key,获取首次的时候就要设置
     * @param listener
     */
    public static void showDialogOnce(final Context context, final String key, final AfterDismissInterface listener) {
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        // For any key but ITEM_DEFAULT the stored flag alone decides whether the dialog appears,
        // so the key must hold true before the notice can ever be seen.
        boolean cacheValue = CacheUtils.getBoolean(context,key);
        View mDialogView = View.inflate(context, R.layout.item_yingmi_dialog, null);
        Button button = (Button) mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        mDialogView.setPadding(30, 30, 30, 30);
        // Unlike showSimpleDialog, an outside touch closes this one, and then the listener does
        // not run and the flag is not cleared, so the notice comes back on the next call.
        dialog.setCanceledOnTouchOutside(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag after a confirm makes later calls with the same key skip the
                // dialog; for ITEM_DEFAULT the write does not affect showing, since that key is
                // shown regardless of the flag.
                dialog.dismiss();
                listener.onDismiss();
                //修改状态
                CacheUtils.putBoolean(context,key,false);
            }
        });
        // Example: with ITEM_REDEEM stored true the dialog shows; after its button is pressed the
        // flag is stored false and the next call goes straight to listener.onDismiss().
        if(YingMiKeyConstants.ITEM_DEFAULT.equals(key)){
            dialog.show();
        }else{
            if(cacheValue){
                dialog.show();
            }else{
                // When the notice is skipped the listener runs at once, so the caller's follow-up
                // step happens whether or not the dialog was seen.
                listener.onDismiss();
            }
        }
        // The layout is installed even on the skipped path, where the dialog is never shown.
        dialog.setContentView(mDialogView);
    }

    /**
     * 确定、取消两个按钮的开户提示
     *
     * @param context
     * @param listener
     */
    public static void showOpenAccountDialog(final Context context, final AfterDismissInterface listener) {
        // Confirm/cancel prompt that keeps the layout's own texts: confirm dismisses and then runs
        // listener, while cancel or an outside touch only dismisses.
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        View mDialogView = View.inflate(context, R.layout.item_open_account_dialog, null);
        TextView btn = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        TextView cancelButton = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_cancel_btn);
        dialog.setCanceledOnTouchOutside(true);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setContentView(mDialogView);
    }

    /**
     * 两个btn   取消（灰 确定（橙  类
     *
     * @param context
     * @param listener    确定的监听
     * @param content     中间的文字
     * @param leftContent 左边的东西
     * @param rightText   右边的文字
     */
    public static void showTwoButtonDialog(final Context context, final AfterDismissInterface listener, String content, String leftContent, String rightText) {
        // Same layout as showOpenAccountDialog with caller texts: content in the body, rightText
        // on the listener button and leftContent on the dismiss-only button.
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        View mDialogView = View.inflate(context, R.layout.item_open_account_dialog, null);
        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        TextView textView = (TextView) mDialogView.findViewById(R.id.tv_text);
        TextView btn = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        TextView cancelButton = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_cancel_btn);
        // Only visibility changes, so the title shows whatever text the layout itself defines.
        tvTitle.setVisibility(View.VISIBLE);
        textView.setText(content);
        btn.setText(rightText);
        cancelButton.setText(leftContent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(mDialogView);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 结束答题之后的页面
     *
     * @param context     上下文
     * @param content     文本内容
     * @param rightText   右边文字内容  提交按钮文字
     * @param leftText    左边的文字内容 主要就是继续答题按钮文字
     * @param isThreeType 为true时显示提示文字，由取消按钮触发回调
     * @param listener    回调
     */
    public static void showAnswerResultDialog(final Context context, String content, String rightText, String leftText, boolean isThreeType, final AfterDismissInterface listener) {
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        View mDialogView = View.inflate(context, R.layout.item_finsh_ansewer_dialog, null);
        TextView tvContent = (TextView) mDialogView.findViewById(R.id.tv_content);
        TextView tvHint = (TextView) mDialogView.findViewById(R.id.tv_text);
        TextView commitBtn = (TextView) mDialogView.findViewById(R.id.commit_btn);
        TextView cancelBtn = (TextView) mDialogView.findViewById(R.id.cancel_btn);
        tvContent.setText(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(mDialogView);
        // With isThreeType the hint is shown, commitBtn carries rightText and only dismisses, and
        // cancelBtn carries leftText and runs the listener.
        if (isThreeType) {
            tvHint.setVisibility(View.VISIBLE);
            commitBtn.setText(rightText);
            cancelBtn.setText(leftText);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onDismiss();
                }
            });
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // Without isThreeType both labels and roles swap: commitBtn carries leftText and runs
            // the listener, cancelBtn carries rightText and only dismisses.
            tvHint.setVisibility(View.GONE);
            commitBtn.setText(leftText);
            cancelBtn.setText(rightText);
            commitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onDismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 普通接收 - 取消
     *
     * @param context         上下文
     * @param content         标题，为空时不显示
     * @param subContent      第二个文本，可能要设一个红色
     * @param rightText       取消按钮文字
     * @param leftText        确定按钮文字
     * @param subContentColor 标题颜色
     * @param isThreeType     是否在文本末尾四个字上加重新测评的链接
     * @param listener        回调
     */
    public static void showConfirmDialogWithLink(final Context context, String content, String subContent, String rightText, String leftText, int subContentColor, boolean isThreeType, final AfterDismissInterface listener) {
        final ProgressDialog dialog = new ProgressDialog(context, R.style.yingmi_dialog);
        View mDialogView = View.inflate(context, R.layout.item_open_account_dialog, null);
        TextView tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        TextView tvText = (TextView) mDialogView.findViewById(R.id.tv_text);
        TextView commitBtn = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        TextView cancelBtn = (TextView) mDialogView.findViewById(R.id.item_yingmi_dialog_cancel_btn);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(mDialogView);
        // The title is made visible, filled and coloured only for non-empty content; for null or
        // empty content it keeps the layout's default state and subContentColor has no visible
        // effect.
        if (!TextUtils.isEmpty(content)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(content);
            // subContentColor is a colour resource id, resolved through the application resources.
            tvTitle.setTextColor(UIUtils.getResources().getColor(subContentColor));
        }
        if (isThreeType) {
            // The spans cover [n-4, n) for a subContent of length n; for text ending in 你可以重新测评
            // that is the four characters 重新测评. subContent must be at least four characters long,
            // or the start index is negative and setSpan throws.
            String rexMapStr = subContent;
            final SpannableString resSpanSpStr = new SpannableString(rexMapStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.main_title_bg));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            // Tapping the link logs an event, opens YingMiRiskQuestionUI from the given context
            // and closes the dialog without calling listener.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    //统计事件
                    ToolsUtils.logUmengEvent("tongy_erciqueren_chongce");
                    Intent intent = new Intent(context, YingMiRiskQuestionUI.class);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            };
            //设置颜色
            resSpanSpStr.setSpan(colorSpan, rexMapStr.length() - 4, rexMapStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置下划线
            resSpanSpStr.setSpan(underlineSpan, rexMapStr.length() - 4, rexMapStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置点击
            resSpanSpStr.setSpan(clickableSpan, rexMapStr.length() - 4, rexMapStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the
            // link is drawn but does not react.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setText(resSpanSpStr);
        } else {
            tvText.setText(subContent);
        }
        // leftText goes on the listener button and rightText on the dismiss-only one, so callers
        // pass the cancel label as rightText.
        commitBtn.setText(leftText);
        cancelBtn.setText(rightText);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Appends a 6dp dot image to container after pointDelayTime ms on the main thread through the
     * shared handler; context is used only to create the ImageView.
     */
    private static void addPointDotDelayed(final Context context, final LinearLayout container, int pointDelayTime) {
        //延迟添加一个6dp的小圆点，左间距5dp
        UIUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.unor_point);
                container.addView(imageView);
                // The LinearLayout.LayoutParams are read after addView because the container
                // assigns them when adding; before that getLayoutParams() returns null. At density
                // 2.0 the dot becomes 12 by 12 px with a 10 px left margin.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = UIUtils.dp2px(6);
                layoutParams.height = UIUtils.dp2px(6);
                layoutParams.leftMargin = UIUtils.dp2px(5);
                imageView.setLayoutParams(layoutParams);
            }
        }, pointDelayTime);
    }

    /**
     * Titled confirm/cancel prompt: title and body come from the caller, aff goes on the orange
     * confirm button that dismisses and runs listener, and neg goes on a button that only
     * dismisses.
     */
    public static void showTitledDialog(Context context,final AfterDismissInterface listener, String title, String content, String neg, String aff) {
        final ProgressDialog dialog = new ProgressDialog(context,R.style.yingmi_dialog);
        View mDialogView = View.inflate(context,R.layout.item_open_account_dialog,null);
        TextView tvTitle = (TextView)mDialogView.findViewById(R.id.tv_title);
        TextView tvText = (TextView)mDialogView.findViewById(R.id.tv_text);
        TextView btnAffirm = (TextView)mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        TextView btnCancel = (TextView)mDialogView.findViewById(R.id.item_yingmi_dialog_cancel_btn);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvText.setText(content);
        btnAffirm.setText(aff);
        btnAffirm.setTextColor(context.getResources().getColor(R.color.title_orange));
        btnCancel.setText(neg);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(mDialogView);

        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 带标题的确定 - 取消对话框，取消时也有回调
     *
     * @param listener       点击确定后的回调
     * @param cancelListener 点击取消后的回调
     * @param neg            取消按钮文本
     * @param aff            确定按钮文本
     */
    public static void showConfirmCancelDialog(Context context, final AfterDismissInterface listener, final AfterCancelInterface cancelListener, String title, String content, String neg, String aff) {
        // Like showTitledDialog, but the cancel button also reports through cancelListener; an
        // outside touch still dismisses without calling either callback.
        final ProgressDialog dialog = new ProgressDialog(context,R.style.yingmi_dialog);
        View mDialogView = View.inflate(context,R.layout.item_open_account_dialog,null);
        TextView tvTitle = (TextView)mDialogView.findViewById(R.id.tv_title);
        TextView tvText = (TextView)mDialogView.findViewById(R.id.tv_text);
        TextView btnAffirm = (TextView)mDialogView.findViewById(R.id.item_yingmi_dialog_btn);
        TextView btnCancel = (TextView)mDialogView.findViewById(R.id.item_yingmi_dialog_cancel_btn);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvText.setText(content);
        btnAffirm.setText(aff);
        btnAffirm.setTextColor(context.getResources().getColor(R.color.title_orange));
        btnCancel.setText(neg);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(mDialogView);

        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelListener.onCancel();
            }
        });
    }

    /**
     * Called when the user takes a dialog's confirming action, and by showDialogOnce also when its
     * notice is skipped; a plain dismissal never calls it.
     */
    public interface AfterDismissInterface {
        void onDismiss();
    }
    /**
     * Within this class it is called only by showConfirmCancelDialog's cancel button.
     */
    public interface AfterCancelInterface{
        void onCancel();
    }
}
