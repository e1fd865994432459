/*
 * Drives the second and last step of the combined plan: the user picks a current age and a
 * retirement age from action-sheet dialogs and types a monthly spend, then submits. onCreateView
 * binds the views, creates the option lists and then fills them, in that order. Submitting posts
 * the three answers in the background. Only a successful reply caches the result and finishes the
 * hosting activity, so the screen stays open if the request fails or returns another code.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.jallerex.plan.v2.bean.OldMoneyPlanBean;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SynCalulate2Fragment extends Fragment {

    @Bind(R.id.frg_old_tv_age)
    TextView ageText;

    @Bind(R.id.frg_old_rl_age)
    RelativeLayout ageLayout;

    @Bind(R.id.frg_old_tv_retire)
    TextView retireText;

    @Bind(R.id.frg_old_rl_retire)
    RelativeLayout retireLayout;

    @Bind(R.id.frg_old_tv_expend)
    EditText expendEdit;

    @Bind(R.id.frg_old_btn)
    Button submitButton;

    /**
     * Option lists for the two dialogs, created in initView and filled in populateOptions; dialog
     * items index into them by position.
     */
    private List<String> ageOptions;
    private List<String> retireOptions;
    /**
     * The view id picks the dialog, and the type number passed must match a case in
     * showOptionDialog or the dialog is built but never shown.
     */
    @OnClick({R.id.frg_old_rl_age, R.id.frg_old_rl_retire, R.id.frg_old_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_old_rl_age:
                showOptionDialog(1, ageOptions);
                break;

            case R.id.frg_old_rl_retire:
                showOptionDialog(2, retireOptions);
                break;

            case R.id.frg_old_btn:
                String age = ageText.getText().toString().trim();
                String retire = retireText.getText().toString().trim();
                // The monthly spend is free text from the EditText; it is only checked for being
                // non-empty and is sent as typed.
                String pay = expendEdit.getText().toString().trim();
                // Unlike the first step, no fragment is added here; leaving this screen depends on
                // the request succeeding.
                if (!TextUtils.isEmpty(age)
                  && !TextUtils.isEmpty(retire)
                  && !TextUtils.isEmpty(pay)) {
                    saveRetirePlan(age, retire, pay);
                } else {
                    ToolsUtils.showToast("请把问题填完整");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_syn_calulate2, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView must come before populateOptions, which adds to the lists it creates. Running
        // both on each view creation rebuilds the lists instead of adding a second copy.
        populateOptions();
        return view;
    }

    /**
     * 初始化各选择框的条目列表
     */
    private void initView() {
        ageOptions = new ArrayList<>();
        retireOptions = new ArrayList<>();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 对各选择框内容进行装配
     */
    private void populateOptions() {
        // Current ages run from "20" to "45", 26 options. Retirement ages run downward from "65"
        // to "50", 16 options, so that dialog lists the oldest age first.
        for (int i = 20; i < 46; i++) {
            ageOptions.add(String.valueOf(i));
        }
        for (int i = 65; i >= 50; i--) {
            retireOptions.add(String.valueOf(i));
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
                dialog.builder().setTitle("您现在几岁").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    dialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue,
                      new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                              // The listener uses which rather than the loop index and subtracts
                              // one, so which = 1 sets options.get(0): "20" in this dialog, "65"
                              // in the retirement one.
                              ageText.setText(options.get(which - 1));
                          }
                      });
                }
                dialog.show();
                break;

            case 2:
                dialog.builder().setTitle("您几岁退休").setCancelable(false).setCanceledOnTouchOutside(false);
                for (int i = 0; i < options.size(); i++) {
                    dialog.addSheetItem(options.get(i), ActionSheetDialog.SheetItemColor.Blue,
                      new ActionSheetDialog.OnSheetItemClickListener() {
                          @Override
                          public void onClick(int which) {
                              retireText.setText(options.get(which - 1));
                          }
                      });
                }
                dialog.show();
                break;
        }
    }

    private void saveRetirePlan(String age, String retire, String pay) {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // A null or empty cached uid is sent as an empty string, and the URL is the cached port,
        // then the host, then the path.
        uid = TextUtils.isEmpty(uid) ? "" : uid;

        OkHttpClientManager.postAsync(port + host + "/v2/money/setRetire",
            new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        Gson gson = new Gson();
                        // Only code 200 is acted on. Any other code, or a JSONException (which is
                        // only printed), leaves the cache alone and the activity open.
                        if (200 == (int)json.get("code")) {
                            JSONObject data =  ((JSONObject)json.get("data")).getJSONObject("moneyRetire");
                            OldMoneyPlanBean bean = gson.fromJson(data.toString(), OldMoneyPlanBean.class);
                            // Caches the invested amount under user_old_plan and the serialized
                            // moneyRetire object under user_old_plan_bean, next to the entries the
                            // first step writes.
                            CacheUtils.putString(UIUtils.getAppContext(), "user_old_plan",String.valueOf(bean.investAmountPo));
                            CacheUtils.putString(UIUtils.getAppContext(), "user_old_plan_bean",gson.toJson(data));
                            // Finishing the activity ends the flow after the last step, unless
                            // the user has already left it.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },
          new OkHttpClientManager.Param("token", token),
          new OkHttpClientManager.Param("uid", uid),
          new OkHttpClientManager.Param("currentAge", age),
          new OkHttpClientManager.Param("retireAge", retire),
          new OkHttpClientManager.Param("monthPay", pay));
    }
}
