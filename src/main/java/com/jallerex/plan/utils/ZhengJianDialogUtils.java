/*
 * Decides from a UserBean's risk fields whether to interrupt a user action with a prompt or let it
 * go on. showRiskOrAdequacyPrompt checks first for a missing risk grade, then for incomplete
 * adequacy info, and prompts for the first gap it finds; only when neither applies does it call
 * Go2NextStep.proceed. showSecondConfirm always shows a confirmation titled from the answer score,
 * whose confirm button either reopens the risk questionnaire screen or calls a SecondCommit
 * method. showConditionalNext checks adequacy only for a score of 1. All prompts go through
 * showConfirmDialogWithLink, so cancelling one ends the flow with no callback.
 */
package com.jallerex.plan.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.v2.ui.UserSafeMsgUI;
import com.jallerex.plan.v2.ui.YingMiRiskQuestionUI;

public class ZhengJianDialogUtils {

    /**
     * 普通提示
     *
     * @param userBean
     * @param context
     * @param nextStep
     */
    public static void showRiskOrAdequacyPrompt(final UserBean userBean, final Context context, final Go2NextStep nextStep) {
        // A null or empty riskGrade5, or "0", counts as no risk test yet; this check comes before
        // the adequacy check, so at most one prompt appears per call.
        if (TextUtils.isEmpty(userBean.riskGrade5) || "0".equals(userBean.riskGrade5)) {
            //风险测试提示
            ToolsUtils.logUmengEvent("tongy_fengxiantx");
            // Arguments run content, subContent, rightText, leftText: the empty content hides the
            // title, the cancel label goes on the dismiss-only button and the accept label on the
            // button that runs onDismiss.
            ShowYingmiDialogUtils.showConfirmDialogWithLink(context, "", UIUtils.getResources().getString(R.string.risk_test),
                    UIUtils.getResources().getString(R.string.cancel), UIUtils.getResources().getString(R.string.accept_risk_test),
                    R.color.orange, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            ToolsUtils.logUmengEvent("tongy_fengxiantx_jieshou");
                            Intent intent = new Intent(context, YingMiRiskQuestionUI.class);
                            context.startActivity(intent);
                        }
                    });

        } else if (userBean.adequacyInfoReady == 0) {
            //弹出不完整提示
            ToolsUtils.logUmengEvent("tongy_buquantx");
            ShowYingmiDialogUtils.showConfirmDialogWithLink(context, "", UIUtils.getResources().getString(R.string.complete_full_msg),
                    UIUtils.getResources().getString(R.string.cancel), UIUtils.getResources().getString(R.string.accept_complete_msg),
                    R.color.orange, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                        @Override
                        public void onDismiss() {
                            //弹出来点击去完成
                            ToolsUtils.logUmengEvent("tongy_buquantx_buquan");
                            Intent intent = new Intent(context, UserSafeMsgUI.class);
                            context.startActivity(intent);
                        }
                    });
        } else {
            //走你
            nextStep.proceed();
        }
    }

    /**
     * 二次确认
     *
     * @param userBean
     * @param context
     * @param answerScore
     */
    public static void showSecondConfirm(final Context context, UserBean userBean, int answerScore, final SecondCommit commit) {
        ToolsUtils.logUmengEvent("tongy_erciqueren");
        // riskGrade5 must parse as an integer here, since Integer.parseInt throws on empty or
        // non-numeric text. Grade 1 with isMinRiskGrade 1 gets a dialog whose confirm reopens
        // YingMiRiskQuestionUI and never calls commit.
        if (Integer.parseInt(userBean.riskGrade5) == 1 && userBean.isMinRiskGrade == 1) {  //已是低风险群体
            ShowYingmiDialogUtils.showConfirmDialogWithLink(context, ToolsUtils.getRiskLevelText(String.valueOf(answerScore)), UIUtils.getString(R.string.min_level_msg), UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.retest), R.color.main_text_3color, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                @Override
                public void onDismiss() {
                    ToolsUtils.logUmengEvent("tongy_erciqueren_jidichongce");
                    Intent intent = new Intent(context, YingMiRiskQuestionUI.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // Scores of 5 and up get a red_color title and confirm calls onRetest; lower scores
            // get a main_text_3color title and confirm calls onContinue. Example: 5 goes to
            // onRetest, 4 to onContinue.
            if (answerScore >= 5) {
                // isThreeType true turns the last four characters of the message, 重新测评, into a
                // link to YingMiRiskQuestionUI, alongside the confirm button.
                ShowYingmiDialogUtils.showConfirmDialogWithLink(context, ToolsUtils.getRiskLevelText(String.valueOf(answerScore)), String.format("超出了你当前的风险承受能力(%s)\n你可以重新测评", ToolsUtils.getRiskGradeText(userBean.riskGrade5)), UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.do_next), R.color.red_color, true, new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        //继续走
                        ToolsUtils.logUmengEvent("tongy_erciqueren_jixu");
                        commit.onRetest();
                    }
                });
            } else {
                ShowYingmiDialogUtils.showConfirmDialogWithLink(context, ToolsUtils.getRiskLevelText(String.valueOf(answerScore)), String.format("超出了你当前的风险承受能力(%s)\n你可以重新测评", ToolsUtils.getRiskGradeText(userBean.riskGrade5)), UIUtils.getString(R.string.cancel), UIUtils.getString(R.string.do_next), R.color.main_text_3color, true, new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        //继续走
                        commit.onContinue();
                        // Here the event is logged after onContinue returns, so it is not logged
                        // if the callback throws.
                        ToolsUtils.logUmengEvent("tongy_erciqueren_jixu");
                    }
                });
            }
        }
    }

    public static void showConditionalNext(final Context context, UserBean userBean, int answerScore, final Go2NextStep next) {
        // Only a score of exactly 1 checks adequacyInfoReady; any other score, such as 2 with
        // incomplete info, proceeds at once. Unlike the matching prompt in
        // showRiskOrAdequacyPrompt, this one logs no events.
        if (1 == answerScore) {
            if (userBean.adequacyInfoReady == 0) {//资料不完全弹出完全提示
                ShowYingmiDialogUtils.showConfirmDialogWithLink(context, "", UIUtils.getResources().getString(R.string.complete_full_msg), UIUtils.getResources().getString(R.string.cancel), UIUtils.getResources().getString(R.string.accept_complete_msg), R.color.orange, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        //弹出来点击去完成
                        Intent intent = new Intent(context, UserSafeMsgUI.class);
                        context.startActivity(intent);
                    }
                });
            } else {
                next.proceed();
            }
        } else {
            next.proceed();
        }

    }

    /**
     * Called synchronously on the calling thread when no prompt is needed.
     */
    public interface Go2NextStep {
        void proceed();
    }

    /**
     * After the over-tolerance confirmation, onContinue is called for scores below 5 and onRetest
     * for scores of 5 or more, in each case only from the confirm button.
     */
    public interface SecondCommit {
        void onContinue();

        void onRetest();
    }
}
