/*
 * Shows the user's self-selected fund list. A load fetches the list with a form POST, fills the
 * shared funds list, and hands display to a Handler that builds the adapter and a header row.
 * getLoadedResult maps the server's return code onto the loading pager's result, while the Handler
 * message decides what the list shows. The header occupies list position 0, so item clicks are
 * shifted by one before indexing funds. Pull to refresh in either direction only stops the spinner
 * after a delay and fetches nothing.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.SelfGroupFund;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.guide.NewbieGuide;
import com.jallerex.plan.v2.guide.NewbieGuideManager;
import com.jallerex.plan.v2.ui.SelfPoDetailUI;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公募市场 自选基金的页面
 */
public class SelfGroupMarketFragment extends BaseFragment implements AdapterView.OnItemClickListener ,
        SwipyRefreshLayout.OnRefreshListener{

    @Bind(R.id.frg_equity_fund_listview)
    ListView fundListView;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiMsgLayout;
    @Bind(R.id.swipe_container)
    SwipyRefreshLayout swipeContainer;

    /**
     * Shared by the fetch, the adapter and the click handler; the adapter is given this same list,
     * so rows and click indices stay in step.
     */
    private List<SelfGroupFund> funds = new ArrayList<>();
    SelfGroupAdapter adapter;

    private final static int MSG_SHOW_LIST = 1;

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        LoadingPager.LoadedResult [] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR,LoadingPager.LoadedResult.SUCCESS};

        // Cleared first so a repeated load replaces the earlier rows rather than appending to
        // them.
        funds.clear();
        int code = fetchSelfGroupFunds();
        // A 200 counts as success even when the data array is empty.
        if (code == 200) {
            return results[2];
        } else if (code == 70001 || code == 70002) {
            EventBus.getDefault().post("reloading");
            return results[1];
        }else {
            return results[1];
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SHOW_LIST:
                    // Skipped once onDestroyView has unbound the views, so a late message does not
                    // touch a destroyed list.
                    if (fundListView == null) {
                        break;
                    }
                    // Wraps the funds field itself rather than msg.obj; both are the same list.
                    adapter = new SelfGroupAdapter(UIUtils.getAppContext(),funds,R.layout.item_equity_fund_listview);
                    View yingmiMsg = View.inflate(UIUtils.getAppContext(),R.layout.item_ying_mi_msg_text,null);
                    LinearLayout layout = (LinearLayout)yingmiMsg. findViewById(R.id.item_yingmi_msg);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                            startActivity(in);
                        }
                    });
                    // Header rows come before adapter rows in list positions, which is why
                    // onItemClick subtracts one.
                    fundListView.addHeaderView(yingmiMsg);
                    // 8 dp converted to pixels for the current screen density.
                    fundListView.setDividerHeight(UIUtils.dp2px(8));
                    fundListView.setAdapter(adapter);
                    break;
            }
        }
    };

    /**
     * 获取自选基金列表
     * @return 接口返回码
     */
    private int fetchSelfGroupFunds(){
        // The URL is built as port, then host, then the path, concatenated exactly as cached.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        String device_id = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        int code = 0;
        try{
            Response response = OkHttpClientManager.postForm(
                    port + host + "/v2/trade/po/get_third_pos",
                    new OkHttpClientManager.Param("token", token),
                    new OkHttpClientManager.Param("uid",uid),
                    new OkHttpClientManager.Param("uuid",device_id)
            );
            Gson gson = new Gson();
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // Throws if the field is missing, leaving code at 0 so the caller reports ERROR.
            code = jsonObject.getInt("code");
            // Only a 200 reads data; each array element is re-serialised to a string and parsed by
            // Gson into one SelfGroupFund, appended in server order.
            if(200 == code){
                JSONArray dataJson = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataJson.length(); i++) {
                    SelfGroupFund fund = gson.fromJson(dataJson.get(i).toString(), SelfGroupFund.class);
                    funds.add(fund);
                }
                // Sent after all rows are added, so the handler builds the adapter over the
                // complete list; if parsing throws partway, code is already 200 but no message is
                // sent.
                Message msg = Message.obtain();
                msg.obj = funds;
                msg.what = MSG_SHOW_LIST;
                handler.sendMessage(msg);
            }
        }catch (Exception e){
            // Network, IO and JSON errors are all absorbed here; the return value is whatever code
            // had been read by then.
            e.printStackTrace();
        }
        return  code;
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_self_group_market, null);
        // Must come before the two listener calls, which dereference the bound fields.
        ButterKnife.bind(this, view);
        fundListView.setOnItemClickListener(this);
        swipeContainer.setOnRefreshListener(this);
        return view;
    }

    /**
     * 新手引导
     */
    public void showNewbieGuide(){
        // Child 1 is the second visible row, which is the first fund row when the list is at the
        // top with the header as child 0; with no fund row visible it is null.
        View view = fundListView.getChildAt(1);
        NewbieGuideManager manager = new NewbieGuideManager(getActivity(), 7)
                .addHighlight(view, 1)
                ;
        manager.show();
        manager.setOnGuideChangedListener(new NewbieGuide.OnGuideChangedListener() {
            @Override
            public void onShowed() {
                CacheUtils.putBoolean(UIUtils.getAppContext(), "is_first_self_fund", false);
            }
            @Override
            public void onRemoved() {
                CacheUtils.putBoolean(UIUtils.getAppContext(), "is_first_self_fund", false);
            }
            @Override
            public void onMaskClicked() {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the base class reload once the host activity exists.
        reload();
    }

    @OnClick({R.id.item_market_fund_yingmi_msg})
    public void onClick(View view){
        // The binder sets this handler only on the view with this id, so binder-delivered clicks
        // always pass the check.
        if(view.getId() == R.id.item_market_fund_yingmi_msg){
            Intent in = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
            startActivity(in);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why the handler and the refresh callbacks check for
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * 基金自选列表ADAPTER
     */
    class SelfGroupAdapter extends CommonAdapter<SelfGroupFund> {

        public SelfGroupAdapter(Context context, List<SelfGroupFund> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SelfGroupFund bean) {
            // Any exception, such as a null trade-rule object or poType, is swallowed, leaving the
            // row filled only up to the failing call.
            try{
                View midLineView = holder.getView(R.id.mid_line);
                TextView chargeTxt = (TextView) holder.getView(R.id.item_equity_fund_tv_charge);
                midLineView.setVisibility(View.VISIBLE);
                holder.setText(R.id.item_equity_fund_tv_title,bean.getPoName());
                holder.setText(R.id.item_equity_fund_tv_sub_title,"· "+ bean.getTradeRuleDetails().getRemark());
                holder.setText(R.id.item_equity_fund_left_tv_value,"申购费率");
                holder.setText(R.id.item_equity_fund_tv_earning,UIUtils.formatPercent(bean.getWalletFeeRatio()));
                // Type "12" labels the value as historical annualized return and type "10" as
                // recent seven-day annualized; other types leave the label and value text
                // untouched.
                if(bean.getPoType().equals("12")){
                    holder.setText(R.id.view_tv02,"历史年化收益");
                    //收益率
                    String yearProfit = bean.getAnnualCompoundedReturn();
                    try{
                        // A numeric string is scaled to percent, e.g. "0.0523" becomes 5.23 before
                        // two-decimal formatting; a non-numeric one is shown as received.
                        double pr = Double.valueOf(yearProfit);
                        chargeTxt.setText(UIUtils.format2Decimals(pr * 100) + "%");
                    }catch (Exception e){
                        chargeTxt.setText(yearProfit);
                    }
                }else if(bean.getPoType().equals("10")){
                    holder.setText(R.id.view_tv02,"近七日年化");
                    // The ROE is scaled the same way, e.g. 0.025 gives 2.5 before formatting.
                    chargeTxt.setText(UIUtils.format2Decimals(bean.getYearlyRoe() * 100) + "%");
                }
                chargeTxt.setTextColor(getResources().getColor(R.color.red_color));
                holder.setText(R.id.item_equity_fund_tv_trading_day,bean.getTradeRuleDetails().getBuyConfirm()+"确认");
                holder.setText(R.id.item_equity_fund_tv_money_up,bean.getPersonalLowestBuyAmount()+"元起投");
                holder.setText(R.id.item_equity_fund_tv_risk, ToolsUtils.getRiskLevelText(bean.getAmacRisk5Level()));
                // Percent and discount views are hidden with INVISIBLE, so they still take their
                // space in the row.
                holder.setVisibility(R.id.item_equity_fund_tv_precent, View.INVISIBLE);
                holder.setVisibility(R.id.item_equity_fund_tv_discount,View.INVISIBLE);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header; positions 1 to funds.size() map to funds index position - 1,
        // e.g. position 1 opens funds[0].
        if(position <= funds.size() && position != 0){
            Intent intent = new Intent(UIUtils.getAppContext(), SelfPoDetailUI.class);
            intent.putExtra("poCode",funds.get(position-1).getPoCode());
            intent.putExtra("poName",funds.get(position-1).getPoName());
            startActivity(intent);
        }else {
            // Any other position, header included, lets the parent intercept touches again.
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Both directions do the same thing: no data is refetched, and the spinner is simply
        // stopped 1500 ms later.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The stop is routed through the UI thread.
                    UIUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the delay.
                            if (swipeContainer != null) {
                                swipeContainer.setRefreshing(false);
                            }
                        }
                    });
                }
            }, 1500);
        } else {
            new Handler().postDelayed(new Runnable() {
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
            }, 1500);
        }
    }
}
