/*
 * Drives the first step of a combined plan: the user picks the number of children, the youngest
 * child's age and a place for higher education from action-sheet dialogs. The chosen text is shown
 * in TextViews, which also serve as the only store of the answers. onCreateView binds the views,
 * creates the empty option lists and then fills them, in that order. On submit, the three answers
 * are posted in the background and the second step's fragment is added to the same container, with
 * a back-stack entry so back returns here. A successful reply is written to the cache for later
 * screens.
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
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SynCalulate1Fragment extends Fragment {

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
    Button submitButton;

    /**
     * Option lists for the three dialogs. They are created in initView and filled in
     * populateOptions, and a dialog reads them by position when the user picks an item.
     */
    private List<String> hasChildOptions;
    private List<String> childOldOptions;
    private List<String> childEduOptions;

    /** 用于存放国家信息 key-国家名称 value-国家code */
    private Map<String, String> nationCodes;
    /**
     * Every bound row and the submit button land here. The view id chooses which dialog opens, and
     * the type number passed must match a case in showOptionDialog or no dialog is shown.
     */
    @OnClick({R.id.frg_education_rl_has_child, R.id.frg_education_rl_child_old,R.id.frg_education_rl_child_edu,
            R.id.frg_education_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_education_rl_has_child:
                showOptionDialog(1, hasChildOptions);
                break;

            case R.id.frg_education_rl_child_old:
                showOptionDialog(2, childOldOptions);
                break;

            case R.id.frg_education_rl_child_edu:
                showOptionDialog(3, childEduOptions);
                break;

            case R.id.frg_education_btn:
                String hasChild = hasChildText.getText().toString().trim();
                String oldest = childOldText.getText().toString().trim();
                // This answer holds the displayed place name, not its code; saveEduPlan converts
                // it through nationCodes.
                String nation = childEduText.getText().toString().trim();

                // A question counts as answered only if its trimmed text is non-empty; if any is
                // blank, a toast appears and nothing is sent.
                if (!TextUtils.isEmpty(hasChild)
                  && !TextUtils.isEmpty(oldest)
                  && !TextUtils.isEmpty(nation)) {
                    // The request is asynchronous and the screen moves on without waiting for it,
                    // so step two opens even if the save later fails.
                    saveEduPlan(hasChild, oldest, nation);
                    getFragmentManager().beginTransaction()
                        .add(R.id.act_synthesize_plan_contain, new SynCalulate2Fragment(),
                                "SynCalulate2Fragment")
                        .addToBackStack("SynCalulate2Fragment").commit();
                } else {
                    ToolsUtils.showToast("请把问题填完整");
                }
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syn_calulate1, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView must run first, because populateOptions adds to the lists it creates and would
        // throw on null lists. Both run on every view creation, so the lists are rebuilt fresh
        // rather than filled twice.
        populateOptions();
        return view;
    }

    /**
     * 初始化各选择框的条目列表
     */
    private void initView() {
        hasChildOptions = new ArrayList<>();
        childOldOptions = new ArrayList<>();
        childEduOptions = new ArrayList<>();
        nationCodes = new LinkedHashMap<>();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 对各选择框内容进行装配
     */
    private void populateOptions() {
        // The children list gets "1" to "4" followed by the planning-to-have-a-child label, five
        // options in all. The age list below holds "0" to "17" plus the same label, nineteen
        // options.
        for (int i = 1; i < 5; i++) {
            hasChildOptions.add(String.valueOf(i));
        }
        hasChildOptions.add("准备要孩子");

        for (int i = 0; i < 18; i++) {
            childOldOptions.add(String.valueOf(i));
        }
        childOldOptions.add("准备要孩子");

        // The map is a LinkedHashMap, so its keys come back in insertion order and the dialog
        // lists the places exactly as put here, China first and Singapore last.
        nationCodes.put("中国", "u0");
        nationCodes.put("美国", "u1");
        nationCodes.put("香港", "u8");
        nationCodes.put("欧洲", "u11");
        nationCodes.put("英国", "u10");
        nationCodes.put("澳洲", "u3");
        nationCodes.put("日本", "u5");
        nationCodes.put("新加坡", "u7");

        for (String key: nationCodes.keySet()) {
            childEduOptions.add(key);
        }
    }

    /**
     * 显示的选择框
     * @param type      dialogue的类型
     * @param options   选择框中的条目
     */
    private void showOptionDialog(int type, final List<String> options) {
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
        switch (type) {
            case 1:
                dialog.builder().setTitle("您有几个孩子").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    dialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue,
                      new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                              // The listener ignores the loop index and subtracts one from which,
                              // so which = 1 shows options.get(0), for example "1" in the children
                              // dialog.
                              hasChildText.setText(options.get(which - 1));
                          }
                      });
                }
                dialog.show();
                break;

            case 2:
                dialog.builder().setTitle("最小的孩子几岁").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    dialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue,
                      new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                              childOldText.setText(options.get(which - 1));
                          }
                      });
                }
                dialog.show();
                break;

            case 3:
                dialog.builder().setTitle("希望孩子去哪里完成高等教育").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    dialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue,
                      new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                              childEduText.setText(options.get(which - 1));
                          }
                      });
                }
                dialog.show();
                break;
        }
    }


    private void saveEduPlan(String hasChild, String oldest, String nation) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // TextUtils.isEmpty is true for null as well as "", so a missing cached uid is sent as an
        // empty string.
        uid = TextUtils.isEmpty(uid) ? "" : uid;

        // The URL is the cached port string, then the cached host string, then the path, joined as
        // stored. The planning-to-have-a-child answer goes out as childs "1" and childAge "-1",
        // and any other answer is sent as the picked number, such as "2" and "5". The place name
        // is mapped to its code, so 美国 is sent as "u1".
        OkHttpClientManager.postAsync(port + host + "/v2/money/setEdu",
            new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        Gson gson = new Gson();
                        // Only a reply with code 200 is used. Any other code, or a JSONException
                        // while parsing (which is only printed), leaves the cache untouched.
                        if (200 == (int)json.get("code")) {
                            JSONObject data =  ((JSONObject)json.get("data")).getJSONObject("moneyEdu");
                            EduMoneyPlanBean bean = gson.fromJson(data.toString(), EduMoneyPlanBean.class);
                            // Writes two cache entries: the invested amount alone under
                            // user_edu_plan, and the serialized moneyEdu object under
                            // user_edu_plan_bean.
                            CacheUtils.putString(UIUtils.getAppContext(), "user_edu_plan",String.valueOf(bean.investAmountPo));
                            CacheUtils.putString(UIUtils.getAppContext(), "user_edu_plan_bean",gson.toJson(data));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
          new OkHttpClientManager.Param("token", token),
          new OkHttpClientManager.Param("uid", uid),
          new OkHttpClientManager.Param("childs", hasChild.equals("准备要孩子") ? "1" : hasChild),
          new OkHttpClientManager.Param("childAge", oldest.equals("准备要孩子") ? "-1" : oldest),
          new OkHttpClientManager.Param("nation", nationCodes.get(nation)));
    }
}
