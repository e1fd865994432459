package com.jallerex.plan.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jallerex.plan.R;

/**
 * Asks a user who has not taken the risk questionnaire whether to take it now.
 */
public class ShowAnswerOrNotDialogUilts {

    /**
     * "去测评" calls onGoToAnswer and "暂不测评" calls onNoAnswer, each after the dialog has
     * closed. The dialog cannot be cancelled, so one of the two always runs.
     */
    public static void show(Context context, final Go2AnswerOrNoInterface listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.risk_test)
                .setPositiveButton(R.string.accept_risk_test, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onGoToAnswer();
                    }
                })
                .setNegativeButton("暂不测评", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onNoAnswer();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public interface Go2AnswerOrNoInterface {
        /** The user chose to take the questionnaire. */
        void onGoToAnswer();

        /** The user chose to skip it. */
        void onNoAnswer();
    }
}
