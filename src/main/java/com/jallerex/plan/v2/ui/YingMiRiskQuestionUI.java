/*
 * Shows a risk tolerance questionnaire fetched from the server, lets the user pick one answer per
 * question, and submits the picks to get a risk grade. onCreate binds views and calls loadSurvey,
 * whose network callback parses the questions and hands them to handler. The handler builds one
 * RadioGroup per question into questionContainer and records each button id's answer value in
 * choiceValues. On commit, getSelectedChoices reads each group's checked id in order and
 * submitAnswers posts them. On success the returned grade goes into the cached user, and the
 * result dialog then posts a FinishQuestionEvent and closes the activity.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.eventbus.FinishQuestionEvent;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.QuesionsBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YingMiRiskQuestionUI extends BaseActivity {

    @Bind(R.id.ll_quesion_container)
    LinearLayout questionContainer;

    @Bind(R.id.frg_commit_yingmi_question)
    Button commitButton;

    /**
     * 头部
     */
    @Bind(R.id.common_back)
    TextView backButton;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_robot_chat)
    ImageView robotChatView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    ProgressDialog progressDialog;
    /**
     * Replaced as a whole by the list sent with MSG_LOAD_QUESTIONS, and empty until the survey
     * arrives.
     */
    List<QuesionsBean> questions = new ArrayList<>(); //所有问题集合

    /**
     * One RadioGroup per question, in question order; getSelectedChoices relies on this order to
     * line answers up with questions.
     */
    List<RadioGroup> groups = new ArrayList<>();
    /**
     * Maps a generated RadioButton id to its 1-based choice number as text, e.g. id 203 maps to
     * "3".
     */
    Map<Integer,String> choiceValues = new HashMap<>();
    String riskGrade="";//风险评估结果
    /**
     * Kept as text: showResultDialog treats "1" as the flag being set, and submitAnswers
     * overwrites both grade fields from the server reply.
     */
    String minRiskGrade="0";//最保守
    private static  final int MSG_LOAD_QUESTIONS=1;
    private static final int MSG_SHOW_RESULT=2;

    /**
     * Bound to the thread that creates the activity, so the network callbacks reach the views only
     * through these messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_LOAD_QUESTIONS:
                    questions= (List<QuesionsBean>) msg.obj;
                    buildQuestions();
                    // Must follow buildQuestions, because it only walks the groups that
                    // buildQuestions has already added.
                    bindCheckListeners();
                    break;
                case MSG_SHOW_RESULT:
                    showResultDialog();
                    break;
            }
        }
    };

    /**
     * 拼接所选答案，每项后带逗号
     */
    private String getSelectedChoices() {
        StringBuilder sb=new StringBuilder();
        // Groups are walked in question order, so answering three questions with the second, first
        // and fourth choice gives "2,1,4,".
        for (RadioGroup group:groups){
            int checkedId=group.getCheckedRadioButtonId();
            sb.append(choiceValues.get(checkedId)+",");
        }
        return sb.toString();
    }

    /**
     * 获取调查内容
     */
    private void loadSurvey() {
        // Both callbacks close this dialog: the error path directly, and the success path in
        // finally, whatever the response code.
        ToolsUtils.showProgressDialog(progressDialog, this);
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        String token=CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uuid=CacheUtils.getString(UIUtils.getAppContext(),"device_id");
        // The URL is a plain concatenation of the cached port and host values followed by the
        // path.
        String url = port + host + "/v2/fund_account_info/get_survey";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Only a code of 200 yields questions; any other code leaves the container
                    // empty with no message.
                    if (200==(Integer)jsonObject.get("code")){
                        JSONArray jsonArray=jsonObject.getJSONArray("data");
                        List<QuesionsBean> list=new ArrayList<QuesionsBean>();
                        for(int i=0,count=jsonArray.length();i<count;i++){
                            // Each array element is parsed on its own by Gson, keeping server
                            // order, which later sets the question numbers.
                            QuesionsBean quesions=gson.fromJson(jsonArray.get(i).toString(),QuesionsBean.class);
                            list.add(quesions);
                        }
                        // The list is posted to handler rather than used here, so the views are
                        // built on the handler's thread.
                        Message msg=Message.obtain();
                        msg.what=MSG_LOAD_QUESTIONS;
                        msg.obj=list;
                        handler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        },new OkHttpClientManager.Param("uid",uid),
                new OkHttpClientManager.Param("uuid",uuid),
                new OkHttpClientManager.Param("token",token));
    }

    private void bindCheckListeners(){
        for (RadioGroup group:groups){
            // Each listener checks the id it was told about and logs it; the answer itself is read
            // later from the group, not stored here.
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    group.check(checkedId);
                    LogUtils.log(checkedId+"-------");
                }
            });
        }
    }

    private void buildQuestions(){
        for (int i=0;i<questions.size();i++) {
            QuesionsBean quesion = questions.get(i);
            // getAnswer is compared with the 0-based index j, so 0 pre-checks the first choice and
            // a value outside the range checks none.
            int checkedPosition = quesion.getAnswer();
            TextView tvQuesion = new TextView(this);
            RadioGroup group = new RadioGroup(this);
            for (int j = 0; j < quesion.getChoices().size(); j++) {
                String choice = quesion.getChoices().get(j);
                RadioButton rb = new RadioButton(this);
                rb.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT));
                rb.setPadding(0,20,10,20);
                rb.setButtonDrawable(R.drawable.safe_radiobtn);

                rb.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                rb.setTextColor(getResources().getColorStateList(R.color.radio_rl_font_selector));
                rb.setBackground(getResources().getDrawable(R.drawable.radio_rl_bg_selector));
                rb.setText(choice);

                // Ids encode question and choice, e.g. the second choice (j=1) of the third
                // question (i=2) gets 3*100+1+1 = 302. Ids stay unique only while a question has
                // fewer than 100 choices.
                int choiceId=(i+1)*100+j+1;
                rb.setId((i+1)*100+j+1);//设置id
                // The stored value is the 1-based choice number, which is what gets submitted.
                choiceValues.put(choiceId, String.valueOf(j + 1));//保存选项的值
                // Checking before addView lets the RadioGroup take this button as its checked
                // child when it is added.
                if (checkedPosition == j) {
                    rb.setChecked(true);
                }
                // A 1-pixel divider goes before each choice, so the group alternates divider and
                // button.
                View lineView=new View(this);
                lineView.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,1));
                lineView.setBackgroundResource(R.color.main_bg_gray);
                group.addView(lineView);
                group.addView(rb);
            }
            // The shown number is 1-based, matching the hundreds part of the ids built above.
            tvQuesion.setText((i + 1) + "．" + quesion.getText());
            tvQuesion.setTextColor(UIUtils.getResources().getColor(R.color.question_rb_color));
            tvQuesion.setTextSize(16);
            tvQuesion.setPadding(20, 20, 10, 20);
            questionContainer.addView(tvQuesion);
            questionContainer.addView(group);
            // groups gets one entry per question, in the same order the questions are shown.
            groups.add(group);
        }
    }
    private void showResultDialog() {
        // The text comes from riskGrade and minRiskGrade as set by submitAnswers, and the boolean
        // is true only when minRiskGrade is "1". When the dialog reports dismissal, listeners are
        // told through EventBus and this screen finishes.
        ShowYingmiDialogUtils.showAnswerResultDialog(this, ToolsUtils.getRiskGradeText(riskGrade, minRiskGrade),
                "重新测评", "确定", minRiskGrade.equals("1"),
                new ShowYingmiDialogUtils.AfterDismissInterface() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new FinishQuestionEvent(1));
                YingMiRiskQuestionUI.this.finish();
            }
        });
    }

    private void submitAnswers(String answers){
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        String url = port + host + "/v2/fund_account_info/answer_risk_survey";
        String uuid=CacheUtils.getString(UIUtils.getAppContext(),"device_id");
        // terminalInfo joins model, system version and app version with slashes.
        String terminalInfo = ToolsUtils.getDeviceModel() + "/" + ToolsUtils.getSystemVersion() +"/"+ToolsUtils.getVersionName(this);
        // The current time in milliseconds serves as the reference number, so each submit sends a
        // new one.
        String referenceNo = String.valueOf(System.currentTimeMillis()); // 参考号

        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(200==(Integer)jsonObject.get("code")){
                        JSONObject dataJson=jsonObject.getJSONObject("data");
                        JSONObject fundAccountInfo=dataJson.getJSONObject("fundAccountInfo");
                        UserBean userBean = ToolsUtils.loadUserBean();

                        // Both grade fields are updated on the activity and on the cached user
                        // before the dialog is requested, so showResultDialog reads the new
                        // values.
                        riskGrade=fundAccountInfo.getString("riskGrade5");//更新风险等级
                        minRiskGrade=fundAccountInfo.getString("isMinRiskGrade");
                        userBean.riskGrade5 = riskGrade;
                        // Only a non-empty flag is parsed; an empty one leaves the cached user's
                        // previous value in place.
                        if (!TextUtils.isEmpty(minRiskGrade)) {
                            userBean.isMinRiskGrade = Integer.parseInt(minRiskGrade);
                        }
                        ToolsUtils.saveUserBean(userBean);
                        handler.sendEmptyMessage(MSG_SHOW_RESULT);
                    }else {
                        // Any code other than 200 shows the server's msg text as a toast.
                        ToolsUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        },new OkHttpClientManager.Param("token",token),
                new OkHttpClientManager.Param("uid",uid),
                new OkHttpClientManager.Param("uuid",uuid),
                new OkHttpClientManager.Param("selections",answers),
                new OkHttpClientManager.Param("terminalType","3"),
                new OkHttpClientManager.Param("terminalInfo",terminalInfo),
                new OkHttpClientManager.Param("referenceNo",referenceNo));
    }

    private void initView(){
        titleView.setText("风险承受能力调查问卷");
        // The dialog must exist before loadSurvey, which onCreate calls right after this.
        progressDialog=new ProgressDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_mi_risk_question_ui);
        // Binding must follow setContentView so the ids can be found, and precede initView, which
        // uses titleView.
        ButterKnife.bind(this);
        initView();
        loadSurvey();
    }

    @OnClick({R.id.frg_commit_yingmi_question,R.id.common_back})
    public void onClick(View view){
        if (view.getId() == R.id.frg_commit_yingmi_question){//提交答案
            String answers=getSelectedChoices();
            // The string is empty only when no question groups exist, since each group adds at
            // least a comma.
            if (answers.isEmpty()) {
                return;
            }
            LogUtils.log(answers.substring(0, answers.length() - 1));
            // The trailing comma is cut off, so "2,1,4," is sent as "2,1,4".
            submitAnswers(answers.substring(0, answers.length() - 1));
        } else if(view.getId() == R.id.common_back){
            finish();
        }
    }
}
