/*
 * Shows and edits push-notification settings: an on/off switch kept under the cached flag
 * push_service, and two rows showing take-profit and stop-loss rates fetched from the server.
 * onCreateView binds the views and calls initView, which sets the activity title, starts the rate
 * request and paints the switch from the flag; onResume paints it again from the flag. Tapping the
 * switch flips isOpenPush, the views and the flag at once, then asks the Umeng PushAgent to enable
 * or disable, and restorePushState rolls all three back if the agent reports failure. Tapping a
 * rate row opens its editing fragment on the back stack.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAndNotifyFragment extends Fragment{

    @Bind(R.id.frg_push_and_notify_cb_control)
    CheckBox controlCheckBox;
    @Bind(R.id.frg_push_and_notify_tv_stop_increscence)
    TextView stopIncrescenceText;
    @Bind(R.id.frg_push_and_notify_rl_stop_increscence)
    RelativeLayout stopIncrescenceLayout;
    @Bind(R.id.frg_push_and_notify_tv_stop_damage)
    TextView stopDamageText;
    @Bind(R.id.frg_push_and_notify_rl_stop_damage)
    RelativeLayout stopDamageLayout;
    @Bind(R.id.frg_push_and_notify_ll_isnotify)
    LinearLayout notifyLayout;
    /**
     * Mirrors the push_service flag for the switch; onClick reads it to compute the toggled value.
     */
    private boolean isOpenPush;//是否开启推送


    /**
     * Posts token, uuid and uid from the cache to the cached port string followed by the host
     * string and /account/get_profit_loss. Only a reply whose code is 200 changes the screen, and
     * each of profit and loss present in data is shown with a percent sign; for example, profit
     * "8" shows as 8%. Errors and JSON that cannot be parsed are only printed.
     */
    private void loadProfitLoss(){ //加载止盈止损
        String port=CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host=CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token=CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uuid=CacheUtils.getString(UIUtils.getAppContext(),"device_id");
        String uid=CacheUtils.getString(UIUtils.getAppContext(),"uid");
        String url=port+host+"/account/get_profit_loss";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
            }
            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                try {
                    JSONObject res=new JSONObject(response);
                    int code=(Integer)res.get("code");
                    if(200==code){ //返回码200
                        final JSONObject obj=res.getJSONObject("data");
                        if(obj.has("profit")){ //获取止盈率
                            final String profit=obj.getString("profit");//直接显示百分比
                            // View updates are posted through UIUtils.runOnUiThread, and each one
                            // checks its field for null because the reply may arrive after unbind
                            // has cleared it.
                            UIUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(stopIncrescenceText!=null){
                                        stopIncrescenceText.setText(profit+"%");
                                    }
                                }
                            });
                        }
                        if(obj.has("loss")){ //获取止损率
                            final String loss=obj.getString("loss");//直接显示百分比
                            UIUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(stopDamageText!=null){
                                        stopDamageText.setText(loss+"%");
                                    }
                                }
                            });
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new OkHttpClientManager.Param("token",token),
          new OkHttpClientManager.Param("uuid",uuid),
          new OkHttpClientManager.Param("uid",uid));

    }

    /**
     * Needs the hosting activity to have a common_title view, and must run after ButterKnife.bind
     * because it uses the bound switch and notify area.
     */
    private void initView(){
        TextView title=(TextView)getActivity().findViewById(R.id.common_title);
        title.setText("推送提醒设置");
        //得到止盈止损
        loadProfitLoss();
        //设置默认止盈止损
        CacheUtils.putString(UIUtils.getAppContext(),"stop_increscence","10");
        // Together with the line above, this writes "10" into both stored rates every time the
        // view is created; the rates shown on screen come from the server reply instead.
        CacheUtils.putString(UIUtils.getAppContext(),"stop_damage","10");
        //判断是否开启推送
        if(CacheUtils.getBoolean(UIUtils.getAppContext(),"push_service",true)){//默认开启
            isOpenPush=true;
            controlCheckBox.setBackgroundResource(R.drawable.open_icon);
            notifyLayout.setVisibility(View.VISIBLE);
        }else {
            isOpenPush=false;
            controlCheckBox.setBackgroundResource(R.drawable.close_icon);
            notifyLayout.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_and_notify, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound fields, which the pending callbacks check for. The title
        // belongs to the activity, not this fragment, so it is reset by hand to the settings
        // screen's title.
        super.onDestroyView();
        ButterKnife.unbind(this);
        TextView title=(TextView)getActivity().findViewById(R.id.common_title);
        title.setText("设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the switch from the stored flag each time the fragment resumes, so the screen
        // follows the flag even if it changed while the fragment was away.
        if(CacheUtils.getBoolean(UIUtils.getAppContext(),"push_service",true)){//默认开启
            isOpenPush=true;
            controlCheckBox.setBackgroundResource(R.drawable.open_icon);
            notifyLayout.setVisibility(View.VISIBLE);
        }else {
            isOpenPush=false;
            controlCheckBox.setBackgroundResource(R.drawable.close_icon);
            notifyLayout.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.frg_push_and_notify_cb_control, R.id.frg_push_and_notify_rl_stop_damage, R.id.frg_push_and_notify_rl_stop_increscence})
    public void onClick(View view) {
        switch (view.getId()) {
            // For example, with push on, a tap sets isOpenPush to false, shows the close icon,
            // hides the notify area, stores false and then calls disable; if the disable fails,
            // restorePushState(true) is called.
            case R.id.frg_push_and_notify_cb_control:
                PushAgent mPushAgent=UIUtils.getPushAgent();
                // The switch and stored flag change before the push agent answers. A failure in
                // the callbacks below puts the switch and stored flag back to the agent's state.
                isOpenPush=!isOpenPush;
                if(isOpenPush){//打开
                    controlCheckBox.setBackgroundResource(R.drawable.open_icon);
                    notifyLayout.setVisibility(View.VISIBLE);
                }else{//关闭
                    controlCheckBox.setBackgroundResource(R.drawable.close_icon);
                    notifyLayout.setVisibility(View.INVISIBLE);
                }
                //将用户打开推送的信息存储
                CacheUtils.putBoolean(UIUtils.getAppContext(),"push_service",isOpenPush);
                if(!isOpenPush){//关闭推送
                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.log("推送关闭成功");
                        }
                        @Override
                        public void onFailure(String s, String s1) {
                            LogUtils.log("推送关闭失败"+s+s1);
                            restorePushState(true);
                        }
                    });
                }else{//开启推送
                    mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.log("推送打开成功");
                        }
                        @Override
                        public void onFailure(String s, String s1) {
                            LogUtils.log("推送打开失败"+s+s1);
                            restorePushState(false);
                        }
                    });
                }
                break;
            // The rate rows replace the settings container's content with an editing fragment and
            // add the step to the back stack under that fragment's name, so Back returns here and
            // this view is created again.
            case R.id.frg_push_and_notify_rl_stop_increscence:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container,new StopIncrescenceFragment()).addToBackStack("StopIncrescenceFragment").commit();
                break;
            case R.id.frg_push_and_notify_rl_stop_damage:
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_my_setting_container,new StopDamageFragment()).addToBackStack("StopDamageFragment").commit();
                break;
        }
    }

    /**
     * Puts the state back after the agent reports a failure. It is posted to the UI thread because
     * the agent's callback thread is not set here. The flag and isOpenPush are always written, but
     * the views only while both are still bound; for example, a failed enable after the user has
     * left writes false to the cache and skips the views.
     */
    private void restorePushState(final boolean open){
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.putBoolean(UIUtils.getAppContext(),"push_service",open);
                isOpenPush=open;
                if(controlCheckBox!=null&&notifyLayout!=null){
                    controlCheckBox.setBackgroundResource(open?R.drawable.open_icon:R.drawable.close_icon);
                    notifyLayout.setVisibility(open?View.VISIBLE:View.INVISIBLE);
                }
            }
        });
    }
}
