/*
 * Collects the user's current age, retirement age and monthly spending for a retirement-savings
 * estimate, then posts them to the server. onCreateView binds the views, takes the host OldPlanUI
 * activity and its plan-type flag, hides the activity's shared common_go text, and fills the two
 * picker lists. Taps on the age and retirement rows open action-sheet pickers that write the
 * choice into that row's text, and the submit button checks all three inputs before calling
 * submitPlan. A successful reply is cached under user_old_plan and user_old_plan_bean, and then
 * this step either closes or is replaced by OldCalculate2Fragment, which reads that cache.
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
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OldCalculate1Fragment extends Fragment {

    /**
     * The host activity, cast in initView; attaching this fragment to any other activity type
     * makes that cast throw ClassCastException.
     */
    private OldPlanUI planUI;
    private TextView goText;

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

    private List<String> ageList;
    private List<String> retireList;
    /**
     * Read from the host in initView; only the value "old_plan_test" changes what a successful
     * submit does, sending the user back instead of forward.
     */
    private String planType = "";

    /**
     * Creates fresh empty lists on every view creation, so the fillAgeLists call that follows
     * never appends a second copy of the ages.
     */
    private void initAge() {
        ageList = new ArrayList<>();
        retireList = new ArrayList<>();
    }

    private void fillAgeLists() {
        int i;
        // Current ages 20 through 45 inclusive, 26 entries in ascending order.
        for (i = 20; i<46;i++){
            ageList.add(String.valueOf(i));
        }
        // Retirement ages run downward from 65 to 50 inclusive, 16 entries, so 65 is the first
        // choice listed.
        for (i = 65; i>=50;i--){
            retireList.add(String.valueOf(i));
        }
    }
    private void initView(){
        initAge();
        planUI = (OldPlanUI) getActivity();
        planType = planUI.getOldPlanTest();
        // common_go belongs to the activity's layout, not this fragment's, so it is shared with
        // OldCalculate2Fragment, which makes it visible again; here it is hidden while the input
        // step is shown.
        goText = (TextView) planUI.findViewById(R.id.common_go);
        goText.setVisibility(View.GONE);
    }

    /**
     * One handler serves all three bound clicks; the type 1 or 2 passed to showAgeDialog picks the
     * dialog title and which text view receives the choice.
     */
    @OnClick({R.id.frg_old_btn, R.id.frg_old_rl_age, R.id.frg_old_rl_retire})
    public void onClick(View view) {
        String age, retireAge, monthPay;
        switch (view.getId()) {
            case R.id.frg_old_rl_age:
                showAgeDialog(1, ageList);
                break;
            case R.id.frg_old_rl_retire:
                showAgeDialog(2, retireList);
                break;
            case R.id.frg_old_btn:
                age = ageText.getText().toString().trim();
                retireAge = retireText.getText().toString().trim();
                monthPay = expendEdit.getText().toString().trim();
                // Values are trimmed first, so a spending entry of only spaces counts as blank;
                // any blank field shows a toast and sends nothing.
                if (TextUtils.isEmpty(age) ||
                        TextUtils.isEmpty(retireAge) ||
                        TextUtils.isEmpty(monthPay)) {
                    ToolsUtils.showToast("请把问题填完整");
                } else {
                    submitPlan(age,retireAge,monthPay);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_old_calculate1, container, false);
        ButterKnife.bind(this, v);
        initView();
        // Must run after initView, whose initAge call creates the lists appended to here; the
        // reverse order would add to null lists.
        fillAgeLists();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six bound fields through the view binder; any callback that touches them
        // afterwards sees null.
        ButterKnife.unbind(this);
    }

    private void submitPlan(String currentAge, String retireAge, String monthPay) {
        String port = CacheUtils.getString( UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString( UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString( UIUtils.getAppContext(),"token");
        // Cached connection settings and credentials are read on every submit, so the latest
        // stored values are used.
        String uid = CacheUtils.getString( UIUtils.getAppContext(),"uid");
        // A missing uid becomes an empty string, so the uid parameter is never null.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        // The URL is the cached port string, then the host string, then the path, joined in that
        // order.
        String url = port + host + "/v2/money/setRetire";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    // The cast requires code to be a JSON integer; any code other than 200 leaves
                    // the cache and the screen unchanged.
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        JSONObject dataObject = (JSONObject) jsonObject.get("data");
                        JSONObject resultObject = dataObject.getJSONObject("moneyRetire");
                        OldMoneyPlanBean planBean = gson.fromJson
                                (resultObject.toString(), OldMoneyPlanBean.class);
                        CacheUtils.putString( UIUtils.getAppContext(),
                                "user_old_plan", String.valueOf(planBean.investAmountPo));
                        // gson.toJson is applied to the JSONObject itself, not to planBean, so the
                        // stored text nests the fields under a nameValuePairs key that
                        // OldCalculate2Fragment.initView unwraps.
                        CacheUtils.putString( UIUtils.getAppContext(),
                                "user_old_plan_bean", gson.toJson(resultObject));

                        if ("old_plan_test".equals(planType)) {
                            planUI.onBackPressed();
                        } else if (getActivity() != null) {
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.act_old_plan_contain, new OldCalculate2Fragment(), "OldCalculate2Fragment")
                                    .addToBackStack("EduCalculate2Fragment")
                                    .commitAllowingStateLoss();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("currentAge", currentAge)
                , new OkHttpClientManager.Param("retireAge", retireAge)
                , new OkHttpClientManager.Param("monthPay", monthPay));
    }

    /**
     * Builds a non-cancelable action sheet with one blue entry per item; type 1 asks for the
     * current age and writes into ageText, type 2 asks for the retirement age and writes into
     * retireText, and any other type shows nothing.
     */
    private void showAgeDialog(int type, final List<String> items) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        int i;
        switch (type) {
            case 1:
                actionSheetDialog.builder()
                        .setTitle("您现在几岁")
                        .setCancelable(false).setCanceledOnTouchOutside(false);
                for (i = 0; i < items.size(); i++) {
                    actionSheetDialog.addSheetItem(items.get(i), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // which is treated as 1-based: picking the first entry gives
                                    // which 1 and items.get(0), which is "20" in the age list.
                                    ageText.setText(items.get(which - 1));
                                }
                            });
                }
                actionSheetDialog.show();
                break;
            case 2:
                actionSheetDialog.builder()
                        .setTitle("您几岁退休")
                        .setCancelable(false).setCanceledOnTouchOutside(false);
                for (i = 0; i < items.size(); i++) {
                    actionSheetDialog.addSheetItem(items.get(i), ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Same 1-based mapping; the first retirement entry, which 1,
                                    // yields "65".
                                    retireText.setText(items.get(which - 1));
                                }
                            });
                }
                actionSheetDialog.show();
                break;
        }

    }
}
