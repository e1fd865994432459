/*
 * Runs a five-question quiz in a ViewPager, then sends the chosen answers to the server and opens
 * the result screen. onCreate binds the views, and initView builds the step indicators, the five
 * question fragments and the pager adapter. onClick then moves currentIndex between 0 and 5: on
 * next, collectAnswer appends the current fragment's answer to selections, and on previous,
 * undoSelection drops the last one. Reaching index 5 joins selections into one string and
 * submitAnswers posts it. A code-200 reply goes through resultHandler, which saves flags, posts a
 * "reloading" event and starts QuestionResult with the level.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.QuestionFive;
import com.jallerex.plan.fragment.QuestionFour;
import com.jallerex.plan.fragment.QuestionOne;
import com.jallerex.plan.fragment.QuestionThree;
import com.jallerex.plan.fragment.QuestionTwo;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.QuestionResult;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.act_question_iv_first)
    ImageView firstIcon;
    @Bind(R.id.act_question_tv_first)
    TextView firstLabel;
    @Bind(R.id.act_question_iv_second)
    ImageView secondIcon;
    @Bind(R.id.act_question_tv_second)
    TextView secondLabel;
    @Bind(R.id.act_question_iv_third)
    ImageView thirdIcon;
    @Bind(R.id.act_question_tv_third)
    TextView thirdLabel;
    @Bind(R.id.act_question_iv_fourth)
    ImageView fourthIcon;
    @Bind(R.id.act_question_tv_fourth)
    TextView fourthLabel;
    @Bind(R.id.act_question_iv_fifth)
    ImageView fifthIcon;
    @Bind(R.id.act_question_tv_fifth)
    TextView fifthLabel;
    @Bind(R.id.act_question_mid_content)
    ViewPager contentPager;
    @Bind(R.id.act_question_tv_pre)
    TextView prevView;
    @Bind(R.id.act_question_btn_next)
    Button nextButton;

    /**
     * Indicator icons and labels in question order, so index i of each list matches pager page i
     * and currentIndex.
     */
    private List<ImageView> iconViews;
    private List<TextView> labelViews;

    /**
     * Step shown: 0 to 4 are question pages, and 5 means all five are answered and submission has
     * started.
     */
    private int currentIndex;

    private QuestionOne questionOne;
    private QuestionTwo questionTwo;
    private QuestionThree questionThree;
    private QuestionFour questionFour;
    private QuestionFive questionFive;

    private List<Fragment> fragments;

    private ProgressDialog progressDialog;

    /**
     * Answers in question order, one entry per step passed with next; while the user moves by next
     * and previous, its size equals currentIndex.
     */
    private List<String> selections = new ArrayList<>();
    /**
     * Value of the "welcome2question" extra, read in initView; when the extra is absent it is null
     * and isFromWelcome returns false.
     */
    private String entrySource;

    private static final int submitMessage = 1;
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == submitMessage) {
                ToolsUtils.dismissProgressDialog(progressDialog);
                // Marks that an answer exists and clears the first-run flag before leaving, so
                // code reading these keys later sees the quiz as done.
                CacheUtils.putBoolean(UIUtils.getAppContext(), "have_answer", true);
                CacheUtils.putBoolean(UIUtils.getAppContext(),"v2_key_is_first",false);
                // Posts the plain string "reloading" on the default bus for any subscriber.
                EventBus.getDefault().post("reloading");
                String level = (String) msg.obj;
                String source = getIntent().getStringExtra("eduandold2where");
                Intent intent = new Intent(UIUtils.getAppContext(),QuestionResult.class);
                // Each extra is passed on only when present, so QuestionResult sees the same entry
                // route as this screen.
                if(isFromWelcome()){
                    intent.putExtra("welcome2question","welcome2question");
                }
                if(!TextUtils.isEmpty(source)){
                    intent.putExtra("eduandold2where",source);
                }
                intent.putExtra("level",level);
                startActivity(intent);
                // Finishing removes the quiz from the back stack, so going back from the result
                // screen does not return to it.
                finish();
            }
        }
    };

    private boolean isFromWelcome() {
        return "welcome2question".equals(entrySource);
    }

    /**
     * s is the comma-joined answer list built in onClick. The post is asynchronous. The progress
     * dialog shown before the call is dismissed directly on error, on a non-200 code and on bad
     * JSON, and by resultHandler on code 200.
     */
    private void submitAnswers(String s) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // TextUtils.isEmpty treats null as empty, so a missing uid is sent as an empty string
        // instead of null.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        // Joins the cached "port" and "host" values, in that order, in front of the path.
        String url = port + host + "/v2/account/answer";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The cast requires "code" to be a JSON integer.
                    int responseCode = (Integer) jsonObject.get("code");
                    // Only code 200 leads on to the result screen; another code closes the dialog
                    // and shows the server's msg.
                    if (200 == responseCode) {
                        // Stays empty when the reply has no "data" object, and that empty level is
                        // still passed on to the result screen.
                        String answer_level = "";
                        if (jsonObject.has("data")) {
                            answer_level = jsonObject.getJSONObject("data").getString("level");
                            // The level is stored under two cache keys as well as being sent in
                            // the message.
                            CacheUtils.putString(UIUtils.getAppContext(), "answer_level", answer_level);
                            CacheUtils.putString(UIUtils.getAppContext(), "old_plan_test", answer_level);
                        }
                        // Message.obtain takes a pooled message; "what" marks it so handleMessage
                        // acts on it and ignores other codes.
                        Message msg = Message.obtain();
                        msg.what = submitMessage;
                        msg.obj = answer_level;
                        resultHandler.sendMessage(msg);
                    } else {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.dismissProgressDialog(progressDialog);
                    ToolsUtils.showToast("网络异常，请稍后重试");
                }
            }
        }, new OkHttpClientManager.Param("token", token), new OkHttpClientManager.Param("uid", uid), new OkHttpClientManager.Param("uuid", uuid), new OkHttpClientManager.Param("selections", s));
    }

    /**
     * Must run after ButterKnife.bind, since every bound field is used here; entrySource is read
     * first so isFromWelcome works for later clicks.
     */
    private void initView() {
        progressDialog = new ProgressDialog(this);
        entrySource = getIntent().getStringExtra("welcome2question");
        //初始化首个问题
        titleView.setText("\u521b\u5efa\u7ec4\u5408");
        // Only the first step starts as in progress; the other steps keep their layout images
        // until next or previous redraws them.
        firstIcon.setImageResource(R.drawable.answering);
        // Made invisible rather than gone so the layout keeps its place; there is nothing before
        // the first question.
        prevView.setVisibility(View.INVISIBLE);
        currentIndex = 0;

        iconViews = new ArrayList<>();
        iconViews.add(firstIcon);
        iconViews.add(secondIcon);
        iconViews.add(thirdIcon);
        iconViews.add(fourthIcon);
        iconViews.add(fifthIcon);

        labelViews = new ArrayList<>();
        labelViews.add(firstLabel);
        labelViews.add(secondLabel);
        labelViews.add(thirdLabel);
        labelViews.add(fourthLabel);
        labelViews.add(fifthLabel);

        //初始fragment
        fragments = new ArrayList<>();
        // Kept in fields as well as in the list, because collectAnswer asks each fragment for its
        // selected value by step index.
        questionOne = new QuestionOne();
        questionTwo = new QuestionTwo();
        questionThree = new QuestionThree();
        questionFour = new QuestionFour();
        questionFive = new QuestionFive();
        fragments.add(questionOne);
        fragments.add(questionTwo);
        fragments.add(questionThree);
        fragments.add(questionFour);
        fragments.add(questionFive);

        // ContentAdapter returns the instances held in fragments, the same ones collectAnswer
        // queries.
        contentPager.setAdapter(new ContentAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.common_back, R.id.act_question_tv_pre, R.id.act_question_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.act_question_tv_pre:
                // Moves back one step and never below 0; for example, 3 becomes 2.
                currentIndex = currentIndex == 0 ? currentIndex : --currentIndex;
                // Drops the answer of the step being returned to, which next appended when it left
                // that step; returning from 3 to 2 removes the third entry.
                undoSelection(currentIndex);//撤销当前题目的选择
                contentPager.setCurrentItem(currentIndex);
                prevView.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
                // Resets every later step to unanswered and shows its label again; from step 2,
                // this touches steps 4 and 3.
                for (int i = 4; i > currentIndex; i--) {
                    iconViews.get(i).setImageResource(R.drawable.no_answer);
                    labelViews.get(i).setVisibility(View.VISIBLE);
                }
                iconViews.get(currentIndex).setImageResource(R.drawable.answering);
                labelViews.get(currentIndex).setVisibility(View.VISIBLE);
                nextButton.setText("下一题");
                break;
            case R.id.act_question_btn_next:
                // collectAnswer both reads the current answer and, when it is non-empty, appends
                // it to selections, so the quiz advances only after an answer is recorded; at
                // index 5 it returns "" and only the toast shows.
                if (TextUtils.isEmpty(collectAnswer(currentIndex))) {
                    ToolsUtils.showToast("请选择问题.");
                } else {
                    // Advances one step, capped at 5; 4 becomes 5, which triggers submission
                    // below, and 5 stays 5.
                    currentIndex = currentIndex==5?5:++currentIndex;
                    contentPager.setCurrentItem(currentIndex);
                    // The button label changes once currentIndex reaches 4, the last question
                    // page.
                    nextButton.setText(currentIndex < 4 ? "下一题" : "完成");
                    prevView.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
                    // Marks every step before the current one as answered and hides its label; at
                    // 5 this covers all five steps.
                    for (int i = 0; i < currentIndex; i++) {
                        iconViews.get(i).setImageResource(R.drawable.had_answer);
                        labelViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    // Index 5 has no indicator, so the in-progress icon is set only for steps 0 to
                    // 4.
                    if (currentIndex < 5) {
                        iconViews.get(currentIndex).setImageResource(R.drawable.answering);

                    }
                    if (currentIndex == 5) {
                        if (isFromWelcome()) {
                            ToolsUtils.logUmengEvent("newer_cp_wancheng");
                        }
                        ToolsUtils.showProgressDialog(progressDialog, this);
                        // List.toString gives "[a, b, c]"; removing the brackets and every space
                        // leaves "a,b,c", and any space inside an answer is removed too.
                        String s = selections.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                        submitAnswers(s);
                    }
                }
                break;
        }
    }

    /**
     * Serves the question fragments from the list built in initView, so that list must be filled
     * before the adapter is set.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        public ContentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Both branches return fragments.size(), which is 5 here.
            return fragments.size() == 0 ? 0 : fragments.size();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before binding, because binding looks the views up in it.
        setContentView(R.layout.activity_question_ui);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Indexes 0 to 4 remove the last entry. Any other index leaves the list unchanged.
     */
    private void undoSelection(int i) {
        // Called with the index already moved back. Every handled case removes the final entry, so
        // it relies on selections holding at least one entry, which next provides before previous
        // becomes visible.
        switch (i) {
            case 0:
                selections.remove(selections.size() - 1);
                System.out.println(selections.toString());
                break;
            case 1:
                //撤销对当前题的选择
                selections.remove(selections.size() - 1);
                System.out.println(selections.toString());
                break;
            case 2:

                selections.remove(selections.size() - 1);
                System.out.println(selections.toString());
                break;
            case 3:
            case 4:
                selections.remove(selections.size() - 1);
                System.out.println(selections.toString());
                break;
        }
    }

    /**
     * Returns "" for any index outside 0 to 4, and only a non-empty answer is appended, so a blank
     * selection neither advances the quiz nor grows selections.
     */
    private String collectAnswer(int i) {
        String answer = "";
        switch (i) {
            case 0:
                answer = questionOne.getSelectedValue();
                // Steps 0 to 3 log an event for users who came from the welcome screen; step 4
                // logs none here, and completion is logged in onClick instead.
                if(isFromWelcome()) {
                    ToolsUtils.logUmengEvent("newer_cp_diyiti");
                }
                break;
            case 1:
                answer = questionTwo.getSelectedValue();
                if(isFromWelcome()) {
                    ToolsUtils.logUmengEvent("newer_cp_dierti");
                }
                break;
            case 2:
                answer = questionThree.getSelectedValue();
                if(isFromWelcome()) {
                    ToolsUtils.logUmengEvent("newer_cp_disanti");
                }
                break;
            case 3:
                answer = questionFour.getSelectedValue();
                if(isFromWelcome()) {
                    ToolsUtils.logUmengEvent("newer_cp_disiti");
                }
                break;
            case 4:
                answer = questionFive.getSelectedValue();
                break;
        }
        if (!TextUtils.isEmpty(answer)) {
            selections.add(answer);
        }
        return answer;
    }
}
