/*
 * Shows five questions with five options each and turns a submission into the user's risk grade.
 * Tapping an option's row checks its radio button and stores a 0 to 4 index in that question's
 * answer field. When the view is created, the last accepted answers are restored from a cached
 * comma-separated string; if there are none, the first option of each question is checked. The
 * commit button posts the joined answers to the set_risk endpoint. On code 200 it caches the
 * answers and saves the returned riskGrade into the stored user. Then goOn picks the next screen
 * from the route code in the launching intent's flags; codes 12 and 14 first fetch group data
 * through jumpToBuyGroup.
 */
package com.jallerex.plan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.FundMarkFundMessage;
import com.jallerex.plan.UI.YingMiQuestionUI;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by YingMiQuestionUI, because initView casts the activity to that type. Its bound
 * fields are package-visible so that the generated binder in this package can assign them.
 */
public class YingMiQuestion extends Fragment {
    @Bind(R.id.frg_yingmi_question_one_rb_1)
    RadioButton radioOne1;
    @Bind(R.id.yingmi_question_rl_one_1)
    RelativeLayout layoutOne1;
    @Bind(R.id.frg_yingmi_question_one_rb_2)
    RadioButton radioOne2;
    @Bind(R.id.yingmi_question_rl_one_2)
    RelativeLayout layoutOne2;
    @Bind(R.id.yingmi_frg_question_one_rb_3)
    RadioButton radioOne3;
    @Bind(R.id.yingmi_question_rl_one_3)
    RelativeLayout layoutOne3;
    @Bind(R.id.frg_yingmi_question_one_rb_4)
    RadioButton radioOne4;
    @Bind(R.id.yingmi_question_rl_one_4)
    RelativeLayout layoutOne4;
    @Bind(R.id.frg_yingmi_question_one_rb_5)
    RadioButton radioOne5;
    @Bind(R.id.yingmi_question_rl_one_5)
    RelativeLayout layoutOne5;
    @Bind(R.id.frg_yingmi_question_one_rg)
    RadioGroup groupOne;
    @Bind(R.id.frg_yingmi_question_two_rb_1)
    RadioButton radioTwo1;
    @Bind(R.id.yingmi_question_rl_two_1)
    RelativeLayout layoutTwo1;
    @Bind(R.id.frg_yingmi_question_two_rb_2)
    RadioButton radioTwo2;
    @Bind(R.id.yingmi_question_rl_two_2)
    RelativeLayout layoutTwo2;
    @Bind(R.id.yingmi_frg_question_two_rb_3)
    RadioButton radioTwo3;
    @Bind(R.id.yingmi_question_rl_two_3)
    RelativeLayout layoutTwo3;
    @Bind(R.id.frg_yingmi_question_two_rb_4)
    RadioButton radioTwo4;
    @Bind(R.id.yingmi_question_rl_two_4)
    RelativeLayout layoutTwo4;
    @Bind(R.id.frg_yingmi_question_two_rb_5)
    RadioButton radioTwo5;
    @Bind(R.id.yingmi_question_rl_two_5)
    RelativeLayout layoutTwo5;
    @Bind(R.id.frg_yingmi_question_two_rg)
    RadioGroup groupTwo;
    @Bind(R.id.frg_yingmi_question_three_rb_1)
    RadioButton radioThree1;
    @Bind(R.id.yingmi_question_rl_three_1)
    RelativeLayout layoutThree1;
    @Bind(R.id.frg_yingmi_question_three_rb_2)
    RadioButton radioThree2;
    @Bind(R.id.yingmi_question_rl_three_2)
    RelativeLayout layoutThree2;
    @Bind(R.id.yingmi_frg_question_three_rb_3)
    RadioButton radioThree3;
    @Bind(R.id.yingmi_question_rl_three_3)
    RelativeLayout layoutThree3;
    @Bind(R.id.frg_yingmi_question_three_rb_4)
    RadioButton radioThree4;
    @Bind(R.id.yingmi_question_rl_three_4)
    RelativeLayout layoutThree4;
    @Bind(R.id.frg_yingmi_question_three_rb_5)
    RadioButton radioThree5;
    @Bind(R.id.yingmi_question_rl_three_5)
    RelativeLayout layoutThree5;
    @Bind(R.id.frg_yingmi_question_three_rg)
    RadioGroup groupThree;
    @Bind(R.id.frg_yingmi_question_four_rb_1)
    RadioButton radioFour1;
    @Bind(R.id.yingmi_question_rl_four_1)
    RelativeLayout layoutFour1;
    @Bind(R.id.frg_yingmi_question_four_rb_2)
    RadioButton radioFour2;
    @Bind(R.id.yingmi_question_rl_four_2)
    RelativeLayout layoutFour2;
    @Bind(R.id.yingmi_frg_question_four_rb_3)
    RadioButton radioFour3;
    @Bind(R.id.yingmi_question_rl_four_3)
    RelativeLayout layoutFour3;
    @Bind(R.id.frg_yingmi_question_four_rb_4)
    RadioButton radioFour4;
    @Bind(R.id.yingmi_question_rl_four_4)
    RelativeLayout layoutFour4;
    @Bind(R.id.frg_yingmi_question_four_rb_5)
    RadioButton radioFour5;
    @Bind(R.id.yingmi_question_rl_four_5)
    RelativeLayout layoutFour5;
    @Bind(R.id.frg_yingmi_question_four_rg)
    RadioGroup groupFour;
    @Bind(R.id.frg_yingmi_question_five_rb_1)
    RadioButton radioFive1;
    @Bind(R.id.yingmi_question_rl_five_1)
    RelativeLayout layoutFive1;
    @Bind(R.id.frg_yingmi_question_five_rb_2)
    RadioButton radioFive2;
    @Bind(R.id.yingmi_question_rl_five_2)
    RelativeLayout layoutFive2;
    @Bind(R.id.yingmi_frg_question_five_rb_3)
    RadioButton radioFive3;
    @Bind(R.id.yingmi_question_rl_five_3)
    RelativeLayout layoutFive3;
    @Bind(R.id.frg_yingmi_question_five_rb_4)
    RadioButton radioFive4;
    @Bind(R.id.yingmi_question_rl_five_4)
    RelativeLayout layoutFive4;
    @Bind(R.id.frg_yingmi_question_five_rb_5)
    RadioButton radioFive5;
    @Bind(R.id.yingmi_question_rl_five_5)
    RelativeLayout layoutFive5;
    @Bind(R.id.frg_yingmi_question_five_rg)
    RadioGroup groupFive;
    @Bind(R.id.frg_commit_yingmi_question)
    Button commitButton;
    /**
     * Dismissed through ToolsUtils on routes 13 and 15 before the next screen starts.
     */
    private ProgressDialog progressDialog;
    /**
     * The host activity, cast in initView. goOn and jumpToBuyGroup use it to read the launching
     * intent and to finish the screen.
     */
    private YingMiQuestionUI activity;
    /**
     * Route code read once from the launching intent's flags; goOn compares it with 12, 13, 14 and
     * 15, and any other value just finishes.
     */
    private int intentFlags;
    private TextView titleView;
    /**
     * The answer fields hold the chosen option's index, 0 to 4, for each question. They start at
     * 0, which matches the first option that initView checks when nothing is cached.
     */
    private int oneAnswer = 0;
    private int twoAnswer = 0;
    private int threeAnswer = 0;
    private int fourAnswer = 0;
    private int fiveAnswer = 0;

