/*
 * Shows the user's fund holdings. The activity titles its bar and places a HoldFundFragment in its
 * container. The fragment's getLoadedResult calls fetchHoldData, which posts a form to the
 * /v2/account/v1/own path and parses the pos, funds and poList arrays into beans. The lists then
 * reach messageHandler on the thread that created the fragment, which tags each combined entry
 * with a section id and title and installs HoldFundAdapter and the item click listener. Rows are
 * filled by bindHoldPoItem or bindFundItem and colored by sign in getView, and taps open a fund or
 * portfolio detail screen depending on poCode.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.MyFundBean;
import com.jallerex.plan.v2.bean.MyHoldPoAndFundBean;
import com.jallerex.plan.v2.bean.MyHoldPoBean;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Host activity for the holdings list; it keeps no data of its own and only titles the bar,
 * handles back and hosts the fragment.
 */
public class HoldFundUI extends BaseActivity{

    /**
     * These five fields are set by ButterKnife.bind in onCreate through HoldFundUI$$ViewBinder and
     * stay null before that call.
     */
    @Bind(R.id.common_back)
    TextView commonBackButton;
    @Bind(R.id.common_title)
    TextView commonTitleView;
    @Bind(R.id.common_go)
    TextView commonGoButton;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonTitleBarLayout;
    @Bind(R.id.act_hold_fund_contianer)
    FrameLayout fragmentContainer;

    /**
     * Needs commonTitleView already bound, so it must run after ButterKnife.bind.
     */
    private void initView(){
        commonTitleView.setText("持仓列表");
    }

