/*
 * Collects a suggestion and optional contact details and posts them to the feedback endpoint,
 * finishing the host activity when the server answers with code 200. onCreateView binds the views
 * and sets the activity's shared title to the feedback heading, and onDestroyView puts back the
 * settings heading. A commit click reads the suggestion and rejects an empty one with a toast.
 * Otherwise it calls submitFeedback, whose async callback shows the outcome.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交意见并且显示内容
 */
public class FeedbackFragment extends Fragment {

    @Bind(R.id.frg_feedback_suggestion)
    EditText suggestionEdit;
    @Bind(R.id.frg_feedback_connection)
    EditText connectionEdit;
    @Bind(R.id.frg_feedback_commit)
    Button commitButton;

    //建议内容
    private String suggestionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title view belongs to the activity, not to this fragment, so it is reset to the
        // settings heading when this view goes away.
        TextView titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleView.setText("设置");
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_feedback_commit:
                //添加建议内容
                suggestionText = suggestionEdit.getText().toString();
                // Only an empty string is refused; a suggestion made of spaces still goes through.
                if (TextUtils.isEmpty(suggestionText)) {
                    ToolsUtils.showToast("建议不能为空");
                } else {
                    submitFeedback();
                }
                break;
            default:
                break;
        }
    }

    //提交内容
    private void submitFeedback() {
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Uses the same cached port, host and credentials as other requests, with the feedback
        // path appended.
        String url = port + host + "/feedbackMessage/saveOrUpdate";
        //联系方式
        String connectWay = connectionEdit.getText().toString();
        // postAsync returns at once, and the outcome arrives later in one of the two callbacks.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure is only printed; the user sees no toast.
                System.out.println(e);
            }

            @Override
            public void onSuccess(String response) {
                //处理反馈数据
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 counts as success. Any other code, or a response that is not
                    // valid JSON, shows the retry toast.
                    int code = (int) jsonObject.get("code");
                    if(200 == code){
                        ToolsUtils.showToast("感谢您提供的意见,您的意见我们会尽快处理");
                        // The fragment may be detached by the time the response arrives, so
                        // getActivity is checked before finishing.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }else{
                        ToolsUtils.showToast("您的意见上传不成功,请在尝试一次");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolsUtils.showToast("您的意见上传不成功,请在尝试一次");
                }
            }
        },
        new OkHttpClientManager.Param("uid", uid),
        new OkHttpClientManager.Param("uuid", uuid),
        new OkHttpClientManager.Param("token", token),
        new OkHttpClientManager.Param("content", suggestionText),
        new OkHttpClientManager.Param("remark", connectWay));
    }
    private void initView() {
        // The activity's view hierarchy must contain common_title. Otherwise findViewById returns
        // null and setText throws.
        TextView titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleView.setText("意见反馈");

    }

}
