/*
 * Shows the retirement-savings estimate: the expected amount, the monthly investAmountBank and
 * investAmountPo amounts, and the number of years. initView takes the host OldPlanUI, retitles it,
 * shows the activity's shared common_go text as a redo action, and fills the views from the
 * user_old_plan_bean cache written by OldCalculate1Fragment, or fetches the result from getRetire
 * when that cache is empty. Clicking common_go puts a new OldCalculate1Fragment in the container,
 * and the commit button finishes the activity. requestPoBuy fetches a purchase record and opens
 * either a web page or BuyGroupUI, depending on a dictionary switch. onDestroyView hides common_go
 * and restores the title.
 */
package com.jallerex.plan.v2.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.bean.OldMoneyPlanBean;
import com.jallerex.plan.v2.ui.OldPlanUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class OldCalculate2Fragment extends Fragment implements View.OnClickListener {

    private OldPlanUI planUI;
    private TextView goText;
    /**
     * Created in initView with the activity as context; requestPoBuy's callbacks dismiss it on
     * both error and success.
     */
    ProgressDialog progressDialog;

    @Bind(R.id.frg_old_money)
    TextView moneyText;
    @Bind(R.id.frg_old_bank_money)
    TextView bankMoneyText;
    @Bind(R.id.frg_old_zhineng_money)
    TextView smartMoneyText;
    @Bind(R.id.frg_old_year)
    TextView yearText;
    @Bind(R.id.frg_old_btn_commit)
    Button commitButton;

    /**
     * Set only from the cached JSON in initView; loadRetireResult parses into a local of the same
     * name and leaves this field unchanged.
     */
    private OldMoneyPlanBean planBean;

    private void loadRetireResult() {
        String port = CacheUtils.getString( UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString( UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString( UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString( UIUtils.getAppContext(),"uid");
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        // Same port-then-host URL pattern as the submit call, with path getRetire, posting only
        // token and uid.
        String url = port + host + "/v2/money/getRetire";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("服务器出错啦,请等下再测试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    int code = (int) jsonObject.get("code");
                    // getJSONObject("data") runs before the code check, so a reply without a data
                    // object throws JSONException, which is printed and leaves the views
                    // untouched.
                    JSONObject data = jsonObject.getJSONObject("data");
                    // moneyText is null once onDestroyView has run unbind, so a reply arriving
                    // after the view is gone is ignored instead of writing to null fields.
                    if (200 == code && moneyText != null) {
                        // Unlike the cached path in initView, data is parsed directly, with no
                        // nameValuePairs level.
                        OldMoneyPlanBean planBean = gson.fromJson
                                (data.toString(), OldMoneyPlanBean.class);
                        moneyText.setText(planBean.expectAmount + "元");
                        bankMoneyText.setText(planBean.investAmountBank + "元/月");
                        smartMoneyText.setText(planBean.investAmountPo + "元/月");
                        yearText.setText(String.valueOf(planBean.year) + "年");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid));
    }

    private void requestPoBuy() {
        String port = CacheUtils.getString( UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString( UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString( UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString( UIUtils.getAppContext(),"uid");
        // The cached device_id is sent as uuid along with token and uid.
        String uuid = CacheUtils.getString( UIUtils.getAppContext(),"device_id");
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        String url = port + host + "/v2/trade/po/get_po";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.dismissProgressDialog(progressDialog);
            }

            @Override
            public void onSuccess(String response) {
                // Dismissed first, so the dialog closes whether parsing then succeeds, throws or
                // finds a code other than 200.
                ToolsUtils.dismissProgressDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    int code = (int) jsonObject.get("code");
                    if (200 == code) {
                        JSONObject resultObject = jsonObject.getJSONObject("data");
                        JSONObject poObject = resultObject.getJSONObject("po");
                        MyGroupBean groupBean = gson.fromJson(poObject.toString(), MyGroupBean.class);
                        DictBean dictBean = ToolsUtils.loadDictBean();
                        // The web path needs a loaded dictionary whose SYS_H5_PAGE equals ON in
                        // any letter case, and it takes the URL from a second loadDictBean call;
                        // otherwise the po object, re-serialized by Gson, goes to BuyGroupUI under
                        // myGroupBean with switchBuy 3 and switchText 2.
                        if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                            Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                            intent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_PO_BUY());
                            startActivity(intent);
                        } else {
                            Intent buyGroupIntent = new Intent(getActivity(), BuyGroupUI.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("myGroupBean", gson.toJson(groupBean));
                            bundle.putInt("switchBuy", 3);
                            bundle.putInt("switchText", 2);
                            buyGroupIntent.putExtras(bundle);
                            startActivity(buyGroupIntent);
                        }
                    } else {
                        ToolsUtils.showToast("服务器出错啦,请等下再测试");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token)
                , new OkHttpClientManager.Param("uid", uid)
                , new OkHttpClientManager.Param("uuid", uuid));
    }

    /**
     * Must run after ButterKnife.bind and initView, which assign commitButton and goText; before
     * them both fields are null.
     */
    private void setClickListeners(){
        goText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void initView(){
        planUI = (OldPlanUI) getActivity();
        planUI.showTitle("养老金测算结果");
        progressDialog = new ProgressDialog(planUI);
        goText = (TextView) planUI.findViewById(R.id.common_go);
        goText.setVisibility(View.VISIBLE);
        goText.setText("重新测算");
        // The size is converted to pixels first and applied with COMPLEX_UNIT_PX, so the dp value
        // is not scaled a second time.
        goText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dp2px(5));
        Gson gson = new Gson();
        try {
            String cachedPlan = CacheUtils.getString( UIUtils.getAppContext(),
                    "user_old_plan_bean");
            if (!TextUtils.isEmpty(cachedPlan)) {
                JSONObject resultObject = new JSONObject(cachedPlan);
                // The cache holds a Gson dump of an org.json JSONObject, so the real fields sit
                // under nameValuePairs; reading from the top level would miss every value.
                JSONObject nameValue = resultObject.getJSONObject("nameValuePairs");
                planBean = gson.fromJson
                        (nameValue.toString(), OldMoneyPlanBean.class);
                moneyText.setText(planBean.expectAmount + "元");
                bankMoneyText.setText(planBean.investAmountBank + "元/月");
                smartMoneyText.setText(planBean.investAmountPo + "元/月");
                yearText.setText(String.valueOf(planBean.year) + "年");
            } else {
                // With no cached result the views keep their layout values until this request's
                // reply fills them.
                loadRetireResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_go:
                ToolsUtils.logUmengEvent("wode_yanglaoplan_chongce");
                FragmentManager fragmentManager = getFragmentManager();
                // Replaces this result with a new input step and adds it to the back stack, so
                // Back returns to this result screen.
                fragmentManager.beginTransaction()
                        .replace(R.id.act_old_plan_contain, new OldCalculate1Fragment(), "OldCalculate1Fragment")
                        .addToBackStack("OldCalculate1Fragment")
                        .commit();
                break;
            case R.id.frg_old_btn_commit:
                ToolsUtils.logUmengEvent("wode_yanglaoplan_queding");
                // Finishing the host ends the whole flow, not just this fragment.
                planUI.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_old_calculate2, container, false);
        ButterKnife.bind(this, v);
        initView();
        setClickListeners();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // goText belongs to the activity and outlives this fragment's view, so it is hidden here
        // and the title reset, undoing what initView set.
        goText.setVisibility(View.INVISIBLE);
        planUI.showTitle("养老金测算");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the shared redo text again on each resume; OldCalculate1Fragment hides this same
        // view, and the null check skips the call while initView has not yet assigned goText.
        if (goText != null) {
            goText.setVisibility(View.VISIBLE);
        }
    }
}
