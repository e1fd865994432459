/*
 * Shows the user's bound bank cards in a swipeable list, lets them unbind a card and opens the
 * add-card screen. reload() in onActivityCreated leads to getLoadedResult, which calls
 * loadPaymentMethods; that method waits for the form request and passes the parsed cards to
 * messageHandler, which builds the adapter. Tapping a row's delete view opens a confirm dialog. If
 * the user has a pay password, PayPasswordUI is started for a result and onActivityResult rebuilds
 * the card id and row from an "id@position" string; otherwise unbindCard is called at once with an
 * empty password. The fields bands, adapter, payPassword and closeOpenRowsOnSwipe are shared by
 * the handler, the adapter, the dialogs and the unbind callback.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager.LoadedResult;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.OkHttpClientManager.Param;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.BaseSwipeListViewListener;
import com.jallerex.plan.widget.SwipeListView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理银行卡页面
 */
public class ManageBandCard extends BaseFragment implements View.OnClickListener {
    private SwipeListView bandListView;
    /**
     * Starts false, so the first swipe-open after a delete tap leaves other open rows alone; later
     * swipe-opens close them.
     */
    boolean closeOpenRowsOnSwipe;
    BandSwipeAdapter adapter;
    private List<BindBandBean> bands;
    private TextView addCardButton;
    private static final String TAG = "ManageBandCard";
    private static final int REQUEST_PAY_PASSWORD = 1;
    /**
     * Set either from the PayPasswordUI result or to empty before each unbind, and read by
     * unbindCard when it builds the request.
     */
    String payPassword = "";
    private static final int MSG_REFRESH_LIST = 1;
    private static final int MSG_LOAD_CARDS = 2;
    private String selectedPaymentMethodId;
    private SettingUI settingUi;
    private TextView backButton;
    private TextView titleView;
    UserBean user = null;