    /**
     * Unbinding after the superclass call nulls every bound view field. Later callbacks therefore
     * reach the screen only through activity, never through these views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Lists every row layout and the commit button; the generated binder attaches the click
     * listeners, so an id missing here and in the binder never reaches this method.
     */
    @OnClick({R.id.yingmi_question_rl_one_1, R.id.yingmi_question_rl_one_2, R.id.yingmi_question_rl_one_3, R.id.yingmi_question_rl_one_4, R.id.yingmi_question_rl_one_5, R.id.yingmi_question_rl_two_1, R.id.yingmi_question_rl_two_2, R.id.yingmi_question_rl_two_3, R.id.yingmi_question_rl_two_4, R.id.yingmi_question_rl_two_5, R.id.yingmi_question_rl_three_1, R.id.yingmi_question_rl_three_2, R.id.yingmi_question_rl_three_3, R.id.yingmi_question_rl_three_4, R.id.yingmi_question_rl_three_5, R.id.yingmi_question_rl_four_1, R.id.yingmi_question_rl_four_2, R.id.yingmi_question_rl_four_3, R.id.yingmi_question_rl_four_4, R.id.yingmi_question_rl_four_5, R.id.yingmi_question_rl_five_1, R.id.yingmi_question_rl_five_2, R.id.yingmi_question_rl_five_3, R.id.yingmi_question_rl_five_4, R.id.yingmi_question_rl_five_5, R.id.frg_commit_yingmi_question})
    public void onClick(View v) {
        // v is the clicked row or button, so its id decides both the group to update and the index
        // to record.
        switch (v.getId()) {
            // The commit button: it logs an analytics event through ToolsUtils before starting the
            // submission.
            case R.id.frg_commit_yingmi_question:
                ToolsUtils.logUmengEvent("wode_fengxian_tijiao");
                // submitAnswers queues an asynchronous request; the screen goes on (goOn) once the
                // server has answered, whether or not it accepted the answers, so the portfolio
                // asked for next is the one of the risk just saved.
                submitAnswers();
                break;
            // Row n of a question checks radio n and records index n minus 1; for example,
            // yingmi_question_rl_one_3 checks the third button and sets oneAnswer to 2. The radio
            // check and the stored index must change together, or the submitted answer differs
            // from what the screen shows.
            case R.id.yingmi_question_rl_one_1:
                checkRadio(groupOne, R.id.frg_yingmi_question_one_rb_1);
                oneAnswer = 0;
                break;
            case R.id.yingmi_question_rl_one_2:
                checkRadio(groupOne, R.id.frg_yingmi_question_one_rb_2);
                oneAnswer = 1;
                break;
            case R.id.yingmi_question_rl_one_3:
                checkRadio(groupOne, R.id.yingmi_frg_question_one_rb_3);
                oneAnswer = 2;
                break;
            case R.id.yingmi_question_rl_one_4:
                checkRadio(groupOne, R.id.frg_yingmi_question_one_rb_4);
                oneAnswer = 3;
                break;
            case R.id.yingmi_question_rl_one_5:
                checkRadio(groupOne, R.id.frg_yingmi_question_one_rb_5);
                oneAnswer = 4;
                break;

            // Question two uses the same row-to-index mapping, writing twoAnswer.
            case R.id.yingmi_question_rl_two_1:
                checkRadio(groupTwo, R.id.frg_yingmi_question_two_rb_1);
                twoAnswer = 0;
                break;
            case R.id.yingmi_question_rl_two_2:
                checkRadio(groupTwo, R.id.frg_yingmi_question_two_rb_2);
                twoAnswer = 1;
                break;
            case R.id.yingmi_question_rl_two_3:
                checkRadio(groupTwo, R.id.yingmi_frg_question_two_rb_3);
                twoAnswer = 2;
                break;
            case R.id.yingmi_question_rl_two_4:
                checkRadio(groupTwo, R.id.frg_yingmi_question_two_rb_4);
                twoAnswer = 3;
                break;
            case R.id.yingmi_question_rl_two_5:
                checkRadio(groupTwo, R.id.frg_yingmi_question_two_rb_5);
                twoAnswer = 4;
                break;

            // Question three uses the same mapping, writing threeAnswer.
            case R.id.yingmi_question_rl_three_1:
                checkRadio(groupThree, R.id.frg_yingmi_question_three_rb_1);
                threeAnswer = 0;
                break;
            case R.id.yingmi_question_rl_three_2:
                checkRadio(groupThree, R.id.frg_yingmi_question_three_rb_2);
                threeAnswer = 1;
                break;
            case R.id.yingmi_question_rl_three_3:
                checkRadio(groupThree, R.id.yingmi_frg_question_three_rb_3);
                threeAnswer = 2;
                break;
            case R.id.yingmi_question_rl_three_4:
                checkRadio(groupThree, R.id.frg_yingmi_question_three_rb_4);
                threeAnswer = 3;
                break;
            case R.id.yingmi_question_rl_three_5:
                checkRadio(groupThree, R.id.frg_yingmi_question_three_rb_5);
                threeAnswer = 4;
                break;


            // Question four uses the same mapping, writing fourAnswer.
            case R.id.yingmi_question_rl_four_1:
                checkRadio(groupFour, R.id.frg_yingmi_question_four_rb_1);
                fourAnswer = 0;
                break;
            case R.id.yingmi_question_rl_four_2:
                checkRadio(groupFour, R.id.frg_yingmi_question_four_rb_2);
                fourAnswer = 1;
                break;
            case R.id.yingmi_question_rl_four_3:
                checkRadio(groupFour, R.id.yingmi_frg_question_four_rb_3);
                fourAnswer = 2;
                break;
            case R.id.yingmi_question_rl_four_4:
                checkRadio(groupFour, R.id.frg_yingmi_question_four_rb_4);
                fourAnswer = 3;
                break;
            case R.id.yingmi_question_rl_four_5:
                checkRadio(groupFour, R.id.frg_yingmi_question_four_rb_5);
                fourAnswer = 4;
                break;


            // Question five uses the same mapping, writing fiveAnswer.
            case R.id.yingmi_question_rl_five_1:
                checkRadio(groupFive, R.id.frg_yingmi_question_five_rb_1);
                fiveAnswer = 0;
                break;
            case R.id.yingmi_question_rl_five_2:
                checkRadio(groupFive, R.id.frg_yingmi_question_five_rb_2);
                fiveAnswer = 1;
                break;
            case R.id.yingmi_question_rl_five_3:
                checkRadio(groupFive, R.id.yingmi_frg_question_five_rb_3);
                fiveAnswer = 2;
                break;
            case R.id.yingmi_question_rl_five_4:
                checkRadio(groupFive, R.id.frg_yingmi_question_five_rb_4);
                fiveAnswer = 3;
                break;
            case R.id.yingmi_question_rl_five_5:
                checkRadio(groupFive, R.id.frg_yingmi_question_five_rb_5);
                fiveAnswer = 4;
                break;
        }
    }

