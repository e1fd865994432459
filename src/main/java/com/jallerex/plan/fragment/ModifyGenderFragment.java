/*
 * Offers the two gender labels in a list, ticks the one matching the cached "gender" value, and
 * saves a tapped choice. A tap caches the label right away, maps it to "1" or "0", and posts it to
 * /user/set. A successful reply caches the returned nickname and user data, then pops back. The
 * title is set to the gender screen on creation and set back to "个人信息" when the view is destroyed.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyGenderFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_modify_gender_listview)
    ListView genderList;
    /**
     * Fixed order: "男" at position 0 and "女" at position 1. onItemClick and the adapter both index
     * into it by position.
     */
    private List<String> genders;
    private TextView titleView;

    private void bindListener() {
        genderList.setOnItemClickListener(this);
    }

    private void initView() {
        PersonalMsgUI activity = (PersonalMsgUI) getActivity();
        titleView = activity.getTitleText();
        titleView.setText("修改性别");
        genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        GenderAdapter genderAdapter = new GenderAdapter();
        // The adapter is set after genders is filled, because getCount reads the list as soon as
        // the list view asks for rows.
        genderList.setAdapter(genderAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_gender, container, false);
        ButterKnife.bind(this, view);
        initView();
        bindListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // titleView was set in initView, so the title is restored only when onCreateView has run.
        titleView.setText("个人信息");
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = genders.get(position);
        // The label itself is cached, not the server code, and the adapter compares it against
        // each row's text to place the tick.
        CacheUtils.putString(UIUtils.getAppContext(),"gender",s);
        //保存用户性别
        saveGender(s);
    }

    /**
     * 保存用户性别
     */
    private void saveGender(String sex) {
        //获取之前存储的端口、主机、用户id和用户token
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // Any value other than exactly "男" maps to "0", so "女" gives "0" and "男" gives "1".
        if (sex.equals("男")) {
            sex = "1";
        } else {
            sex = "0";
        }
        // The anonymous callback can only capture an effectively final local. sex is reassigned
        // above, so its final value is copied here.
        String finalSex = sex;
        OkHttpClientManager.postAsync(port + host + "/user/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("性别保存失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObjectOut = new JSONObject(response);
                    System.out.println(response);
                    if (200 == (Integer) jsonObjectOut.get("code")) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = (JSONObject) jsonObjectOut.get("data");
                        // If data has no "nickname", getString throws, the catch runs, and
                        // userInfo is not written; the finally block still pops back.
                        CacheUtils.putString(UIUtils.getAppContext(),"nick_name",jsonObject.getString("nickname"));
                        CacheUtils.putString(UIUtils.getAppContext(), "userInfo", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a reply whether or not it parsed, and is skipped if the fragment
                    // has detached by then.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("gender", finalSex)
        );
    }

    private class GenderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (genders.size() != 0) {
                return genders.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return genders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_gender_listview, null);
                holder = new ViewHolder();
                holder.check = (ImageView) convertView.findViewById(R.id.item_gender_check);
                holder.label = (TextView) convertView.findViewById(R.id.item_gender);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(genders.get(position));
            // Reset first because recycled rows keep the visibility from their last use; only the
            // row whose text equals the cached "gender" is made visible again.
            holder.check.setVisibility(View.INVISIBLE);
            if (CacheUtils.getString(UIUtils.getAppContext(),"gender").equals(holder.label.getText().toString())){
                holder.check.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Kept in the row's tag so recycled rows skip the view lookups.
     */
    private class ViewHolder {
        ImageView check;
        TextView label;
    }
}
