/*
 * Lets the user set a new login password while hosted in MySettingUI. onCreateView binds the
 * password field and takes over the host activity's shared title and confirm button. A tap on the
 * confirm button goes through submitIfValid, which rejects an empty field, shows the progress
 * dialog and calls requestPasswordChange. That posts the password asynchronously to the
 * change_password endpoint, built from the cached port and host plus the cached uid, device id and
 * token. A 200 reply opens MainActivity, posts "reloading" and finishes the settings activity, and
 * the server's msg is toasted for any parsed reply; onDestroyView puts the shared title bar back.
 */
package com.jallerex.plan.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.MainActivity;
import com.jallerex.plan.v2.ui.MySettingUI;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码
public class ModifyPasswordFragment extends Fragment implements View.OnClickListener {

	/**
	 * Assigned by ButterKnife.bind in onCreateView and set to null by unbind in onDestroyView; it
	 * is package-private so the view binder can assign it.
	 */
	@Bind(R.id.frg_modify_password)
	EditText passwordEdit;

	/**
	 * Found in the host activity's layout, not this fragment's, so it outlives this view; onClick
	 * matches clicks against it by reference.
	 */
	private TextView confirmButton;
	private TextView titleView;
	MySettingUI settingActivity;
	/**
	 * Created in initView, shown by submitIfValid, and dismissed by whichever callback of
	 * requestPasswordChange runs.
	 */
	ProgressDialog progressDialog;

	// 同步修改密码,返回服务器的code
	private int changePassword(String pstr) {
		final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		// The cached "port" value is placed before "host", and the endpoint path is appended to
		// the joined string.
		String urlStr = port + host;
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		int code = 0;

		try {
			String result = OkHttpClientManager.postForm(urlStr + "/user/change_password",
					new OkHttpClientManager.Param("action", "change_password"),
					new OkHttpClientManager.Param("token", token),
					new OkHttpClientManager.Param("uid", uid),
					new OkHttpClientManager.Param("uuid", uuid),
					new OkHttpClientManager.Param("type", "2"),
					new OkHttpClientManager.Param("password", pstr),
					new OkHttpClientManager.Param("repassword", pstr)).body().string();
			System.out.println(result);
			JSONObject content = new JSONObject(result);
			code = (Integer) content.get("code");

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays 0 when the request or the JSON parse throws, so 0 means no server code was read.
		return code;
	}


	private void requestPasswordChange() {//入参: 空
		final String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		final String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String urlStr = port + host;
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		// Read once and sent as both password and repassword, so the two fields in the request
		// always match.
		String pstr = passwordEdit.getText().toString();
		OkHttpClientManager.postAsync(urlStr + "/user/change_password", new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				ToolsUtils.dismissProgressDialog(progressDialog);
				ToolsUtils.showToast("修改密码失败，请检查网络");
			}
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject content = new JSONObject(response);
					// Only code 200 navigates away; any other code falls through to the toast of
					// the server's msg.
					if (200 == content.getInt("code")) {

						Intent intent = new Intent(getActivity(), MainActivity.class);
						startActivity(intent);
						EventBus.getDefault().post("reloading");
						settingActivity.finish();
					}
					// Shown for success and failure replies alike; a missing msg throws
					// JSONException and lands in the catch below.
					ToolsUtils.showToast(content.getString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
					// After a 200 reply the settings activity may already be finishing, and then
					// the failure toast is skipped.
					if (!settingActivity.isFinishing()) ToolsUtils.showToast("修改密码失败，请检查网络");
				} finally {
					// The finally block dismisses the dialog whether or not the reply parses.
					ToolsUtils.dismissProgressDialog(progressDialog);
				}
			}
		}, new OkHttpClientManager.Param("action", "change_password"),
				new OkHttpClientManager.Param("token", token),
				new OkHttpClientManager.Param("uid", uid),
				new OkHttpClientManager.Param("uuid", uuid),
				new OkHttpClientManager.Param("type", "2"),
				new OkHttpClientManager.Param("password", pstr),
				new OkHttpClientManager.Param("repassword", pstr));
	}

	private void submitIfValid() {
		String password = passwordEdit.getText().toString();
		// Only a truly empty string is rejected; a password of spaces passes and is sent.
		if ("".equals(password)) {
			ToolsUtils.showToast("密码不能为空");
		} else {
			// The dialog is shown before the request starts so that either callback can dismiss
			// it.
			ToolsUtils.showProgressDialog(progressDialog, settingActivity);
			requestPasswordChange();
		}
	}

	private void initView() {
		// The cast means this fragment works only inside MySettingUI; any other host activity
		// throws ClassCastException here.
		settingActivity = (MySettingUI) getActivity();
		progressDialog = new ProgressDialog(settingActivity);
		// The title and the confirm button belong to the activity and are shared with other
		// screens, which is why onDestroyView resets them.
		confirmButton = (TextView) settingActivity.findViewById(R.id.common_go);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);

		titleView = (TextView) settingActivity.findViewById(R.id.common_title);
		titleView.setText("修改登录密码");
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {// 保存密码
			submitIfValid();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modify_password,
				container, false);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Returns the shared bar to its previous state: confirm hidden and the title set back.
		confirmButton.setVisibility(View.INVISIBLE);
		titleView.setText("个人信息");
	}
}
