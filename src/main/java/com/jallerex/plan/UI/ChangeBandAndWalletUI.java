/*
 * Shows a list with the caller's wallet entries first and bound bank cards after them, and lets
 * the user pick one to pay with. In initData, the two lists and two fee ratios arrive as Intent
 * extras, and initData then installs BandAdapter and an item listener. loadPaymentMethods can
 * instead fetch both lists from the server and join wallets to cards by paymentMethodId. It hands
 * the result to mHandler, which installs a fresh adapter and listener on the handler's thread. A
 * tap maps the row position onto one of the two lists, stores a PaymentBean through PayManager,
 * returns title, icon, last four digits and paymentMethodId as RESULT_OK data, and finishes.
 */
package com.jallerex.plan.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.NewBandMsgBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity名称:更换银行卡和使用零钱宝界面
 * Activity功能: 更换银行卡和使用零钱宝界面
 */
public class ChangeBandAndWalletUI extends Activity {


    /**
     * Bound cards, shown after the wallet rows; a row at position p with p >=
     * mWalletAndBandList.size() reads index p - mWalletAndBandList.size().
     */
    private List<BindBandBean> mBindBandList; // 绑定银行卡列表
    /**
     * Filled only by loadPaymentMethods with every wallet share in the response, before the join
     * that keeps the matched ones.
     */
    private List<WalletBean> mWalletList; // 零钱宝列表
    /**
     * Wallet entries already joined to a bound card, so each carries paymentNo and paymentType;
     * they take the first rows of the list.
     */
    private List<WalletBean> mWalletAndBandList; // 零钱宝和绑定银行卡列表
    /**
     * Read by showIfSelected together with mSelectedPaymentMethodId to decide whether a row is the
     * selected one.
     */
    private String mSelectedPaymentType; // 当前选择的银行的PaymentType
    private String mSelectedPaymentMethodId; // 当前选择的银行的PaymentMethodId
    /**
     * Fee percentage from the "feeRatio" extra; Bundle.getDouble yields 0 when the key is absent.
     */
    private double mFeeRatio = 0;
    /**
     * From the "bankFeeRatio" extra; zero selects the display where mFeeRatio is struck through
     * and a tenth of it is shown as the new fee.
     */
    private  double  bankFeeRatio = 0;


    /**
     * Value 1, used as the Intent flags when SettingUI is opened.
     */
    private static final int TRANSITION_REQUEST_CODE = 1;

    /**
     * Assigned by ChangeBandAndWalletUI$$ViewBinder during ButterKnife.bind in onCreate; these
     * views are null before that and after unbind.
     */
    @Bind(R.id.act_change_band_iv_cancel)
    ImageButton mBtnCancel;
    @Bind(R.id.act_change_band_listview)
    ListView mListview;
    @Bind(R.id.act_change_band_add_band)
    TextView mAddBand;

    /**
     * The binder wires both ids to this method through a debouncing click listener.
     */
    @OnClick({R.id.act_change_band_add_band, R.id.act_change_band_iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_change_band_add_band:// 添加银行卡
                // Add card opens SettingUI and closes this screen without setResult, so the caller
                // receives Activity's default canceled result.
                Intent i = new Intent(this, SettingUI.class);
                i.setFlags(TRANSITION_REQUEST_CODE);
                startActivity(i);  // 进入 "设置"  的页面
                finish();
                break;
            case R.id.act_change_band_iv_cancel:// 返回
                // Back finishes with no result set and nothing stored through PayManager.
                finish();
                break;
        }
    }

