/*
 * Lets the user pick a city from the list supplied by the hosting PersonalMsgUI and saves it with
 * the province cached earlier. The choice goes into the local cache at once and is then posted to
 * /user/set. On any successful HTTP reply the fragment pops back, and a 200 code also caches the
 * returned user data. onCreateView has to bind views before initView and loadCityList, since both
 * use the bound list and the host activity.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ProvinceUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyCityFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_modify_city)
    ListView cityList;

    /**
     * Assigned nowhere in this class.
     */
    private ProvinceUtils provinceUtils;
    private PersonalMsgUI activity;
    /**
     * Kept so onItemClick can turn a clicked position back into the city name shown at that row.
     */
    private String[] cities;
    private TextView titleView;

    /**
     * 保存用户地区
     */
    private void saveCity(String province, String city) {
        //获取之前存储的端口、主机、用户id和用户token
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");

        // The request is asynchronous, so this method returns before the reply. onError only shows
        // a toast and leaves the fragment open.
        OkHttpClientManager.postAsync(port + host + "/user/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("地区保存失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObjectOut = new JSONObject(response);
                    System.out.println(response);
                    // A non-200 code leaves the cached userInfo unchanged; the fragment still pops
                    // back through the finally block.
                    if (200 == (Integer) jsonObjectOut.get("code")) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = (JSONObject) jsonObjectOut.get("data");
                        CacheUtils.putString(UIUtils.getAppContext(), "userInfo", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block pops back even when parsing failed. The null check covers
                    // a reply that arrives after the fragment has detached.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("province", province),
                new OkHttpClientManager.Param("city", city)
        );
    }

    private void loadCityList() {
        //获取城市信息
        cities = activity.getValues();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_expandable_list_item_1, cities);
        cityList.setAdapter(arrayAdapter);
    }

    private void bindListener() {
        cityList.setOnItemClickListener(this);
    }

    private void initView() {
        activity = (PersonalMsgUI) getActivity();
        titleView = activity.getTitleText();
        titleView.setText("修改地区");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_city, container, false);
        ButterKnife.bind(this, view);
        // initView sets activity and the title, and loadCityList and bindListener both need
        // cityList, which ButterKnife.bind fills in.
        initView();
        loadCityList();
        bindListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cityList through the binder once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String city = cities[position];
        String province = CacheUtils.getString(UIUtils.getAppContext(), "province");
        // Stored as province and city joined by a single space, for example province "A" and city
        // "B" give "A B", before the server has confirmed anything.
        String area = province + " " + city;
        CacheUtils.putString(UIUtils.getAppContext(), "area", area);

        // Replaces the host's value list with one empty string before the request goes out.
        activity.setValues(new String[]{""});
        //保存用户地区
        saveCity(province, city);
    }
}
