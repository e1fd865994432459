package com.jallerex.plan.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialog for the SMS verification code the server sends when an order needs one. The views are
 * built in code.
 */
public class ShowMsgCodeDialogUtils {

    /** Wait before the code may be requested again. */
    private static final long RESEND_MILLIS = 60 * 1000;

    /**
     * Shows the dialog for a code already sent to phone; the resend countdown starts at once.
     * "确定" hands the typed code to onSubmit together with a SendCodeInterface: a result of 200
     * closes the dialog, any other result clears the input and keeps it open. The resend button
     * calls onDismiss and restarts the countdown. "取消" closes the dialog without a callback.
     */
    public static void show(final Context context, String phone, final AfterDismissInterface listener) {
        int padding = UIUtils.dp2px(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, 0);

        TextView hintView = new TextView(context);
        hintView.setText("验证码已发送至 " + maskPhone(phone));
        content.addView(hintView);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final EditText codeInput = new EditText(context);
        codeInput.setHint("请输入验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.setSingleLine(true);
        row.addView(codeInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final Button resendButton = new Button(context);
        row.addView(resendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(row);

        final TimeCount timeCount = new TimeCount(RESEND_MILLIS, 1000, resendButton);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("短信验证")
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                timeCount.cancel();
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeCount.start();
                listener.onDismiss();
            }
        });
        dialog.show();
        timeCount.start();
        // Set after show(): a listener given to the builder would close the dialog on every tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onSubmit(code, new SendCodeInterface() {
                    @Override
                    public void onResult(int code) {
                        if (code == 200) {
                            dialog.dismiss();
                        } else {
                            codeInput.setText("");
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the middle four digits of an 11-digit number, e.g. "13812345678" gives
     * "138****5678". Other values are shown unchanged, null as "".
     */
    private static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public interface AfterDismissInterface {
        /**
         * The user submitted code; report the server's answer through callback.
         */
        void onSubmit(String code, SendCodeInterface callback);

        /**
         * The user asked for a new code.
         */
        void onDismiss();
    }
}
