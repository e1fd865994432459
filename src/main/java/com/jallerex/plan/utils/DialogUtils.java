package com.jallerex.plan.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain system dialogs: a confirm dialog with two buttons and a tip dialog with one.
 */
public class DialogUtils {

    /**
     * Titled confirm dialog with "取消" and "确定". Only "确定" runs the listener, after the dialog
     * has closed; "取消", the back key and an outside touch just close it.
     */
    public static void showConfirmDialog(Context context, AfterDismissInterface listener, String title, String message) {
        showDialog(context, listener, title, message, "取消", "确定");
    }

    /**
     * Confirm dialog without a title and with caller-given button texts, e.g. "取消" and "充值".
     * Only the positive button runs the listener, after the dialog has closed.
     */
    public static void showConfirmDialog(Context context, AfterDismissInterface listener, String message,
                                         String negativeText, String positiveText) {
        showDialog(context, listener, null, message, negativeText, positiveText);
    }

    /**
     * One-button information dialog. An empty or null title shows the message alone.
     */
    public static void showTipDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton("知道了", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void showDialog(Context context, final AfterDismissInterface listener, String title,
                                   String message, String negativeText, String positiveText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(negativeText, null);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onAfterDismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Run when the user confirms.
     */
    public interface AfterDismissInterface {
        void onAfterDismiss();
    }
}
