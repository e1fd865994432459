/*
 * Shows a list of messages fetched page by page from the server and opens a fund screen or a
 * ZhinengLiCaiUI screen when a row is tapped. getLoadedResult fetches the current page and maps
 * the server code to a LoadingPager result. fetchMessages posts each parsed page to handler, which
 * appends it to msgBeans, switches the empty view and rebuilds the adapter. Pulling up fetches the
 * next page on a new thread, while pulling down only hides the spinner. The host activity's back
 * button is disabled when the view is created and enabled again by the first message that handler
 * handles.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.ZhiNengMsgBean;
import com.jallerex.plan.v2.ui.SelfFundMessageUI;
import com.jallerex.plan.v2.ui.ZhinengLiCaiUI;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhiNengNotifyFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife fills these five fields in createContentView and clears them in onDestroyView,
     * so code that can run after the view is gone checks them for null.
     */
    @Bind(R.id.frg_zhineng_notify_listview)
    ListView listView;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer; //下拉刷新相关
    @Bind(R.id.empty_iv_image)
    ImageView emptyImage;//未加载到时的显示图片
    @Bind(R.id.empty_tv_text)
    TextView emptyText;
    @Bind(R.id.empty_ll_view)
    LinearLayout emptyLayout;
    /**
     * Holds every page loaded so far, in load order. The adapter and onItemClick both index into
     * this one list by position.
     */
    private List<ZhiNengMsgBean> msgBeans;
    private TextView backButton; //加载完成前不可点击

    /**
     * This is the only what value that handler acts on. Failure messages use 0, which only
     * re-enables the back button.
     */
    private static final int MSG_LOADED = 1;
    /**
     * This is the page index sent with each request. Load-more asks for the next page and advances
     * it only when that page loads, and pull-down never resets it.
     */
    private int page=0; //从0页开始
    /**
     * Each successful load builds a new adapter over the same msgBeans list, so the list view
     * shows every item loaded so far.
     */
    private void initAdapter() {
        ZhiNengMsgAdapter adapter=new ZhiNengMsgAdapter(getActivity(),msgBeans,R.layout.item_zhi_neng_msg);
        listView.setAdapter(adapter);
    }
   private void bindListeners(){
       swipeContainer.setOnRefreshListener(this);
       listView.setOnItemClickListener(this);
   }
    /**
     * Builds both the loaded page and the failure signal into messages, so list and view changes
     * happen on this handler's thread rather than the fetching thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This is re-enabled for any load result. When the request or parsing throws, an
            // empty message is sent for this.
            backButton.setClickable(true);
            // A result that arrives after onDestroyView stops here, and its page is not added to
            // msgBeans.
            if (listView == null) {
                return;
            }
            switch (msg.what){
                case MSG_LOADED:
                   Map<String,Object> map= (Map<String, Object>) msg.obj;
                    // msg.obj carries the items of one fetched page, which are appended to the
                    // same growing list on this thread.
                    msgBeans.addAll((List<ZhiNengMsgBean>) map.get("msgBeanList"));
                    // This tests the running total, so an empty later page leaves the rows loaded
                    // earlier on screen.
                    if(msgBeans.size()==0){
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("暂无记录");
                    }else{
                        emptyLayout.setVisibility(View.INVISIBLE);
                        initAdapter();
                        bindListeners();
                    }
                    break;
            }
        }
    };
    /**
     * A code of 200 gives SUCCESS. Any other code, including 0 from a thrown request, gives ERROR,
     * and 70001 or 70002 also post the string "reloading" on the default EventBus.
     */
    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult[] state = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = fetchMessages(page);
        if (code == 200) {
            return state[2];
        } else if (code == 70001 || code == 70002){
            EventBus.getDefault().post("reloading");
            return state[1];
        }
        return state[1];
    }
    @Override
    protected View createContentView() {
        View view= View.inflate(UIUtils.getAppContext(), R.layout.fragment_zhi_neng_notify,null);
        ButterKnife.bind(this, view);
        // The list must exist before the first fetch, because the handler appends to it.
        msgBeans=new ArrayList<>();
        backButton= (TextView) getActivity().findViewById(R.id.common_back);
        backButton.setClickable(false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. handler and the load-more callback test listView for null
        // afterwards.
        ButterKnife.unbind(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToolsUtils.logUmengEvent("zhanghu_xiaoxi_tixing_gengduo");
        // position indexes straight into msgBeans because the adapter is built over that same
        // list.
        ZhiNengMsgBean bean=msgBeans.get(position);
        // TextUtils.isEmpty treats a null poCode as empty too. The fund fields are copied into a
        // MyHoldPoAndFundBean with isNew "0". Otherwise ZhinengLiCaiUI receives poCode,
        // paymentMethodId and poLevel 0.
        if(TextUtils.isEmpty(bean.poCode)){ //跳转到单基型界面
            MyHoldPoAndFundBean myHoldPoAndFundBean=new MyHoldPoAndFundBean();
            myHoldPoAndFundBean.fundCode=bean.fundCode;
            myHoldPoAndFundBean.shareId=bean.shareId;
            myHoldPoAndFundBean.paymentMethodId=bean.paymentMethodId;
            myHoldPoAndFundBean.shareType=bean.shareType;
            myHoldPoAndFundBean.fundName=bean.fundName;
            myHoldPoAndFundBean.isNew="0";
            Intent intent=new Intent(getActivity(),SelfFundMessageUI.class);
            intent.putExtra("fundBean",myHoldPoAndFundBean);
            startActivity(intent);
        }else{
            Intent intent=new Intent(getActivity(),ZhinengLiCaiUI.class);
            intent.putExtra("poLevel",0);
            intent.putExtra("poCode",bean.poCode);
            intent.putExtra("paymentMethodId",bean.paymentMethodId);
            startActivity(intent);
        }
    }
    /**
     * The type parameter called ZhiNengMsgBean hides the bean class inside this class, so the bean
     * type is written fully qualified.
     */
    class ZhiNengMsgAdapter<ZhiNengMsgBean> extends CommonAdapter<com.jallerex.plan.v2.bean.ZhiNengMsgBean>{

        public ZhiNengMsgAdapter(Context context, List<com.jallerex.plan.v2.bean.ZhiNengMsgBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, com.jallerex.plan.v2.bean.ZhiNengMsgBean bean) {
            // For example, fundName "Alpha" and fundCode "000001" give "Alpha(000001)".
            // String.format prints a null field as "null".
            helper.setText(R.id.item_msg_title,String.format("%s(%s)",bean.fundName,bean.fundCode));
            helper.setText(R.id.item_msg_content,bean.content);
            helper.setText(R.id.item_msg_time,bean.createTime);
        }
    }

    /**
     * Posts one page for msgBeans with MSG_LOADED whatever the server code is. Returns that
     * code, or 0 if the request or JSON parsing threw.
     */
    private int fetchMessages(int page){
        // The URL is port + host + path, in that order, with every value read from CacheUtils at
        // call time.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // This stays 0 when an exception is thrown before the code is read, and getLoadedResult
        // treats 0 as ERROR.
        int resultCode=0;
        List<ZhiNengMsgBean> pageBeans=new ArrayList<>();
        try {
            //拿到返回的json
            String responseJson = OkHttpClientManager.postForm(port + host + "/v2/message_profit_lost/get",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid),
                    new OkHttpClientManager.Param("page", String.valueOf(page))
            ).body().string();
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(responseJson);
            int code = (Integer) jsonObject.get("code");
            resultCode=code;
            // Items are parsed only for 200. Any other code still sends MSG_LOADED with an empty
            // list, so the empty view appears only if nothing was loaded before.
            if (code == 200) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                if (dataArray.length()!=0){
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each array element is turned back into JSON text, and Gson maps it onto
                        // ZhiNengMsgBean fields.
                        String item = dataArray.get(i).toString();
                        ZhiNengMsgBean bean=gson.fromJson(item, ZhiNengMsgBean.class);
                        pageBeans.add(bean);
                    }
                }
            }
            // The page goes to handler instead of being added here, because this method runs on
            // whichever thread calls it, such as the load-more thread.
            Message message=Message.obtain();
            Map<String,Object> map=new HashMap<>();
            map.put("msgBeanList", pageBeans);
            message.obj=map;
            message.what=MSG_LOADED;
            handler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
            // With what 0, handler only re-enables the back button and adds nothing.
            handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
        return resultCode;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Pulling down fetches nothing. It only stops the spinner after 2000 ms, so this gesture
        // never changes the list.
        if(direction == SwipyRefreshLayoutDirection.TOP){ //下拉刷新数据
            // This local Handler is separate from the handler field and only delays stopping the
            // spinner.
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeContainer != null) {
                                swipeContainer.setRefreshing(false);
                            }
                        }
                    });
                }
            },2000);
        }else{ //上拉加载更多数据
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The page counter advances only when the request succeeds.
                    final int code=fetchMessages(page + 1);
                    if (code == 200) {
                        page++;
                    }
                    // The spinner is stopped whatever the result.
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listView == null || swipeContainer == null) {
                                return;
                            }
                            if (code == 200) {
                                // Scrolls so the row eight before the end of the combined list is
                                // at the top. For example, 20 items loaded puts row 12 at the top.
                                listView.setSelection(msgBeans.size()-8);
                            }
                            swipeContainer.setRefreshing(false);
                        }
                    });
                }
            }).start();

        }
    }
}
