/*
 * Collects three answers for an education-fund estimate through action-sheet pickers and posts
 * them to the server: a number of children, the youngest child's age, and where higher education
 * should take place. onCreateView binds the views, then initView creates the empty option lists
 * and reads state from the host activity, then initOptions fills the lists. A tap on a row opens
 * showOptionDialog with that row's list, and the picked text is written into the row's TextView.
 * The next button reads those TextViews back, and submitEduPlan turns them into request
 * parameters. On success it caches the returned plan and either goes back or shows
 * EduCalculate2Fragment.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.EduMoneyPlanBean;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EduCalculate1Fragment extends Fragment {

    @Bind(R.id.frg_education_tv_has_child)
    TextView hasChildText;
    @Bind(R.id.frg_education_rl_has_child)
    RelativeLayout hasChildLayout;
    @Bind(R.id.frg_education_tv_child_old)
    TextView childOldText;
    @Bind(R.id.frg_education_rl_child_old)
    RelativeLayout childOldLayout;
    @Bind(R.id.frg_education_tv_child_edu)
    TextView childEduText;
    @Bind(R.id.frg_education_rl_child_edu)
    RelativeLayout childEduLayout;
    @Bind(R.id.frg_education_btn)
    Button nextButton;
    /**
     * Host activity, cast in initView; it supplies fromPage and owns the shared go view hidden on
     * this screen.
     */
    private EducationPlanUI eduActivity;
    private TextView goButton;
    /**
     * Overwritten from the activity in initView; the value "edu_plan_test" makes a successful
     * submit press back instead of opening the result fragment.
     */
    private String fromPage = "";

    private List<String> hasChildOptions;
    private List<String> childOldOptions;
    private List<String> childEduOptions;
    /**
     * Maps each destination label shown in the third picker to the code sent as the nation
     * parameter; its key order is the order the picker shows.
     */
    private Map<String,String> nationCodes;

    @OnClick({R.id.frg_education_rl_has_child, R.id.frg_education_rl_child_old, R.id.frg_education_rl_child_edu, R.id.frg_education_btn})
    public void onClick(View view) {
        // Each row opens its picker with the type number that showOptionDialog uses to choose the
        // title and the TextView that receives the pick.
        switch (view.getId()) {
            case R.id.frg_education_rl_has_child:
                showOptionDialog(1,hasChildOptions);
                break;
            case R.id.frg_education_rl_child_old:
                showOptionDialog(2,childOldOptions);
                break;
            case R.id.frg_education_rl_child_edu:
                showOptionDialog(3, childEduOptions);
                break;
            case R.id.frg_education_btn:
                // The TextViews are the only form state: the answers are read back from what the
                // pickers wrote, trimmed.
                String hasChild = hasChildText.getText().toString().trim();
                String childOld = childOldText.getText().toString().trim();
                String childEdu = childEduText.getText().toString().trim();
                // Any unanswered question stops the request and shows a toast asking for all
                // questions to be filled in.
                if(TextUtils.isEmpty(hasChild) || TextUtils.isEmpty(childOld) || TextUtils.isEmpty(childEdu)){
                    ToolsUtils.showToast("请把问题填完整");
                }else{
                    submitEduPlan(hasChild,childOld,childEdu);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind fills the view fields, initView allocates the lists
        // and map, and only then can initOptions add to them; running initOptions first would hit
        // null collections.
        View view = inflater.inflate(R.layout.fragment_edu_calculate1, container, false);
        ButterKnife.bind(this, view);
        initView();
        initOptions();
        return view;
    }

    private void initOptions() {
        // Produces "1" to "4", then the planning-to-have-a-child entry, five options in all.
        for (int i = 1; i <5; i++) {
            hasChildOptions.add(String.valueOf(i));
        }
        hasChildOptions.add("准备要孩子");

        // Ages "0" through "17" plus the same planning entry, nineteen options.
        for (int i = 0; i < 18; i++) {
            childOldOptions.add(String.valueOf(i));
        }
        childOldOptions.add("准备要孩子");

        nationCodes.put("中国", "u0");
        nationCodes.put("美国", "u1");
        nationCodes.put("香港", "u8");
        nationCodes.put("欧洲", "u11");
        nationCodes.put("英国", "u10");
        nationCodes.put("澳洲", "u3");
        nationCodes.put("日本", "u5");
        nationCodes.put("新加坡", "u7");
        // nationCodes is a LinkedHashMap, so its keys come out in insertion order and the picker
        // lists the eight destinations from 中国 to 新加坡 as put above.
        Set<String> set = nationCodes.keySet();
        for(String key : set){
            childEduOptions.add(key);
        }


    }


    private void initView() {
        // Fresh lists are allocated on every onCreateView, so recreating the view does not
        // duplicate the options that initOptions adds.
        hasChildOptions = new ArrayList<>();
        childOldOptions = new ArrayList<>();
        childEduOptions = new ArrayList<>();
        nationCodes = new LinkedHashMap<>();
        // The cast requires the host activity to be EducationPlanUI.
        eduActivity = (EducationPlanUI)getActivity();
        fromPage = eduActivity.getEduPlanTest();
        // The activity's shared go view is hidden here; EduCalculate2Fragment shows it again as
        // its redo button.
        goButton = (TextView)eduActivity.findViewById(R.id.common_go);
        goButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    private void submitEduPlan(String hasChild, String childOld, String childEdu) {
        // The base URL is the cached port value followed by the cached host value; a missing uid
        // is sent as an empty string.
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        uid = TextUtils.isEmpty(uid)?"":uid;

        OkHttpClientManager.postAsync(port + host + "/v2/money/setEdu", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    Gson gson = new Gson();
                    // Only code 200 is acted on; for any other code the form stays as it is.
                    int code = (int) obj.get("code");
                    if(200 == code ){
                        JSONObject jsonData = (JSONObject) obj.get("data");
                        // In this response the plan sits under data.moneyEdu.
                        JSONObject jsonMoneyPlan = jsonData.getJSONObject("moneyEdu");
                        EduMoneyPlanBean eduPlanBean = gson.fromJson(jsonMoneyPlan.toString(),EduMoneyPlanBean.class);
                        // Only investAmountPo is cached, as text, under "user_edu_plan"; the whole
                        // plan is cached on the next line.
                        CacheUtils.putString(UIUtils.getAppContext(), "user_edu_plan",String.valueOf(eduPlanBean.investAmountPo));
                        // Gson serializes the JSONObject object itself here, and
                        // EduCalculate2Fragment.initView reads the plan back from the
                        // "nameValuePairs" key of this string, so the writer and the reader must
                        // change together.
                        CacheUtils.putString(UIUtils.getAppContext(), "user_edu_plan_bean",gson.toJson(jsonMoneyPlan));

                        // For fromPage "edu_plan_test" the activity goes back. Otherwise the
                        // result fragment replaces this one in the container and is pushed on the
                        // back stack.
                        if("edu_plan_test".equals(fromPage)){
                            eduActivity.onBackPressed();
                        }else {
                            FragmentManager manager = getFragmentManager();
                            manager.beginTransaction()
                                    .replace(R.id.act_edu_plan_contain,new EduCalculate2Fragment(),"EduCalculate2Fragment")
                                    .addToBackStack("EduCalculate2Fragment").commit();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("token", token)
                ,new OkHttpClientManager.Param("uid",uid)
                ,new OkHttpClientManager.Param("childs",hasChild.equals("准备要孩子")?"1":hasChild)
                ,new OkHttpClientManager.Param("childAge",childOld.equals("准备要孩子")?"-1":childOld)
                ,new OkHttpClientManager.Param("nation",nationCodes.get(childEdu))
                );


    }

    /**
     * type 1, 2 or 3 picks the sheet title and the TextView that receives the choice; any other
     * type shows nothing.
     */
    private void showOptionDialog(int type, final List<String> options) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        switch (type) {
            case 1:
                actionSheetDialog.builder().setTitle("您有几个孩子").setCancelable(false).setCanceledOnTouchOutside(false);
                // Adds one sheet item per option, each listener closing over the same final
                // options list.
                for (int i = 0; i < options.size(); i++) {
                    actionSheetDialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The listener treats which as 1-based: tapping the first item gives
                            // which 1 and writes options.get(0).
                            hasChildText.setText(options.get(which - 1));
                        }
                    });
                }
                actionSheetDialog.show();
                break;
            case 2:
                actionSheetDialog.builder().setTitle("最小的孩子几岁").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    actionSheetDialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Same 1-based mapping: the item labelled "3" is fourth in the age
                            // list, so which 4 writes options.get(3), which is "3".
                            childOldText.setText(options.get(which - 1));
                        }
                    });
                }
                actionSheetDialog.show();
                break;
            case 3:
                actionSheetDialog.builder().setTitle("希望孩子去哪里完成高等教育").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    actionSheetDialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // For destinations, which 2 writes 美国, the second key put into
                            // nationCodes.
                            childEduText.setText(options.get(which - 1));
                        }
                    });
                }
                actionSheetDialog.show();
                break;
            default:
                break;
        }
    }
}
