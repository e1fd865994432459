/*
 * Loads a list of broker funds from the server and shows it in a list with a tappable message
 * header, or shows an empty-state layout instead. BaseFragment's loading pager calls
 * createContentView, which binds the views and creates fundList, and getLoadedResult, which runs
 * requestFundList and turns the server code into SUCCESS or ERROR. On success the request appends
 * the parsed beans to fundList and posts MSG_LOAD_DONE to the handler, which builds the adapter
 * and the header. Tapping a fund row opens its detail web page with the fund code in the URL.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.QuanShangListBean;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanShangFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.frg_equity_fund_listview)
    ListView fundListView;
    @Bind(R.id.item_market_fund_yingmi_msg)
    LinearLayout yingMiMsgLayout;

    @Bind(R.id.bottom_ll)
    LinearLayout bottomLayout;

    @Bind(R.id.item_empty_layout)
    RelativeLayout emptyLayout;

    /**
     * Replaced with a new adapter over fundList each time MSG_LOAD_DONE is handled with a
     * non-empty list.
     */
    private SelfGroupAdapter adapter;
    private static final int MSG_LOAD_DONE=0;
    /**
     * Created empty only in initView, so requestFundList relies on createContentView having run.
     * Nothing here clears it, so each successful request adds to what earlier ones left.
     */
    private List<QuanShangListBean> fundList;

    /**
     * Posts token, uid and device id to port followed by host plus the path. Returns the server
     * code, or 0 if the call or parsing throws. On 200 every element of data that parses is
     * appended to fundList and MSG_LOAD_DONE is sent, even when data is empty.
     */
    private int requestFundList() {
        // The URL is built as port, then host, then the path, all read from CacheUtils. Missing
        // values are concatenated as whatever CacheUtils returns for them.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String userId = CacheUtils.getString(UIUtils.getAppContext(), "uid");// 手机端的uid
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");// 手机端的uuid
        int code=0;
        try {
            Response response = OkHttpClientManager.postForm(port + host + "/v3/securities/info/get_list",
                    new  OkHttpClientManager.Param("token",token),
                    new  OkHttpClientManager.Param("uid", userId),
                    new  OkHttpClientManager.Param("uuid",uuid));
            Gson gson = new Gson();
            String respnseStr = response.body().string();
            JSONObject json = new JSONObject(respnseStr);
            // A missing or non-integer code throws, the outer catch logs it, and code stays 0,
            // which getLoadedResult reports as ERROR.
            code = json.getInt("code");
            if (200 == code) {
                JSONArray jsonArray = json.getJSONArray("data");

                // Each element is parsed on its own, so a bad one is logged and skipped while the
                // rest are still added. For example, data of 3 items with a malformed second one
                // adds 2 beans.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String jsonObjStr = jsonArray.getJSONObject(i).toString();
                        QuanShangListBean bean = gson.fromJson(jsonObjStr, QuanShangListBean.class);
                        fundList.add(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only a 200 response posts the message. Any other code leaves the list view
                // untouched and the result to getLoadedResult.
                Message message = Message.obtain();
                message.what=MSG_LOAD_DONE;
                message.obj=fundList;
                handler.sendMessage(message);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;

    }

    //更新UI操作
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DONE:
                    // The view fields are null once onDestroyView has unbound them, so a message
                    // that arrives after that does nothing.
                    if (fundListView == null || emptyLayout == null) {
                        return;
                    }
                    // The field fundList is read here, not msg.obj. An empty result shows the
                    // empty layout and leaves the list without an adapter.
                    if (fundList == null || fundList.size()==0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    adapter=new SelfGroupAdapter(UIUtils.getAppContext(),fundList,R.layout.item_trader_fund_list);

                    // This header is inflated separately and has its own click listener. It is not
                    // the bound yingMiMsgLayout field, although it opens the same YingMiMsgUI
                    // screen.
                    View yingMiMsgTextView = View.inflate(UIUtils.getAppContext(), R.layout.item_ying_mi_msg_text, null);
                    LinearLayout yingMiMsgLayout = (LinearLayout) yingMiMsgTextView.findViewById(R.id.item_yingmi_msg);
                    yingMiMsgLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent yingMiIntent = new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
                            startActivity(yingMiIntent);
                        }
                    });
                    // The header takes list position 0, so fund rows start at position 1, which is
                    // why onItemClick subtracts one.
                    fundListView.addHeaderView(yingMiMsgTextView);
                    // Puts an 8dp divider between rows, converted to pixels by UIUtils.dp2px.
                    fundListView.setDividerHeight(UIUtils.dp2px(8));
                    fundListView.setAdapter(adapter);
                    break;

            }
        }
    };

    private void initView() {
        fundList =new ArrayList<QuanShangListBean>();
    }

    private void setItemClickListener() {
        fundListView.setOnItemClickListener(this);
    }

    /**
     * Builds one fund row. Any exception while filling it is caught and logged, so a bad bean
     * leaves that row only partly filled.
     */
    class SelfGroupAdapter extends CommonAdapter<QuanShangListBean> {
        public SelfGroupAdapter(Context context, List<QuanShangListBean> mDatas, final int R2lastItemLayout) {
            super(context, mDatas, R2lastItemLayout);
        }

        @Override
        public void convert(ViewHolder holder, final QuanShangListBean bean) {
            try {
                holder.getView(R.id.mid_line).setVisibility(View.VISIBLE);

                ImageView saleStatus = (ImageView) holder.getView(R.id.item_iv_sale_finish);
                TextView tvStatusFlag = (TextView) holder.getView(R.id.item_status);
                holder.setText(R.id.item_title, bean.getFundName());
                holder.setText(R.id.item_year_roe, bean.getExpectedReturnDes());
                holder.setText(R.id.item_day, bean.getDuration());
                // For example, a confirm pace of 2 shows "T+2天", and a minimum amount of 1000
                // shows "1000.00起投".
                holder.setText(R.id.item_trading_day, String.format("T+%d天", bean.getConfirmPace()));
                holder.setText(R.id.item_money_up, String.format("%.2f起投", bean.getMinIndividualAllotAmount()));
                holder.setText(R.id.item_fund_risk, ToolsUtils.getRiskLevelText(bean.getAmacRisk5Level()));
                // The sale-finish image is shown only for buyType 5. Otherwise it is INVISIBLE,
                // which keeps its space in the row.
                saleStatus.setVisibility(bean.getBuyType()==5?View.VISIBLE:View.INVISIBLE);
                updateSaleStatus(bean.getBuyType(),tvStatusFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按基金销售状态设置状态标签：1 开售中，2 预约中，3、4、5 隐藏
     */
    private void updateSaleStatus(int buyType,TextView tvSaleStatus){
        switch (buyType) {
            // buyType 0 and any value above 5 change nothing, so the label keeps whatever
            // visibility, text and colors it already had.
            case 0:
                break;
            case 1:
                tvSaleStatus.setVisibility(View.VISIBLE);
                tvSaleStatus.setText("开售中");
                tvSaleStatus.setTextColor(UIUtils.getResources().getColor(R.color.item_org_sale_color));
                tvSaleStatus.setBackgroundColor(UIUtils.getResources().getColor(R.color.item_half_org_sale_color));
                break;
            case 2:
                tvSaleStatus.setVisibility(View.VISIBLE);
                tvSaleStatus.setText("预约中");
                tvSaleStatus.setTextColor(UIUtils.getResources().getColor(R.color.item_blue_book_color));
                tvSaleStatus.setBackgroundColor(UIUtils.getResources().getColor(R.color.item_half_blue_book_color));
                break;
            case 3:
                tvSaleStatus.setVisibility(View.GONE);
                break;
            case 4:
                tvSaleStatus.setVisibility(View.GONE);
                break;
            case 5:
                tvSaleStatus.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // Only ERROR and SUCCESS are ever returned; EMPTY is never picked, because an empty list
        // still arrives as code 200 and the handler shows the empty layout itself.
        LoadingPager.LoadedResult[] state = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};
        int code = requestFundList();
        if (code==200) {
            return state[2];
        } else {
            // For example, code 70001 or 70002 posts the string "reloading" on the default
            // EventBus and returns ERROR. Code 0, set when the request throws, returns ERROR
            // without posting.
            if (code == 70001 || code == 70002) {
                //发送重新请求
                EventBus.getDefault().post("reloading");
                return state[1];
            } else {
                return state[1];
            }
        }
    }

    @Override
    protected View createContentView() {
        // Inflated with no parent, so the pager decides where the view is attached.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_quan_shang, null);
        ButterKnife.bind(this, view);
        // initView must run before setItemClickListener and before any load, since both the click
        // handler and requestFundList use fundList.
        initView();
        setItemClickListener();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    /**
     * Wired by the generated binder to the bound message row, and it starts the same screen as the
     * list header.
     */
    @OnClick({R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        if(view.getId()==R.id.item_market_fund_yingmi_msg){
            Intent yingMiIntent=new Intent(UIUtils.getAppContext(), YingMiMsgUI.class);
            startActivity(yingMiIntent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so fund i sits at position i+1. With 3 funds, a tap at
        // position 3 reads fundList.get(2), while a tap at position 0 falls to the else branch.
        if (position<=fundList.size()&&position != 0) {
            // Logs an event named "self_broker_item_" followed by the fund code before opening the
            // page.
            ToolsUtils.logUmengEvent("self_broker_item_" + fundList.get(position - 1).getFundCode());
            Intent intent = new Intent(getActivity(), OnlyH5UI.class);
            // The page URL is the bean's H5 page URL, then the fund code, then "?t=" and
            // System.nanoTime(), so each open uses a different query string.
            String url=fundList.get(position-1).getH5PageUrl()+fundList.get(position-1).getFundCode()+ "?t="+System.nanoTime();
            intent.putExtra("url", url);
            intent.putExtra("title", "产品详情");
            startActivity(intent);
        } else {
            // Lets the parent intercept touches again when the tap is not on a fund row.
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
