/*
 * Shows the result of an education-fund estimate: an expected amount, two monthly investment
 * amounts and a number of years. The values come from the plan that EduCalculate1Fragment caches
 * under "user_edu_plan_bean", or, when nothing is cached, from an async request in loadEduPlan.
 * initView also retitles the host activity and turns its shared go view into a redo button.
 * onClick stacks a new EduCalculate1Fragment for that button and finishes the activity for the
 * commit button. onDestroyView and onResume undo and restore these changes to the shared view and
 * the title.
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
import com.jallerex.plan.v2.bean.EduMoneyPlanBean;
import com.jallerex.plan.v2.ui.EducationPlanUI;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class EduCalculate2Fragment extends Fragment implements View.OnClickListener {


    @Bind(R.id.frg_edu_money)
    TextView expectMoneyText;
    @Bind(R.id.frg_edu_bank_money)
    TextView bankMoneyText;
    @Bind(R.id.frg_edu_zhineng_money)
    TextView zhinengMoneyText;
    @Bind(R.id.frg_edu_year)
    TextView yearText;
    @Bind(R.id.frg_edu_btn_commit)
    Button commitButton;
    ProgressDialog progressDialog;

    /**
     * Filled only from the cache in initView; the server path in loadEduPlan writes its values
     * straight into the TextViews instead.
     */
    private EduMoneyPlanBean eduPlanBean;
    private TextView goButton;
    private EducationPlanUI eduActivity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_edu_btn_commit:
                // Commit closes the whole host activity, not just this fragment, after which the
                // event is logged.
                eduActivity.finish();
                ToolsUtils.logUmengEvent("wode_jiaoyuplan_queding");
                break;
            case R.id.common_go:
                ToolsUtils.logUmengEvent("wode_jiaoyuplan_chongce");
                FragmentManager manager = getFragmentManager();
                // The input fragment is added on top instead of replacing this one, so this
                // fragment stays in the container beneath it and back returns to it.
                manager.beginTransaction()
                        .add(R.id.act_edu_plan_contain,new EduCalculate1Fragment(),"EduCalculate1Fragment")
                        .addToBackStack("EduCalculate1Fragment").commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // bind, initView and bindClickListeners must run in this order: bindClickListeners uses
        // commitButton, set by bind, and goButton, set by initView.
        View view = inflater.inflate(R.layout.fragment_edu_calculate2, container, false);
        ButterKnife.bind(this, view);
        initView();
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        goButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The go view and the title belong to the activity and outlive this fragment, so they are
        // hidden and reset here when the view goes.
        goButton.setVisibility(View.INVISIBLE);
        eduActivity.setCommonTitle("教育金测算");
    }

    private void initView() {
        eduActivity = (EducationPlanUI)getActivity();
        progressDialog = new ProgressDialog(eduActivity);
        Gson gson = new Gson();
        try {
            // This string is the one EduCalculate1Fragment writes after a successful submit.
            String userEduPlan = CacheUtils.getString(UIUtils.getAppContext(), "user_edu_plan_bean");

            if(!TextUtils.isEmpty(userEduPlan)) {
                JSONObject json = new JSONObject(userEduPlan);
                // The plan's fields sit under "nameValuePairs" because of the way the cached
                // JSONObject was serialized. If that key is missing, a JSONException jumps to the
                // catch below, the TextViews keep their layout text and no request is made.
                eduPlanBean = gson.fromJson(json.getJSONObject("nameValuePairs").toString(), EduMoneyPlanBean.class);

                // Suffixes mark yuan, yuan per month and years; for example, year 10 is shown as
                // "10年".
                expectMoneyText.setText(eduPlanBean.expectAmount +"元");
                bankMoneyText.setText(eduPlanBean.investAmountBank+"元/月");
                zhinengMoneyText.setText(eduPlanBean.investAmountPo+"元/月");
                yearText.setText(String.valueOf(eduPlanBean.year)+"年");
            }else{
                // 没有就从服务器获取
                loadEduPlan();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not the cached plan parsed, so the title and the redo button are set
        // even when the values arrive later from loadEduPlan.
        eduActivity.setCommonTitle("教育金测算结果");
        goButton = (TextView)eduActivity.findViewById(R.id.common_go);
        goButton.setVisibility(View.VISIBLE);
        goButton.setText("重新测算");
        // The size is set in raw pixel units, so the dp2px(5) result is used as is and not scaled
        // again.
        goButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.dp2px(5));

    }

    private void loadEduPlan() {
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        uid = TextUtils.isEmpty(uid)?"":uid;

        // Uses the same base URL, token and uid scheme as the submit in EduCalculate1Fragment; an
        // error shows a toast saying the server failed and to try again later.
        OkHttpClientManager.postAsync(port + host + "/v2/money/getEdu", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToolsUtils.showToast("服务器出错啦,请等下再测试");
            }

            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    Gson gson = new Gson();
                    int code = (int) obj.get("code");
                    // data is read before code is checked, so a response without a data object
                    // goes to the catch block and changes nothing.
                    JSONObject jsonData = obj.getJSONObject("data");
                    // expectMoneyText is null once unbind has run, so a response that arrives
                    // after the view was destroyed is dropped instead of being written to released
                    // views.
                    if(200 == code && expectMoneyText != null){
                        // Here the plan is data itself, not data.moneyEdu as in the setEdu
                        // response, and it is shown without being cached.
                        EduMoneyPlanBean bean = gson.fromJson(jsonData.toString(),EduMoneyPlanBean.class);

                        expectMoneyText.setText(bean.expectAmount +"元");
                        bankMoneyText.setText(bean.investAmountBank+"元/月");
                        zhinengMoneyText.setText(bean.investAmountPo+"元/月");
                        yearText.setText(String.valueOf(bean.year)+"年");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new OkHttpClientManager.Param("token", token)
                ,new OkHttpClientManager.Param("uid",uid)
                );
    }

    @Override
    public void onResume() {
        super.onResume();
        // goButton is null until initView has run; otherwise its visibility is restored, since
        // EduCalculate1Fragment sets it to GONE and onDestroyView sets it to INVISIBLE.
        if( null != goButton){
            goButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 请求购买的po数据下来，然后调用购买界面
     */
    private void requestBuyPo() {
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        uid = TextUtils.isEmpty(uid) ? "" : uid;
        OkHttpClientManager.postAsync(port + host + "/v2/trade/po/get_po",

                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                    }

                    @Override
                    public void onSuccess(final String response) {
                        ToolsUtils.dismissProgressDialog(progressDialog);
                        try {
                            JSONObject obj = new JSONObject(response);
                            Gson gson = new Gson();
                            int code = (int) obj.get("code");
                            if (200 == code) {
                                JSONObject jsonData = obj.getJSONObject("data");
                                JSONObject jsonPo = jsonData.getJSONObject("po");
                                MyGroupBean myGroupBean = gson.fromJson(jsonPo.toString(), MyGroupBean.class);

                                DictBean dictBean = ToolsUtils.loadDictBean();

                                if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                                    Intent intent = new Intent(getActivity(), OnlyH5UI.class);
                                    intent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_PO_BUY());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), BuyGroupUI.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("myGroupBean", gson.toJson(myGroupBean));
                                    bundle.putInt("switchBuy", 3);
                                    bundle.putInt("switchText", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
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


}