    /**
     * The layout is inflated without attaching it to container, as Fragment requires. Binding must
     * come before initView, which calls check on the bound groups.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ying_mi_question, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reads the route code, sets the title, and restores or defaults the five selections.
     */
    private void initView() {
        activity = (YingMiQuestionUI) this.getActivity();
        // Flags are read here once, so goOn sees the value the screen was launched with.
        intentFlags = activity.getIntent().getFlags();

        // The title view belongs to the activity's layout, not to this fragment's inflated view,
        // so it is looked up through the activity; the text set here names the risk tolerance
        // questionnaire.
        titleView = (TextView) activity.findViewById(R.id.common_title);
        titleView.setText("风险承受能力调查问卷");
        // This holds the answers string written by submitAnswers after a code-200 reply, in the
        // same five-index form, for example 2,0,4,1,3.
        String ying_mi_question = CacheUtils.getString(UIUtils.getAppContext(), "ying_mi_question");

        // With no cached answers, each group checks its first option; the answer fields already
        // hold 0, so the screen and the fields agree.
        if (TextUtils.isEmpty(ying_mi_question)) {
            groupOne.check(R.id.frg_yingmi_question_one_rb_1);
            groupTwo.check(R.id.frg_yingmi_question_two_rb_1);
            groupThree.check(R.id.frg_yingmi_question_three_rb_1);
            groupFour.check(R.id.frg_yingmi_question_four_rb_1);
            groupFive.check(R.id.frg_yingmi_question_five_rb_1);
        } else {
            try {
                // The cache string "1,3,0,2,4" sets oneAnswer to 1 and checks question one's
                // second button, twoAnswer to 3 and question two's fourth button, and so on. With
                // fewer than five parts or a part that is not a number, the exception is swallowed
                // after the earlier answers have been stored, and none of the check calls below
                // runs.
                String[] questionArray = ying_mi_question.split(",");
                oneAnswer = Integer.parseInt(questionArray[0]);
                twoAnswer = Integer.parseInt(questionArray[1]);
                threeAnswer = Integer.parseInt(questionArray[2]);
                fourAnswer = Integer.parseInt(questionArray[3]);
                fiveAnswer = Integer.parseInt(questionArray[4]);
                // The check methods get the raw strings, not the parsed ints. A part such as "7"
                // parses into the answer field but checks no button.
                checkOneAnswer(questionArray[0]);
                checkTwoAnswer(questionArray[1]);
                checkThreeAnswer(questionArray[2]);
                checkFourAnswer(questionArray[3]);
                checkFiveAnswer(questionArray[4]);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps an answer string "0" to "4" to question one's radio button; any other string leaves the
     * group as it is. Index 2 maps to the yingmi_frg_-prefixed id.
     */
    private void checkOneAnswer(String answer) {
        if ("0".equals(answer)) {
            groupOne.check(R.id.frg_yingmi_question_one_rb_1);
        } else if ("1".equals(answer)) {
            groupOne.check(R.id.frg_yingmi_question_one_rb_2);
        } else if ("2".equals(answer)) {
            groupOne.check(R.id.yingmi_frg_question_one_rb_3);
        } else if ("3".equals(answer)) {
            groupOne.check(R.id.frg_yingmi_question_one_rb_4);
        } else if ("4".equals(answer)) {
            groupOne.check(R.id.frg_yingmi_question_one_rb_5);
        }
    }

    /**
     * Same mapping as checkOneAnswer, applied to groupTwo.
     */
    private void checkTwoAnswer(String answer) {
        if ("0".equals(answer)) {
            groupTwo.check(R.id.frg_yingmi_question_two_rb_1);
        } else if ("1".equals(answer)) {
            groupTwo.check(R.id.frg_yingmi_question_two_rb_2);
        } else if ("2".equals(answer)) {
            groupTwo.check(R.id.yingmi_frg_question_two_rb_3);
        } else if ("3".equals(answer)) {
            groupTwo.check(R.id.frg_yingmi_question_two_rb_4);
        } else if ("4".equals(answer)) {
            groupTwo.check(R.id.frg_yingmi_question_two_rb_5);
        }
    }

    /**
     * Same mapping, applied to groupThree.
     */
    private void checkThreeAnswer(String answer) {
        if ("0".equals(answer)) {
            groupThree.check(R.id.frg_yingmi_question_three_rb_1);
        } else if ("1".equals(answer)) {
            groupThree.check(R.id.frg_yingmi_question_three_rb_2);
        } else if ("2".equals(answer)) {
            groupThree.check(R.id.yingmi_frg_question_three_rb_3);
        } else if ("3".equals(answer)) {
            groupThree.check(R.id.frg_yingmi_question_three_rb_4);
        } else if ("4".equals(answer)) {
            groupThree.check(R.id.frg_yingmi_question_three_rb_5);
        }
    }

    /**
     * Same mapping, applied to groupFour.
     */
    private void checkFourAnswer(String answer) {
        if ("0".equals(answer)) {
            groupFour.check(R.id.frg_yingmi_question_four_rb_1);
        } else if ("1".equals(answer)) {
            groupFour.check(R.id.frg_yingmi_question_four_rb_2);
        } else if ("2".equals(answer)) {
            groupFour.check(R.id.yingmi_frg_question_four_rb_3);
        } else if ("3".equals(answer)) {
            groupFour.check(R.id.frg_yingmi_question_four_rb_4);
        } else if ("4".equals(answer)) {
            groupFour.check(R.id.frg_yingmi_question_four_rb_5);
        }
    }

    /**
     * Same mapping, applied to groupFive.
     */
    private void checkFiveAnswer(String answer) {
        if ("0".equals(answer)) {
            groupFive.check(R.id.frg_yingmi_question_five_rb_1);
        } else if ("1".equals(answer)) {
            groupFive.check(R.id.frg_yingmi_question_five_rb_2);
        } else if ("2".equals(answer)) {
            groupFive.check(R.id.yingmi_frg_question_five_rb_3);
        } else if ("3".equals(answer)) {
            groupFive.check(R.id.frg_yingmi_question_five_rb_4);
        } else if ("4".equals(answer)) {
            groupFive.check(R.id.frg_yingmi_question_five_rb_5);
        }
    }

    /** Goes on by the route code in the launching intent's flags. */
    private void goOn() {
        // A screen the user has already left goes on nowhere.
        if (getActivity() == null) {
            return;
        }
        if (12 == intentFlags) {
            // Route 12 passes the launching intent's switchBuy extra on; jumpToBuyGroup turns 2
            // into 2 and any other value into 3.
            int switchBuy = activity.getIntent().getExtras().getInt("switchBuy");
            jumpToBuyGroup(switchBuy);
        } else if (13 == intentFlags) {
            ToolsUtils.dismissProgressDialog(progressDialog);
            Intent intent = new Intent(UIUtils.getAppContext(), FundMarkFundMessage.class);
            intent.setFlags(11);
            intent.putExtras(activity.getIntent().getExtras());
            startActivity(intent);
            activity.finish();
        } else if (14 == intentFlags) {
            jumpToBuyGroup(3);
        } else if (15 == intentFlags) {
            ToolsUtils.dismissProgressDialog(progressDialog);
            startActivity(new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class));
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * 问题提交
     */
    private void submitAnswers() {

        // The URL is built as the cached port string followed by the cached host string and then
        // the path, so the cache must hold both in that form.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        final String postUrl = port + host + "/pl/account/set_risk";

        // The answers are joined in question order; for example, indices 2, 0, 4, 1 and 3 give
        // "2,0,4,1,3". The same string is sent as selectors and, if accepted, cached.
        final String answers = oneAnswer + "," + twoAnswer + "," + threeAnswer + "," + fourAnswer + "," +
                fiveAnswer;

        // Sends uid, uuid, token and selectors as the request's parameters; the callbacks below
        // decide what is cached and then call goOn.
        OkHttpClientManager.postAsync(postUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                goOn();
            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    // Only code 200 counts as accepted; any other code shows the server's msg text
                    // and leaves the cache alone.
                    int code = (int) jsonResponse.get("code");
                    if (200 == code) {
                        ToolsUtils.showToast("问题提交成功");
                        // Caching here lets the next initView restore exactly what was accepted.
                        CacheUtils.putString(UIUtils.getAppContext(), "ying_mi_question", answers);
                        if (jsonResponse.has("data")) {
                            JSONObject data = jsonResponse.getJSONObject("data");
                            UserBean userBean = ToolsUtils.loadUserBean();
                            try {
                                // riskGrade arrives as a string and is parsed into userBean.risk.
                                // If it is missing or not a number, the inner catch skips saving,
                                // so the stored user keeps its old risk.
                                userBean.risk = Integer.parseInt(data.getString("riskGrade"));
                                ToolsUtils.saveUserBean(userBean);
                            } catch (Exception e) {

                            }

                        }

                    } else {
                        ToolsUtils.showToast(jsonResponse.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every parsed or unparsed reply, so routing does not depend on the
                // answers being accepted.
                goOn();
            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuId), new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("selectors", answers));
    }

    /**
     * RadioGroup.check also unchecks the group's previously checked button, which keeps one option
     * per question.
     */
    private void checkRadio(RadioGroup group, int radioId) {
        group.check(radioId);
    }

    /**
     * Fetches group data with the stored credentials and opens BuyGroupUI with it; switchBuy only
     * chooses the flag put into the bundle.
     */
    private void jumpToBuyGroup(final int switchBuy) {

        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuId = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        final String postUrl = port + host + "/group/simple";

        OkHttpClientManager.postAsync(postUrl, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure this only prints, so the screen stays open with no route taken.
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the fragment has left its activity; starting an
                // activity then would fail, so it returns.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    int code = (int) jsonResponse.get("code");
                    if (200 == code) {
                        JSONObject jsData = (JSONObject) jsonResponse.get("data");
                        // The data object goes through MyGroupBean and back to JSON, so the bundle
                        // carries only the fields that MyGroupBean maps.
                        MyGroupBean myGroupBean = gson.fromJson(jsData.toString(), MyGroupBean.class);

                        Intent intent = new Intent(activity, BuyGroupUI.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("myGroupBean", gson.toJson(myGroupBean));
                        // Worked example: switchBuy 2 keeps flag 2; 0, 1, 3 or any other value
                        // gives 3.
                        int flag = 3;
                        if (switchBuy == 2) {
                            flag = 2;
                        }
                        bundle.putInt("switchBuy", flag);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // A reply other than 200 skips this block, so no next screen is opened and
                        // the questionnaire stays.
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuId), new OkHttpClientManager.Param("token", token));
    }
}