    /**
     * Created during field initialization, so it is tied to the Looper of the thread that
     * constructs the activity; loadPaymentMethods posts its parsed lists here.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; obj must be a map whose "mBindBandList" and
            // "walletAndBandList" keys hold the two lists, as loadPaymentMethods builds it.
            if (msg.what == 1) {
                Map<String, List<?>> map = new HashMap<>();
                map = (Map<String, List<?>>) msg.obj;
                mBindBandList = (List<BindBandBean>) map.get("mBindBandList");
                mWalletAndBandList = (List<WalletBean>) map.get("walletAndBandList");
                //绑定数据适配器
                BandAdapter mBandAdapter = new BandAdapter();
                mListview.setAdapter(mBandAdapter);
                // 下面填入的是点击每家银行卡的操作
                mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        NewBandMsgBean newBandMsgBean = new NewBandMsgBean();
                        if (position < mWalletAndBandList.size()){// 说明点击的是 零钱宝
                            String title = ToolsUtils.getBankName(mWalletAndBandList.get(position).paymentType);
                            String paymentMethodId = mWalletAndBandList.get(position).paymentMethodId;
                            String paymentNo = mWalletAndBandList.get(position).walletId;
                            String paymentType  = mWalletAndBandList.get(position).paymentType;
                            int point = R.drawable.ying_mi_bao_money_icon;
                            String tempIdNum = mWalletAndBandList.get(position).paymentNo;
                            String idNum = tempIdNum.substring(tempIdNum.length()-4, tempIdNum.length());
                            Intent intent = new Intent();
                            intent.putExtra("title", ToolsUtils.getWalletName()+":" + title); // 标题
                            intent.putExtra("icon", point);// 图标
                            intent.putExtra("idNum", idNum);// id后四位
                            intent.putExtra("paymentMethodId", paymentMethodId);
                            // 存储要使用的银行卡或零钱宝信息到全局变量
                            PaymentBean currentWalletBean = new PaymentBean(title, tempIdNum, point, paymentNo,
                                   1, paymentMethodId, paymentNo, paymentType);
                            PayManager.savePayment(currentWalletBean);

                            setResult(RESULT_OK, intent);
                        } else {// 说明点击的是 绑定银行卡
                            String title = ToolsUtils.getBankName(mBindBandList.get(position- mWalletAndBandList.size()).paymentType);
                            String paymentMethodId = mBindBandList.get(position - mWalletAndBandList.size()).paymentMethodId;
                            String paymentType  = mBindBandList.get(position -mWalletAndBandList.size()).paymentType;
                            int point = ToolsUtils.getBankIconRes(mBindBandList.get(position - mWalletAndBandList.size()).paymentType);
                            String tempIdNum = mBindBandList.get(position - mWalletAndBandList.size()).paymentNo;
                            String idNum = tempIdNum.substring(tempIdNum.length()-4, tempIdNum.length());
                            Intent intent = new Intent();
                            intent.putExtra("title", title); // 标题
                            intent.putExtra("icon", point);// 图标
                            intent.putExtra("idNum", idNum);// id后四位
                            intent.putExtra("paymentMethodId", paymentMethodId);
                            PaymentBean currentBandBean = new PaymentBean(title, tempIdNum, point, paymentMethodId,
                                    2, paymentMethodId, "", paymentType); // paymentId 与 paymentMethodId 相同
                            // 存储要使用的银行卡或零钱宝信息到全局变量
                            PayManager.savePayment(currentBandBean);


                            setResult(RESULT_OK, intent);
                        }

                        // Finishing here hands the result set above back to the activity waiting
                        // for it.
                        finish();

                    }
                });
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题

        setContentView(R.layout.activity_change_band_and_wallet_ui);
        // Binding must come before initData, which uses mListview.
        ButterKnife.bind(this);

        initData();

    }

    /**
     * Makes imageView visible only when both the stored type and method id equal the arguments; it
     * never hides the view, so a reused view keeps whatever visibility it had.
     */
    private void showIfSelected(String typeName, String methodId, ImageView imageView) {
        if (mSelectedPaymentType.equals(typeName) && mSelectedPaymentMethodId.equals(methodId)) {
            imageView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 加载界面数据
     */
    private void initData() {
        // 接收传递过来的序列化的数据和费率 反序列化取出 绑定银行卡列表和 零钱宝列表
        Bundle bundle = this.getIntent().getExtras();
        // Without extras both lists stay null and both fee ratios stay 0.
        if (bundle != null) {
            // These keys match the ones loadPaymentMethods puts in its handler map, so both paths
            // feed the adapter the same two lists.
            mBindBandList = (List<BindBandBean>) bundle.getSerializable("mBindBandList");
            mWalletAndBandList = (List<WalletBean>) bundle.getSerializable("walletAndBandList");
            mFeeRatio =  bundle.getDouble("feeRatio");
            bankFeeRatio = bundle.getDouble("bankFeeRatio");
        }


        //绑定数据适配器
        BandAdapter mBandAdapter = new BandAdapter();
        mListview.setAdapter(mBandAdapter);
        // 下面填入的是点击每家银行卡的操作
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NewBandMsgBean newBandMsgBean = new NewBandMsgBean();
                // Rows are laid out wallets first: with 2 wallet entries and 3 cards, positions 0
                // and 1 are wallets and position 4 is card index 4 - 2 = 2.
                if (position < mWalletAndBandList.size()){// 说明点击的是 零钱宝

                    String title = ToolsUtils.getBankName(mWalletAndBandList.get(position).paymentType);
                    String paymentMethodId = mWalletAndBandList.get(position).paymentMethodId;
                    // For a wallet, walletId goes into the PaymentBean's fourth and seventh
                    // arguments, while paymentNo from the joined card supplies the shown tail
                    // digits.
                    String paymentNo = mWalletAndBandList.get(position).walletId;
                    String paymentType  = mWalletAndBandList.get(position).paymentType;
                    // Wallet rows always use this one drawable, not a per-bank icon.
                    int point = R.drawable.ying_mi_bao_money_icon;
                    String tempIdNum = mWalletAndBandList.get(position).paymentNo;
                    // Keeps the last four characters, e.g. a paymentNo ending in 6789 yields
                    // "6789"; a paymentNo shorter than four characters makes substring throw.
                    String idNum = tempIdNum.substring(tempIdNum.length()-4, tempIdNum.length());
                    Intent intent = new Intent();
                    // A wallet's title is prefixed with ToolsUtils.getWalletName() and a colon,
                    // unlike a card's title.
                    intent.putExtra("title", ToolsUtils.getWalletName()+":" + title); // 标题
                    intent.putExtra("icon", point);// 图标
                    intent.putExtra("idNum", idNum);// id后四位
                    intent.putExtra("paymentMethodId", paymentMethodId);

                    // 存储要使用的银行卡或零钱宝信息到全局变量
                    PaymentBean currentWalletBean = new PaymentBean(title, tempIdNum, point, paymentNo,
                            1, paymentMethodId, paymentNo, paymentType);
                    PayManager.savePayment(currentWalletBean);

                    setResult(RESULT_OK, intent);
                } else {// 说明点击的是 绑定银行卡
                    // The card index is the position minus the wallet count.
                    String title = ToolsUtils.getBankName(mBindBandList.get(position- mWalletAndBandList.size()).paymentType);
                    String paymentMethodId = mBindBandList.get(position - mWalletAndBandList.size()).paymentMethodId;
                    String paymentType  = mBindBandList.get(position -mWalletAndBandList.size()).paymentType;
                    // Card rows take their icon from the bank type through
                    // ToolsUtils.getBankIconRes, matching what getView shows.
                    int point = ToolsUtils.getBankIconRes(mBindBandList.get(position - mWalletAndBandList.size()).paymentType);
                    String tempIdNum = mBindBandList.get(position - mWalletAndBandList.size()).paymentNo;
                    String idNum = tempIdNum.substring(tempIdNum.length()-4, tempIdNum.length());
                    Intent intent = new Intent();
                    intent.putExtra("title", title); // 标题
                    intent.putExtra("icon", point);// 图标
                    intent.putExtra("idNum", idNum);// id后四位
                    intent.putExtra("paymentMethodId", paymentMethodId);

                    // paymentMethodId fills both the fourth and sixth arguments and the seventh is
                    // an empty string, unlike the wallet branch.
                    PaymentBean currentBandBean = new PaymentBean(title, tempIdNum, point, paymentMethodId,
                            2, paymentMethodId, "", paymentType); // paymentId 与 paymentMethodId 相同

                    // 存储要使用的银行卡或零钱宝信息到全局变量
                    PayManager.savePayment(currentBandBean);
                    setResult(RESULT_OK, intent);
                }

                // Finishing after setResult delivers RESULT_OK with the extras to the activity
                // that started this one for a result.
                finish();

            }
        });
    }


    /**
     * Maps one flat position range onto two lists: positions below mWalletAndBandList.size() are
     * wallets, and the rest are cards offset by that size.
     */
    private class BandAdapter extends BaseAdapter {

        /**
         * With two view types, ListView hands back a convertView only of the same type, so the
         * getTag casts in getView match.
         */
        final int TYPE_COUNT = 2;
        final int TYPE_WALLET = 0;
        final int TYPE_BAND = 1;


        @Override
        public int getCount() {
            // With no bound cards the list shows no rows even if wallet entries exist; otherwise,
            // e.g., 3 cards and 2 wallets give 5 rows.
            if (mBindBandList.size() == 0){
                return 0;
            } else {
                return mBindBandList.size() + mWalletAndBandList.size();
            }

        }

        @Override
        public Object getItem(int position) {
            // Returns either a WalletBean or a BindBandBean, so a caller must check the type.
            if (position < mWalletAndBandList.size()) {
                return mWalletAndBandList.get(position);
            }else {
                return mBindBandList.get(position - mWalletAndBandList.size());
            }
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }



        @Override
        public int getItemViewType(int position) {
            if (position < mWalletAndBandList.size()){
                return TYPE_WALLET;
            }
            return TYPE_BAND;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            ViewHolderWallet walletViewHolder = null;
            int itemViewType = getItemViewType(position);
            // A row is inflated and its holder created only when nothing can be recycled; the
            // holder is stored as the tag so later calls skip findViewById.
            if (convertView == null) {
                if (itemViewType == TYPE_WALLET) {
                    // Inflated with the application context and no parent.
                    convertView = View.inflate(UIUtils.getAppContext(),R.layout.item_change_band_wallet_listview,null);
                    walletViewHolder = new ViewHolderWallet();
                    walletViewHolder.bandName = (TextView) convertView.findViewById(R.id.item_change_band_wallet_tv_band);
                    walletViewHolder.bandNumber = (TextView) convertView.findViewById(R.id.item_change_band_wallet_tv_band_num);
                    walletViewHolder.walletMoney = (TextView) convertView.findViewById(R.id.item_change_band_tv_wallet_money);
                    walletViewHolder.walletName = (TextView) convertView.findViewById(R.id.item_change_band_tv_wallet);
                    walletViewHolder.feeBeforeView = (TextView) convertView.findViewById(R.id.use_huoqi_buy_before_fee);
                    walletViewHolder.feeAfterView = (TextView) convertView.findViewById(R.id.use_huoqi_buy_after_fee);
                    walletViewHolder.changeCardIcon = (ImageView)convertView.findViewById(R.id.item_change_band_tv_wallet_change_card);

                    convertView.setTag(walletViewHolder);
                } else if (itemViewType == TYPE_BAND){
                    convertView = View.inflate(UIUtils.getAppContext(),R.layout.item_change_band_listview,null);
                    viewHolder = new ViewHolder();

                    viewHolder.bandIcon = (ImageView) convertView.findViewById(R.id.item_change_band_iv_band_icon);
                    viewHolder.changeCardIcon = (ImageView) convertView.findViewById(R.id.item_change_band_tv_change_card);
                    viewHolder.bandName = (TextView) convertView.findViewById(R.id.item_change_band_tv_band);
                    viewHolder.bandNumber = (TextView) convertView.findViewById(R.id.item_change_band_tv_band_num);
                    convertView.setTag(viewHolder);
                }
            } else {
                // A recycled view was created for the same type, so its tag is the matching holder
                // class.
                if (itemViewType == TYPE_WALLET) {
                    walletViewHolder = (ViewHolderWallet) convertView.getTag();

                } else if (itemViewType == TYPE_BAND){
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }


            if (itemViewType == TYPE_WALLET) {
                String type = mWalletAndBandList.get(position).paymentType;
                walletViewHolder.bandName.setText(ToolsUtils.getBankName(type));
                walletViewHolder.walletMoney.setText(mWalletAndBandList.get(position).totalAvailShare);

                String tempNumber = mWalletAndBandList.get(position).paymentNo;
                // Shows "尾号" plus the last four characters of the joined card number, e.g.
                // "尾号6789".
                walletViewHolder.bandNumber.setText("尾号" + tempNumber.substring(tempNumber.length() - 4, tempNumber.length()));
                walletViewHolder.walletName.setText(ToolsUtils.getWalletName() );

                // 显示所需支付的费率信息
                walletViewHolder.feeBeforeView.getPaint() // 添加删除线
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // With bankFeeRatio 0 and mFeeRatio 0.5 this shows 0.5% struck through and 0.05%;
                // with bankFeeRatio 0.6 and mFeeRatio 0.3 the else branch shows 0.6% struck
                // through and 0.3%.
                if ( 0d == bankFeeRatio){
                    walletViewHolder.feeBeforeView.setText(mFeeRatio + "%");
                    walletViewHolder.feeAfterView.setText((mFeeRatio/10.0) + "%"); // 手续费调整为原来的十分一
                } else {
                    walletViewHolder.feeBeforeView.setText(bankFeeRatio  +"%");
                    walletViewHolder.feeAfterView.setText(mFeeRatio + "%");
                }

            } else if (itemViewType == TYPE_BAND){

                // Card rows start after the wallets, so the position is offset by the wallet
                // count.
                String type = mBindBandList.get(position- mWalletAndBandList.size()).paymentType;
                viewHolder.bandName.setText(ToolsUtils.getBankName(type));
                viewHolder.bandIcon.setImageResource(ToolsUtils.getBankIconRes(type));
                String tempNumber = mBindBandList.get(position - mWalletAndBandList.size()).paymentNo;
                viewHolder.bandNumber.setText("尾号" + tempNumber.substring(tempNumber.length()-4, tempNumber.length()));
            }


            return convertView;
        }
    }

    /**
     * Caches the views of a wallet row so getView can rebind a recycled row without looking them
     * up again.
     */
    private class ViewHolderWallet{
        TextView bandName;
        TextView walletName;
        TextView bandNumber;
        TextView walletMoney;
        ImageView changeCardIcon;

        TextView walletLabel;
        TextView feeBeforeView;
        TextView feeAfterView;
    }

    /**
     * Holder for card rows, stored as the row view's tag.
     */
    private class ViewHolder{
        ImageView changeCardIcon;
        ImageView bandIcon;
        TextView bandName;
        TextView bandNumber;
    }




    /**
     * 加载持有的零钱宝和绑定的银行卡列表信息
     */
    private void loadPaymentMethods() {

        // The server address parts, token and uid come from CacheUtils; the URL is port, then
        // host, then the path, joined as stored.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        // token and uid are sent as form parameters; the callback only parses the reply and hands
        // the data to mHandler.
        OkHttpClientManager.postAsync(port + host + "/pl/trade/payment_methods_and_wallet_share",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure is only printed, and the list keeps its current
                        // contents.
                        System.out.println(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject mainObj = new JSONObject(response);
                            // Any code other than 200 leaves every field as it was and sends no
                            // message; a missing key makes get throw JSONException, caught below.
                            int code = (Integer) mainObj.get("code");
                            if (200 == code) {
                                Gson gson = new Gson();
                                JSONObject data = (JSONObject) mainObj.get("data");
                                Object methods = data.get("paymentMethods");
                                Object jsonArray = data.get("walletShares");
                                JSONArray paymentMethods = (JSONArray) methods;
                                JSONArray walletShares = (JSONArray) jsonArray;
                                // All three lists are replaced rather than appended to, so each
                                // call starts from the server's data.
                                mBindBandList = new ArrayList<>();
                                mWalletList = new ArrayList<>();
                                mWalletAndBandList = new ArrayList<>(); // 存放绑定的零钱宝银行卡和绑定的银行卡数据
                                // 获取绑定的银行卡数据
                                for (int i = 0; i < paymentMethods.length(); i++) {
                                    BindBandBean methodBean = gson.fromJson(paymentMethods.get(i).toString(), BindBandBean.class);
                                    mBindBandList.add(methodBean);
                                }
                                // 获取零钱宝数据
                                for (int i = 0; i < walletShares.length(); i++) {
                                    WalletBean walletBeanInArray = gson.fromJson(walletShares.get(i).toString(), WalletBean.class);
                                    mWalletList.add(walletBeanInArray);
                                }

                                // 获取零钱宝与绑定银行卡联立数据
                                for (int i = 0; i < mWalletList.size(); i++) {
                                    for (int j = 0; j < mBindBandList.size(); j++) {
                                        if (mBindBandList.get(j).paymentMethodId.equals(mWalletList.get(i).paymentMethodId)){

                                            mWalletList.get(i).paymentNo = mBindBandList.get(j).paymentNo;
                                            mWalletList.get(i).paymentType = mBindBandList.get(j).paymentType;
                                            mWalletList.get(i).phone = mBindBandList.get(j).phone;
                                            mWalletAndBandList.add(mWalletList.get(i));
                                            break;
                                        }
                                    }
                                }
                                // The lists reach the activity through mHandler, so the adapter
                                // and listener are installed on the handler's thread rather than
                                // in this callback.
                                Message msg= Message.obtain();
                                // 将数据传递给Handler
                                Map<String, List<?>> map = new HashMap<>();
                                map.put("mBindBandList", mBindBandList);
                                map.put("walletAndBandList", mWalletAndBandList);
                                msg.obj = map;
                                msg.what=1;
                                mHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and no message is sent.
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid));
    }


}
