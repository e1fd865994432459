/*
 * Loads the current user's planner profile from the server and shows the name, job, description
 * and photo, with a button that opens the consult screen. reload is started in onActivityCreated.
 * The overridden getLoadedResult runs fetchPlannerInfo and maps its code to SUCCESS or ERROR, and
 * createContentView inflates and binds the views. fetchPlannerInfo passes the parsed data object
 * to handler as a message, and handleMessage writes it into the views on the handler's thread.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ConsultFpUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FPFragment extends BaseFragment {
    /**
     * Marks a message that carries planner data; handleMessage ignores any other what value.
     */
    private static final int MSG_PLANNER_INFO = 1;


    @Bind(R.id.frg_fp_iv_onlineorder)
    ImageButton onlineOrderButton;
    @Bind(R.id.frg_fp_civ_photo)
    CircleImageView photoView;
    @Bind(R.id.frg_fp_iv_phone_order)
    ImageButton phoneOrderButton;
    @Bind(R.id.frg_fp_fpname)
    TextView nameView;
    @Bind(R.id.frg_fp_position)
    TextView positionView;
    @Bind(R.id.frg_fp_description)
    TextView descriptionView;


    //请求该userId所对应的财经顾问
    private int fetchPlannerInfo() {
        // Connection details and credentials come from cached strings, and the URL is formed as
        // port, then host, then the path, in that order.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userId = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        String url = port + host + "/planner/get";
        // Stays 0 when the request or the parsing throws, and getLoadedResult treats 0 as an
        // error.
        int code = 0;
        try {
            String s = OkHttpClientManager.postForm(url,
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", userId),
                    new OkHttpClientManager.Param("uuid", uuid)).body().string();
            System.out.println(s.toString());
            JSONObject jsonObject = new JSONObject(s);
            // The code and data fields are cast directly, so the response must carry an integer
            // code and an object under data.
            code = (int) jsonObject.get("code");
            JSONObject data = (JSONObject) jsonObject.get("data");
            Message message = Message.obtain();
            message.obj = data;
            message.what = MSG_PLANNER_INFO;
            // The message is sent whatever the code is, so the views are filled from the data
            // object even when the code is not 200.
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLANNER_INFO) {
                JSONObject viewData = (JSONObject) msg.obj;
                try {
                    //显示内容
                    nameView.setText(viewData.get("name") + "  " + viewData.get("englishName"));
                    positionView.setText((String) viewData.get("job"));
                    descriptionView.setText((String) viewData.get("description"));
                    // Picasso loads the headImg URL into the circular photo view without blocking
                    // this thread.
                    Picasso.with(getActivity()).load((String) viewData.get("headImg")).into(photoView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    };


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only ERROR and SUCCESS are ever returned. A code of 200 gives SUCCESS; anything else
        // gives ERROR, including the 0 left by a failed request.
        LoadingPager.LoadedResult[] result = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = fetchPlannerInfo();
        if (code == 200) {
            return result[2];
        } else {
            return result[1];
        }
    }

    @Override
    protected View createContentView() {
        // The layout is inflated with the application context and no parent. Binding happens here
        // so that handleMessage finds the fields filled.
        View rootView = View.inflate(UIUtils.getAppContext(), R.layout.fragment_fp, null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading as soon as the host activity has been created.
        reload();
    }

    private void initView() {

    }

    @OnClick({R.id.frg_fp_iv_onlineorder, R.id.frg_fp_iv_phone_order})
    public void onClick(View view) {
        switch (view.getId()) {
            // 预约财经顾问
            case R.id.frg_fp_iv_onlineorder:
                // The online order button opens the ConsultFpUI screen.
                Intent orderIntent = new Intent(getActivity(), ConsultFpUI.class);
                startActivity(orderIntent);
                break;
            case R.id.frg_fp_iv_phone_order:
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views together with the fragment's view.
        ButterKnife.unbind(this);
    }

}