    /**
     * The binder wires only common_back to this method, and back closes the activity through
     * onBackPressed.
     */
    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_fund_ui);
        ButterKnife.bind(this);

        initView();

        // replace, not add, so a fragment restored into the container after recreation is swapped
        // for a fresh HoldFundFragment instead of a second one being stacked on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_hold_fund_contianer, new HoldFundFragment())
                .commit();
    }

    /**
     * Colors the first occurrence of each keyword. With one keyword it gets main_title_bg; with
     * more, only the first two are used, the first in red_color and the second in main_title_bg.
     * At least one keyword must be given and each used one must occur in originalTxt, since
     * indexOf then returns -1 and setSpan rejects a negative start. Example: text "3笔交易确认中" with
     * keyword "3" gives start 0, end 1.
     */
    private static SpannableStringBuilder buildHighlightedText(String originalTxt, String... keywords){
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalTxt);
        if(keywords.length == 1){
            int start = originalTxt.indexOf(keywords[0]);
            int end = start + keywords[0].length();
            ssb.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.main_title_bg)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            int start = originalTxt.indexOf(keywords[0]);
            int end = start + keywords[0].length();
            int start2 = originalTxt.indexOf(keywords[1]);
            int end2 = start2 + keywords[1].length();
            ssb.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.red_color)),
                    start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.main_title_bg)),
                    start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    /**
     * A static fragment, as androidx requires; item clicks start activities from its host.
     */
    public static class HoldFundFragment extends BaseFragment {

        /**
         * Bound from the content view in createContentView and cleared in onDestroyView; listView
         * receives the header, the adapter and the click listener.
         */
        @Bind(R.id.frg_hold_fund_listview)
        StickyListHeadersListView listView;
        @Bind(R.id.empty_iv_image)
        ImageView emptyIconView;
        @Bind(R.id.empty_tv_text)
        TextView emptyTextView;
        @Bind(R.id.empty_tv_btn)
        TextView emptyButton;
        @Bind(R.id.empty_ll_view)
        LinearLayout emptyLayout;

        /**
         * fundList gathers the funds and poList entries as MyFundBean, and poList gathers the pos
         * entries as MyHoldPoBean. fundAndPoList holds all three arrays as MyHoldPoAndFundBean in
         * pos, funds, poList order and is the only list the adapter and click handler read.
         */
        private List<MyFundBean> fundList;
        private List<MyHoldPoBean> poList;
        private List<MyHoldPoAndFundBean> fundAndPoList;//存放 持仓po基金以及自选理财基金集合

        /**
         * The only what value messageHandler handles; fetchHoldData sends it only on a 200 reply.
         */
        private static final int MSG_LOAD_HOLDINGS = 1;

        /**
         * Inflated once per content view in addYingMiHeader; messageHandler hides it when there
         * are no holdings.
         */
        View yingMiHeaderView;

        /**
         * A no-argument Handler delivers to the Looper of the thread that creates the fragment, so
         * fetchHoldData can post from wherever it runs and the adapter is still set on that
         * thread.
         */
        @SuppressLint("HandlerLeak")
        private Handler messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try{
                    switch(msg.what){
                        case MSG_LOAD_HOLDINGS:
                            Map<String,List> total = new HashMap<String, List>();
                            // The map keys must match those put by fetchHoldData; a missing key
                            // gives a null list, and the size check below then throws into the
                            // catch.
                            total = (Map<String, List>) msg.obj;
                            fundList = total.get("selfList");
                            poList = total.get("poList");
                            fundAndPoList = total.get("selfAndPoList");

                            // INVISIBLE rather than GONE, so the header row keeps its height even
                            // when the list is empty.
                            if(fundAndPoList.size() == 0){
                                yingMiHeaderView.setVisibility(View.INVISIBLE);
                            }else{
                                yingMiHeaderView.setVisibility(View.VISIBLE);
                            }


                            // Assigns each entry a sticky-header section: an empty poCode or the
                            // code ZH012636 goes to typeId "2" with the 自选理财持仓 title, and any
                            // other poCode goes to typeId "1". Example: entries with poCode "P1",
                            // "" and "ZH012636" get 1, 2, 2. getHeaderId parses typeId as a long,
                            // so this must finish before bindAdapter.
                            for(MyHoldPoAndFundBean bean : fundAndPoList){
                                if(TextUtils.isEmpty(bean.poCode)){
                                    bean.typeId = "2";
                                    bean.typeTitle = "自选理财持仓";
                                }else {
                                    if(bean.poCode.equals("ZH012636")){
                                        bean.typeId = "2";
                                        bean.typeTitle = "自选理财持仓";
                                    }else {
                                        bean.typeId = "1";
                                        bean.typeTitle = "享定投持仓";
                                    }
                                }
                            }

                            // Both read fundAndPoList; a fresh adapter replaces any previous one
                            // each time this message is handled.
                            bindAdapter();
                            bindItemClicks();
                            break;
                    }
                }catch (Exception e){
                    // Any exception while handling, including a null list or unbound view, is only
                    // logged, leaving the list as it was.
                    LogUtils.error("fht","这个不是问题",e);
                }
            }
        };

        /**
         * The public no-argument constructor lets the framework recreate the fragment after a
         * configuration change or process restore.
         */
        public HoldFundFragment() {}

        /**
         * Reads port, host, token, uid and device_id from CacheUtils, posts token, uid and uuid as
         * a form, and returns the reply's code field. The code stays 0 when the request or JSON
         * parsing fails before it is read. postForm is used synchronously here, so the calling
         * thread blocks until the body is read. On 200 it fills the three lists and sends them to
         * messageHandler.
         */
        private int fetchHoldData(){
            String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
            String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
            String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
            String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
            String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");

            int code = 0;
            // The URL is the stored port value followed by host and the path, concatenated with no
            // separator added.
            String url = port + host + "/v2/account/v1/own";
            try {
                String result = OkHttpClientManager.postForm(url,
                        new OkHttpClientManager.Param("token", token),
                        new OkHttpClientManager.Param("uid", uid),
                        new OkHttpClientManager.Param("uuid", uuid)
                ).body().string();
                Gson gson = new Gson();
                JSONObject resObj = new JSONObject(result);
                // code must be a JSON integer; the cast is not covered by the IOException and
                // JSONException catches below.
                code = (Integer) resObj.get("code");
                // The lists are replaced before the code check, so a non-200 reply leaves them
                // empty and sends no message.
                fundList = new ArrayList<>();
                poList = new ArrayList<>();
                fundAndPoList = new ArrayList<>();
                if(200 == code){
                    JSONObject dataObj = resObj.getJSONObject("data");
                    JSONArray fundsArray = dataObj.getJSONArray("funds");

                    JSONArray poArrays = dataObj.getJSONArray("poList");

                    JSONArray posArrays = dataObj.getJSONArray("pos");

                    // Each pos element is parsed twice from the same JSON: as MyHoldPoBean for
                    // poList and as MyHoldPoAndFundBean for the combined list. With 2 pos, 3 funds
                    // and 1 poList entry, fundAndPoList gets indices 0-1 from pos, 2-4 from funds
                    // and 5 from poList, and that order decides where section headers fall.
                    for(int i=0;i<posArrays.length();i++){
                        MyHoldPoBean poBean = gson.fromJson(posArrays.get(i).toString(), MyHoldPoBean.class);
                        poList.add(poBean);

                        MyHoldPoAndFundBean pofundBean = gson.fromJson(posArrays.get(i).toString(), MyHoldPoAndFundBean.class);

                        fundAndPoList.add(pofundBean);
                    }

                    for(int i=0;i<fundsArray.length();i++){
                        MyFundBean fundBean = gson.fromJson(fundsArray.get(i).toString(), MyFundBean.class);
                        fundList.add(fundBean);

                        MyHoldPoAndFundBean pofundBean = gson.fromJson(fundsArray.get(i).toString(), MyHoldPoAndFundBean.class);

                        fundAndPoList.add(pofundBean);
                    }

                    if(poArrays != null){
                        for(int i = 0;i<poArrays.length();i++){
                            // poList elements are typed as MyFundBean here, so they join fundList
                            // rather than poList.
                            MyFundBean fundBean = gson.fromJson(poArrays.get(i).toString(), MyFundBean.class);
                            fundList.add(fundBean);

                            MyHoldPoAndFundBean pofundBean = gson.fromJson(poArrays.get(i).toString(), MyHoldPoAndFundBean.class);
                            fundAndPoList.add(pofundBean);
                        }
                    }

                    // The map carries the same list instances this method filled; messageHandler
                    // reads them back by these three keys.
                    Message msg = Message.obtain();
                    Map<String, List> total = new HashMap<String, List>();
                    total.put("selfList", fundList);
                    total.put("poList", poList);
                    total.put("selfAndPoList", fundAndPoList);
                    msg.obj = total;
                    msg.what = MSG_LOAD_HOLDINGS;
                    messageHandler.sendMessage(msg);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return code;
        }

        /**
         * Needs listView bound, so it runs from createContentView after ButterKnife.bind. The
         * header occupies list position 0, which is why item clicks subtract the header count;
         * tapping it starts YingMiMsgUI.
         */
        private void addYingMiHeader(){
            //在列表顶部添加盈米头部
            yingMiHeaderView = View.inflate(UIUtils.getAppContext(), R.layout.item_gray_bg_yingmi_msg,null);
            ((LinearLayout)yingMiHeaderView.findViewById(R.id.item_market_fund_yingmi_msg)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getAppContext(),YingMiMsgUI.class);
                    startActivity(intent);
                }
            });
            listView.addHeaderView(yingMiHeaderView);
        }

        private void bindAdapter(){
            listView.setAdapter(new HoldFundAdapter());
        }

        private void bindItemClicks(){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list's position counts the header row above the holdings.
                    position -= listView.getHeaderViewsCount();
                    // With one header, a tap at position 3 maps to index 2, while a tap on the
                    // header maps to -1. Negative indexes and any past the list end open nothing.
                    if (position < 0 || position > fundAndPoList.size() - 1) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    } else {
                        MyHoldPoAndFundBean fundBean = fundAndPoList.get(position);

                        // An empty poCode opens SelfFundMessageUI with the whole bean. Otherwise
                        // SingePoMessageUI gets a new bean carrying only poCode, poName, level and
                        // paymentMethodId, with other fields left as new MyHoldPoAndFundBean()
                        // sets them. The ZH012636 entry lands here even though it sits under the
                        // typeId 2 header.
                        if(TextUtils.isEmpty(fundBean.poCode)){
                            Intent intent = new Intent(getActivity(), SelfFundMessageUI.class);
                            intent.putExtra("fundBean",fundBean);
                            startActivity(intent);
                        }else {
                            MyHoldPoAndFundBean poBean = new MyHoldPoAndFundBean();
                            poBean.poCode = fundBean.poCode;
                            poBean.poName = fundBean.poName;
                            poBean.level = fundBean.level;
                            poBean.paymentMethodId = fundBean.paymentMethodId;

                            Intent intent = new Intent(getActivity(),SingePoMessageUI.class);
                            intent.putExtra("myPoBean", poBean);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Maps fetchHoldData's code to a LoadingPager result. 200 gives SUCCESS; 70001 and 70002
         * post "reloading" on the default EventBus and give ERROR; every other code, including 0
         * from a failed request, gives ERROR. EMPTY is never returned. Because this calls
         * fetchHoldData, the network call runs on whatever thread calls this method.
         */
        @Override
        protected LoadingPager.LoadedResult getLoadedResult() {
            LoadingPager.LoadedResult[] loadedResults = new LoadingPager.LoadedResult[] {LoadingPager.LoadedResult.EMPTY,
                    LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS};

            int code = fetchHoldData();
            if(code == 200) return loadedResults[2];
            else if(code == 70001 || code == 70002 ){
                EventBus.getDefault().post("reloading");
                return loadedResults[1];
            }else{
                return loadedResults[1];
            }
        }

        @Override
        protected View createContentView() {
            // Binding must precede addYingMiHeader, which adds the header to the freshly bound
            // listView.
            final View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_hold_fund,null);
            ButterKnife.bind(this,view);

            addYingMiHeader();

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
            // Clears the bound views; the fields stay null until createContentView binds a new
            // content view.
            ButterKnife.unbind(this);
        }

        /**
         * Fills a portfolio row. With processingAmount above 0 it shows totals plus a line with
         * the in-transit amount P highlighted: "P元在路上" when shareAmount is exactly 0, otherwise
         * "S元已持有,P元在路上". Without processing money, the bottom line shows the pending order count
         * when orderNum is positive and is hidden otherwise. Rows are recycled, so each branch
         * sets bottomLayout and middleLayout visibility explicitly.
         */
        private void bindHoldPoItem(ItemViewHolder holder, MyHoldPoAndFundBean fundBean){
            holder.fundNameView.setText(fundBean.poName);
            holder.fundCodeView.setText(String.format("(%s)",fundBean.poCode));
            if(fundBean.processingAmount > 0) {
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.sumValueView.setText(UIUtils.format2Decimals(fundBean.totalAmount));
                holder.leftLabelView.setText("累计价值(元)");
                holder.middleLayout.setVisibility(View.VISIBLE);
                holder.yesterdayRoseView.setText(UIUtils.format2Decimals(fundBean.dayReturn));
                ToolsUtils.applyValueStyle(holder.yesterdayRoseView, fundBean.dayReturn);
                // The text shows only the magnitude; the sign reaches the user through the color
                // getView applies from accumulatedReturn.
                holder.sumEarnView.setText(UIUtils.format2Decimals(Math.abs(fundBean.accumulatedReturn)));
                ToolsUtils.applyValueStyle(holder.sumEarnView, fundBean.accumulatedReturn);
                holder.sumEarnView.setTextSize(20);
                holder.rightLabelView.setText("累计收益(元)");
                holder.rightLabelView.setTextSize(14);

                String comingStr = null;
                String holdStr = UIUtils.format2Decimals(fundBean.processingAmount);
                if(0 == fundBean.shareAmount){
                    comingStr = String.format("%s元在路上", holdStr);
                    SpannableStringBuilder ssb = buildHighlightedText(comingStr, holdStr);
                    holder.comingText.setText(ssb);
                }else{
                    comingStr = String.format("%s元已持有,%s元在路上", UIUtils.format2Decimals(fundBean.shareAmount), holdStr);
                    SpannableStringBuilder ssb = buildHighlightedText(comingStr, holdStr);
                    holder.comingText.setText(ssb);
                }
            }else {
                if (fundBean.orderNum > 0) {
                    holder.bottomLayout.setVisibility(View.VISIBLE);

                    // Example: orderNum 3 gives "3笔交易确认中" with the "3" at index 0 highlighted.
                    String comingStr = String.format("%s笔交易确认中", String.valueOf(fundBean.orderNum));
                    SpannableStringBuilder ssb = buildHighlightedText(comingStr, String.valueOf(fundBean.orderNum));
                    holder.comingText.setText(ssb);
                } else {
                    holder.bottomLayout.setVisibility(View.GONE);
                }

                holder.sumValueView.setText(UIUtils.format2Decimals(fundBean.totalAmount));
                holder.leftLabelView.setText("累计价值(元)");

                holder.middleLayout.setVisibility(View.VISIBLE);

                holder.yesterdayRoseView.setText(UIUtils.format2Decimals(fundBean.dayReturn));
                ToolsUtils.applyValueStyle(holder.yesterdayRoseView, fundBean.dayReturn);

                holder.sumEarnView.setText(UIUtils.format2Decimals(Math.abs(fundBean.accumulatedReturn)));
                ToolsUtils.applyValueStyle(holder.sumEarnView, fundBean.accumulatedReturn);

                // The text color set here, like the one from applyValueStyle, is overwritten by
                // getView after binding; the white_font background stays.
                holder.sumEarnView.setTextColor(getResources().getColor(R.color.white_font));
                holder.sumEarnView.setBackgroundColor(getResources().getColor(R.color.white_font));

                holder.sumEarnView.setTextSize(20);
                holder.rightLabelView.setText("累计收益(元)");
                holder.rightLabelView.setTextSize(14);
            }
        }

        /**
         * Fills a self-selected fund row from fundName, fundCode and accumulatedAmount. A new fund
         * (isNew "1") always shows the pending order line, even for orderNum 0, and dashes instead
         * of daily and cumulative returns. Otherwise it mirrors bindHoldPoItem's non-processing
         * branch, hiding the bottom line when orderNum is 0 or less.
         */
        private void bindFundItem(ItemViewHolder holder, MyHoldPoAndFundBean fundBean){
            holder.fundNameView.setText(fundBean.fundName);
            holder.fundCodeView.setText(String.format("(%s)",fundBean.fundCode));
            if ("1".equals(fundBean.isNew)) {
                /** 新基金*/

                holder.sumValueView.setText(UIUtils.format2Decimals(fundBean.accumulatedAmount));
                holder.yesterdayRoseView.setText("--");
                holder.sumEarnView.setText("--");

                holder.bottomLayout.setVisibility(View.VISIBLE);

                String txtNum = String.valueOf(fundBean.orderNum);
                String text = String.format("%s笔交易确认中", txtNum);
                SpannableStringBuilder ssb = ToolsUtils.highlightText(text, R.color.main_title_bg, new String[]{txtNum});

                holder.comingText.setText(ssb);

                // These gray colors and the zero-value styling are followed by getView's own text
                // colors, which replace the gray after this returns.
                holder.yesterdayRoseView.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));
                holder.sumEarnView.setTextColor(UIUtils.getResources().getColor(R.color.line_color_99));

                ToolsUtils.applyValueStyle(holder.yesterdayRoseView, 0.0);
                ToolsUtils.applyValueStyle(holder.sumEarnView, 0.0);

            } else {
                if (fundBean.orderNum > 0) {
                    holder.bottomLayout.setVisibility(View.VISIBLE);

                    String num = String.valueOf(fundBean.orderNum);
                    String text = String.format("%s笔交易确认中", num);
                    SpannableStringBuilder ssb = ToolsUtils.highlightText(text, R.color.main_title_bg,
                            new String[]{num});

                    holder.comingText.setText(ssb);
                    holder.sumValueView.setText(UIUtils.format2Decimals(fundBean.accumulatedAmount));
                } else {
                    holder.bottomLayout.setVisibility(View.GONE);

                    holder.sumValueView.setText(UIUtils.format2Decimals(fundBean.accumulatedAmount));
                }

                holder.leftLabelView.setText("累计价值(元)");

                holder.middleLayout.setVisibility(View.VISIBLE);

                holder.yesterdayRoseView.setText(UIUtils.format2Decimals(fundBean.dayReturn));
                ToolsUtils.applyValueStyle(holder.yesterdayRoseView, fundBean.dayReturn);

                holder.sumEarnView.setText(UIUtils.format2Decimals(Math.abs(fundBean.accumulatedReturn)));
                ToolsUtils.applyValueStyle(holder.sumEarnView, fundBean.accumulatedReturn);

                holder.sumEarnView.setTextColor(getResources().getColor(R.color.white_font));
                holder.sumEarnView.setBackgroundColor(getResources().getColor(R.color.white_font));

                holder.sumEarnView.setTextSize(20);
                holder.rightLabelView.setText("累计收益(元)");
                holder.rightLabelView.setTextSize(14);
            }
        }

        /**
         * Caches the title view of a recycled sticky header row through setTag.
         */
        class HeaderViewHolder{
            TextView titleView;
        }

        /**
         * Caches every view a holdings row touches, so recycled rows skip findViewById.
         */
        class ItemViewHolder{
            TextView fundNameView;
            TextView fundCodeView;
            TextView sumEarnView;
            TextView sumValueView;
            TextView yesterdayRoseView;
            TextView leftLabelView;
            TextView rightLabelView;
            LinearLayout middleLayout;
            LinearLayout bottomLayout;
            TextView comingText;
        }

        /**
         * Reads the fundAndPoList field on every call, so it always sees the list the handler last
         * assigned; header ids group rows by typeId.
         */
        class HoldFundAdapter extends BaseAdapter implements StickyListHeadersAdapter{

            @Override
            public View getHeaderView(int i, View view, ViewGroup viewGroup) {
                HeaderViewHolder viewHolder;
                if(view == null){
                    viewHolder = new HeaderViewHolder();
                    view = View.inflate(UIUtils.getAppContext(), R.layout.item_hold_fund_title,null);
                    viewHolder.titleView = (TextView) view.findViewById(R.id.item_hold_fund_title);
                    view.setTag(viewHolder);
                }else{
                    viewHolder = (HeaderViewHolder) view.getTag();
                }

                // i indexes fundAndPoList, not counting the list's own header view, and the title
                // is the one messageHandler assigned.
                MyHoldPoAndFundBean fundBean = fundAndPoList.get(i);
                viewHolder.titleView.setText(fundBean.typeTitle);

                return view;
            }

            @Override
            public long getHeaderId(int i) {
                // typeId must be "1" or "2" as messageHandler sets it; an unset or non-numeric
                // value makes parseLong throw. Adjacent rows with equal ids share one sticky
                // header.
                return Long.parseLong(fundAndPoList.get(i).typeId);
            }

            @Override
            public int getCount() {
                // Both branches return the list's size, 0 when empty; the list must be non-null.
                if(fundAndPoList.size() != 0)
                    return fundAndPoList.size();
                else return 0;
            }

            @Override
            public Object getItem(int position) {
                return fundAndPoList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Position doubles as id, so ids are not stable across reloads.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemViewHolder itemViewHolder;
                // A null convertView means a new row; otherwise the holder cached in its tag is
                // reused, and every field is rebound below.
                if(convertView == null){
                    convertView = View.inflate(UIUtils.getAppContext(), R.layout.item_self_licai_listview,null);
                    itemViewHolder = new ItemViewHolder();

                    itemViewHolder.fundNameView = (TextView) convertView.findViewById(R.id.item_self_account_fundname);
                    itemViewHolder.fundCodeView = (TextView) convertView.findViewById(R.id.item_self_account_fundcode);
                    itemViewHolder.sumEarnView = (TextView) convertView.findViewById(R.id.item_self_account_sum_earn);
                    itemViewHolder.sumValueView = (TextView) convertView.findViewById(R.id.item_self_account_sum_value);
                    itemViewHolder.yesterdayRoseView = (TextView) convertView.findViewById(R.id.item_self_account_yesterday_rose);
                    itemViewHolder.leftLabelView = (TextView) convertView.findViewById(R.id.item_self_account_lefttv);
                    itemViewHolder.rightLabelView = (TextView) convertView.findViewById(R.id.item_self_account_rigtv);
                    itemViewHolder.comingText = (TextView) convertView.findViewById(R.id.item_self_account_tv_coming);

                    itemViewHolder.middleLayout = (LinearLayout) convertView.findViewById(R.id.item_self_account_midll);
                    itemViewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.item_self_account_bottom);

                    convertView.setTag(itemViewHolder);
                }else{
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                }

                MyHoldPoAndFundBean fundBean = fundAndPoList.get(position);
                // typeId "1" rows and the ZH012636 entry, which messageHandler filed under typeId
                // "2", render as portfolios; all other rows render as funds.
                if("1".equals(fundBean.typeId)){
                    bindHoldPoItem(itemViewHolder, fundBean);
                }else{
                    if("ZH012636".equals(fundBean.poCode)){
                        bindHoldPoItem(itemViewHolder, fundBean);
                    }else{
                        bindFundItem(itemViewHolder, fundBean);
                    }
                }

                int yesterdayRoseColor = UIUtils.getResources().getColor(R.color.up_red_color);
                int sumEarnColor = UIUtils.getResources().getColor(R.color.up_red_color);

                // dayRoe is scaled by 100 for this sign check, while the view itself shows
                // dayReturn. The sign is judged on the formatted value, so a value that formats to
                // zero gets the neutral color. format2Decimals output must parse as a double here.
                double dayRoe = fundBean.dayRoe * 100;
                if(Double.parseDouble(UIUtils.format2Decimals(dayRoe))>0){
                    yesterdayRoseColor = UIUtils.getResources().getColor(R.color.up_red_color);
                }else if(Double.parseDouble(UIUtils.format2Decimals(dayRoe)) == 0){
                    yesterdayRoseColor = UIUtils.getResources().getColor(R.color.part_text_6color);
                }else if(Double.parseDouble(UIUtils.format2Decimals(dayRoe))<0){
                    yesterdayRoseColor = UIUtils.getResources().getColor(R.color.down_green_color);
                }

                // Same three-way rule for accumulatedReturn, without scaling: positive is red,
                // zero after formatting is neutral, negative is green.
                if(Double.parseDouble(UIUtils.format2Decimals(fundBean.accumulatedReturn))>0){
                    sumEarnColor = UIUtils.getResources().getColor(R.color.up_red_color);
                }else if(Double.parseDouble(UIUtils.format2Decimals(fundBean.accumulatedReturn)) == 0){
                    sumEarnColor = UIUtils.getResources().getColor(R.color.part_text_6color);
                }else if(Double.parseDouble(UIUtils.format2Decimals(fundBean.accumulatedReturn))<0){
                    sumEarnColor = UIUtils.getResources().getColor(R.color.down_green_color);
                }

                // Set after the bind methods run, so these colors win over any text color those
                // methods set.
                itemViewHolder.yesterdayRoseView.setTextColor(yesterdayRoseColor);
                itemViewHolder.sumEarnView.setTextColor(sumEarnColor);

                return convertView;
            }
        }
    }
}
