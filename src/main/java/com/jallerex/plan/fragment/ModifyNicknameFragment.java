/*
 * Edits the user's nickname through the host activity's shared title bar. initView borrows the
 * host's "go" text as a confirm button, shows the cached nickname as a hint, and sets the title. A
 * tap on the confirm view rejects empty input and otherwise posts the text to /user/set. A
 * successful reply caches the new nickname and user data, then pops back. onDestroyView hides the
 * confirm view again and restores the "个人信息" title, since both views belong to the host.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNicknameFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.frg_modify_nickname)
    EditText nicknameInput;

    /**
     * Both views belong to the hosting PersonalMsgUI, not to this fragment's layout, so their
     * changes outlive this view unless undone in onDestroyView.
     */
    private TextView confirmView, titleView;


    private void saveNickname() {
        //获取之前存储的端口、主机、用户id和用户token
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // Read again at send time rather than passed in from confirmNickname, which already
        // checked it was not empty.
        String nickname = nicknameInput.getText().toString();

        OkHttpClientManager.postAsync(port + host + "/user/set", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.showToast("昵称保存失败");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObjectOut = new JSONObject(response);
                    System.out.println(response);
                    // A non-200 code leaves both cache entries unchanged; the fragment still pops
                    // back in the finally block.
                    if (200 == (Integer) jsonObjectOut.get("code")) {
                        Gson gson = new Gson();
                        JSONObject jsonObject = (JSONObject) jsonObjectOut.get("data");
                        // A missing "nickname" in data makes getString throw before userInfo is
                        // written.
                        CacheUtils.putString(UIUtils.getAppContext(),"nick_name",jsonObject.getString("nickname"));
                        CacheUtils.putString(UIUtils.getAppContext(), "userInfo", jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }
        }, new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("nickname", nickname)
        );
    }


    private void confirmNickname() {
        String nickname = nicknameInput.getText().toString();
        // Only the exact empty string is rejected; a name of spaces passes and is sent as typed.
        if ("".equals(nickname)) {
            Toast.makeText(UIUtils.getAppContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(UIUtils.getAppContext(), "昵称为" + nickname, Toast.LENGTH_SHORT).show();
            //保存昵称
            saveNickname();
        }
    }

    private void initView() {
        PersonalMsgUI activity = (PersonalMsgUI) getActivity();
        confirmView = activity.getGoText();
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText("确定");
        // The fragment is the listener, so onClick must tell the confirm view apart by identity.
        confirmView.setOnClickListener(this);

        titleView = activity.getTitleText();
        titleView.setText("修改昵称");

        //获取缓存的用户信息
        UserBean userBean = ToolsUtils.loadUserBean();
        //用户昵称显示
        if (userBean != null) {
            nicknameInput.setHint(userBean.nickname);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            confirmNickname();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_nickname, container, false);
        ButterKnife.bind(this, view);
        // initView uses nicknameInput, so it has to run after ButterKnife.bind.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // confirmView is not a bound field, so it can still be used after unbind; it was set in
        // initView, so this requires onCreateView to have run.
        confirmView.setVisibility(View.INVISIBLE);
        titleView.setText("个人信息");
    }
}