    /**
     * The no-argument Handler posts to the looper of the thread that creates the fragment, so list
     * and adapter changes happen on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message re-enables the back button that initView disabled, including the empty
            // message with what 0 that getLoadedResult sends on failure.
            backButton.setClickable(true);
            switch (msg.what) {
                // 加载银行卡数据
                case MSG_LOAD_CARDS:
                    // Only loadPaymentMethods sends MSG_LOAD_CARDS, and it always puts a List of
                    // BindBandBean in obj, so this unchecked cast holds.
                    bands = (List<BindBandBean>) msg.obj;
                    adapter = new BandSwipeAdapter();
                    bandListView.setAdapter(adapter);
                    bandListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
                        @Override
                        public void onStartOpen(int position, int action, boolean right) {
                            super.onStartOpen(position, action, right);
                            // When the flag is false this swipe only sets it, so one row can be
                            // opened without closing the others.
                            if (closeOpenRowsOnSwipe) {
                                bandListView.closeOpenedItems();
                            } else {
                                closeOpenRowsOnSwipe = true;
                            }
                        }
                    });
                    break;
                case MSG_REFRESH_LIST:
                    // Needs an earlier MSG_LOAD_CARDS to have created the adapter; before that,
                    // adapter is null.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 加载支付平台的支付列表
     *
     * @return 接口返回的code
     */
    private int loadPaymentMethods() {
        // The base URL is the cached "port" value followed by the cached "host" value, joined in
        // that order.
        String HOST = CacheUtils.getString(UIUtils.getAppContext(), "port")
                + CacheUtils.getString(UIUtils.getAppContext(), "host");
        // 平台token
        String ht_token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // 用户id
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // 设备id
        String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
        // Stays 0 if the request or parsing throws, so getLoadedResult treats that as a failure.
        int lCode = 0;
        try {
            // postForm returns the Response directly, so this method waits for the server's reply
            // before it parses anything.
            Response response = OkHttpClientManager.postForm(HOST
                            + "/pl/trade/payment_methods_and_wallet_share",
                    new Param("token", ht_token), new Param("uid", uid),
                    new Param("uuid", uuid));
            String jstrResult = response.body().string();
            // 2.解析json数据
            JSONObject jobjResult = new JSONObject(jstrResult);
            lCode = (Integer) jobjResult.get("code");
            // Only a 200 reply hands cards to the handler; any other code is just returned to the
            // caller.
            if (200 == lCode) {
                // 交易的数据
                JSONObject jobjData = (JSONObject) jobjResult.get("data");
                JSONArray jarrPaymentMethods = (JSONArray) jobjData
                        .get("paymentMethods");
                Gson gson = new Gson();
                List<BindBandBean> loadedBands = new ArrayList<BindBandBean>();
                // Each array element is turned back into a JSON string and parsed by Gson, so the
                // list keeps the server's order. An empty array still sends an empty list, which
                // gives an empty adapter.
                for (int index = 0; index < jarrPaymentMethods.length(); ++index) {
                    BindBandBean band = gson.fromJson(
                            jarrPaymentMethods.get(index).toString(),
                            BindBandBean.class);
                    loadedBands.add(band);
                }
                Message msg = Message.obtain();
                msg.obj = loadedBands;
                msg.what = MSG_LOAD_CARDS;
                // The list goes through the handler instead of being assigned here, so bands and
                // the adapter change only on the handler's thread.
                messageHandler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lCode;
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(UIUtils.getAppContext(),
                R.layout.fragment_manage_band_card, null);
        // 银行卡列表
        bandListView = (SwipeListView) view.findViewById(R.id.frg_manage_band_sv);
        // 添加银行卡
        addCardButton = (TextView) view.findViewById(R.id.frg_manage_band_add_card);
        // Bound after the manual lookups and unbound in onDestroyView.
        ButterKnife.bind(this, view);
        initView();
        bindClickListeners();
        return view;
    }

    private void initView() {
        // The cast means this fragment must be hosted by SettingUI; any other activity throws
        // ClassCastException here.
        settingUi = ((SettingUI) getActivity());
        backButton = (TextView) settingUi.findViewById(R.id.common_back);
        // Back stays disabled until messageHandler handles a message, whether or not the load
        // succeeded.
        backButton.setClickable(false);
        titleView = (TextView) settingUi.findViewById(R.id.common_title);
        titleView.setText("银行卡管理");
        user = ToolsUtils.loadUserBean();
        bandListView.setSwipeMode(0);
    }

    private void bindClickListeners() {
        addCardButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled password screen leaves the card bound.
        if (REQUEST_PAY_PASSWORD == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // 保存支付密码
            payPassword = data.getExtras().getString("payPassword");
            // 接受传递过来的对象的对象
            String strForBand = data.getExtras().getString("investPlanId");
            // The extra carries "paymentMethodId@position" built in getView. For example, "abc@2"
            // gives id "abc" and row 2, which are passed to unbindCard.
            selectedPaymentMethodId = strForBand.split("@")[0];
            String index = strForBand.split("@")[1];
            // 解绑银行卡
            unbindCard(selectedPaymentMethodId, Integer.parseInt(index));
        }
    }

    class ViewHolder {
        private TextView titleView, detailView, bandNumView, deleteView;
        // 前面的图标
        private ImageView iconView;
    }

    /**
     * Reads the shared bands field, which must have been set by MSG_LOAD_CARDS before this adapter
     * is attached.
     */
    class BandSwipeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Both branches give bands.size(), so an empty list shows no rows.
            return bands.size() != 0 ? bands.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return bands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse their ViewHolder from the tag, so findViewById runs only when a
            // row is first inflated.
            if (null == convertView) {
                convertView = View.inflate(UIUtils.getAppContext(),
                        R.layout.item_manage_band_swipelistview, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_manage_band_front_title);
                viewHolder.bandNumView = (TextView) convertView.findViewById(R.id.item_manage_band_front_band_num);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_manage_band_front_icon);
                viewHolder.deleteView = (TextView) convertView.findViewById(R.id.item_delete_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final String paymentType = bands.get(position).paymentType;
            final String paymentMethodId = bands.get(position).paymentMethodId;
            // 根据发卡机构的代码,查询机构的名字
            final String bankName = ToolsUtils.getBankName(paymentType);
            viewHolder.titleView.setText(bankName);
            viewHolder.iconView.setImageResource(ToolsUtils
                    .getBankIconRes(paymentType));
            final String paymentNo = bands.get(position).paymentNo;
            // Shows only the last four characters; for example, "6222020012345678" shows as
            // "尾号5678". A number shorter than four characters makes substring throw.
            viewHolder.bandNumView.setText("尾号" + paymentNo.substring(paymentNo.length() - 4, paymentNo.length()));
            // The listener is replaced on every bind, so a recycled view always captures the
            // position, id and number of the row it currently shows.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // 标题的文字
                    AlertDialog.Builder buidlerTitle = builder.setTitle("解绑银行卡");
                    String messageBankName = ToolsUtils.getBankName(paymentType);
                    // 对话框里面的文字
                    AlertDialog.Builder builderTips = buidlerTitle
                            .setMessage("确定删除绑定的"
                                    + messageBankName
                                    + "尾号"
                                    + paymentNo.substring(
                                    paymentNo.length() - 4,
                                    paymentNo.length())
                                    + "的银行卡吗");
                    AlertDialog.Builder butPosBtn = builderTips.setPositiveButton(
                            "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // An isPassword of 1 sends the user to PayPasswordUI first;
                                    // any other value unbinds at once.
                                    if (1 == user.isPassword) {
                                        // 跳转到交易密码界面
                                        Intent intent = new Intent(
                                                UIUtils.getAppContext(),
                                                PayPasswordUI.class);
                                        Bundle bundle = new Bundle();
                                        String bankNum = paymentNo.substring(paymentNo.length() - 4, paymentNo.length());
                                        bundle.putString("fundName", bankName + "  尾号" + bankNum);
                                        bundle.putString("buyMoney", "解绑银行卡");
                                        // Encodes the card id and row in one extra that
                                        // PayPasswordUI is expected to return under the same key;
                                        // onActivityResult splits it on "@".
                                        bundle.putString("investPlanId", paymentMethodId + "@" + position);
                                        intent.putExtras(bundle);
                                        // Called on the fragment, so the result comes back through
                                        // this fragment's onActivityResult with
                                        // REQUEST_PAY_PASSWORD.
                                        startActivityForResult(intent, REQUEST_PAY_PASSWORD);
                                    } else {
                                        // 解绑银行卡
                                        payPassword = "";
                                        unbindCard(paymentMethodId, position);
                                    }
                                }
                            });
                    AlertDialog.Builder builderPosNeg = butPosBtn.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.create().show();
                    // Resets the flag so that the next swipe-open does not close rows that are
                    // still open.
                    closeOpenRowsOnSwipe = false;
                }
            });
            return convertView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LoadingPager重新请求网络数据
        reload();
    }

    // 请求数据的抽象方法
    @Override
    protected LoadedResult getLoadedResult() {
        // Index 2 is SUCCESS and index 1 is ERROR; EMPTY is never returned, so no cards still
        // counts as success.
        LoadedResult[] loadedResults = {LoadedResult.EMPTY, LoadedResult.ERROR,
                LoadedResult.SUCCESS};
        int httpCode = loadPaymentMethods();
        // Message 0 matches no case in the handler; it only re-enables the back button when the
        // load did not return 200.
        if (200 != httpCode) messageHandler.sendEmptyMessage(0);
        if (200 == httpCode) {
            return loadedResults[2];
        } else {
            return loadedResults[1];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Puts back the title of the settings screen, which initView had changed to this page's
        // title.
        titleView.setText("设置");
    }

    /**
     * 解绑银行卡
     *
     * @param paymentMethodId
     */
    final void unbindCard(String paymentMethodId, final int position) {
        String HOST = CacheUtils.getString(UIUtils.getAppContext(), "port")
                + CacheUtils.getString(UIUtils.getAppContext(), "host");
        // 平台token
        String ht_token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        // 用户id
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // Posts the request asynchronously; payPassword is read now, so it must be set before this
        // call.
        OkHttpClientManager.postAsync(HOST + "/pl/account/unbind_payment",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure is printed and reported with a toast. The list is left
                        // as it was.
                        System.out.println(e);
                        ToolsUtils.showToast("解绑失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jobjResult = new JSONObject(response);
                            int code = (Integer) jobjResult.get("code");
                            if (200 == code) {
                                // Removes the row by the position captured when the dialog was
                                // built. For example, removing row 1 of three cards leaves two,
                                // and the redraw moves the old row 2 into row 1.
                                bands.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            // Any code other than 200 shows the failure toast and leaves the list
                            // unchanged.
                            ToolsUtils.showToast(code == 200 ? "解绑成功" : "解绑失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Param("token", ht_token),
                new Param("paymentMethodId", paymentMethodId), new Param("password", payPassword), new Param("uid", uid));
    }

    @Override
    public void onClick(View view) {
        // The add-card view is the only view registered with this listener.
        if (view == addCardButton) {
            AddBandCardFragment fragment = new AddBandCardFragment();
            FragmentManager fragmentManager = getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            // Replaces this fragment in the settings container and adds the change to the back
            // stack, so back returns to this list; this list's view is destroyed, which runs
            // onDestroyView.
            fragmentTransaction.replace(R.id.act_setting_content, fragment).addToBackStack(null)
                    .commit();
        }
    }
}
