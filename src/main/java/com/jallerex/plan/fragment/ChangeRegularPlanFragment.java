/*
 * Lets the user edit an existing periodic fund purchase plan held by the host ChangePlanUI
 * activity: the amount, a weekly or monthly schedule, the purchase day and the payment method.
 * onCreateView binds the views, then initView reads the plan from the activity, seeds the
 * activity's plan type, period, amount and payment bean, and fills the screen. initView also
 * starts an asynchronous POST for payment methods and wallets, whose result reaches the fragment
 * through a Handler message. Clicks, the day dialog and the card-change result all write back
 * through the same activity setters, which act as the shared state, and confirmBuy checks the
 * amount against the plan minimum before replacing this screen with ConfirmChangePlanFrg on the
 * back stack.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangeBandAndWalletUI;
import com.jallerex.plan.UI.ChangePlanUI;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.SettingUI;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.FixBuyFundBean;
import com.jallerex.plan.bean.PaymentBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.service.PayManager;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.ActionSheetDialog;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the TextWatcher of the amount field only; of the three callbacks, just
 * onTextChanged does any work.
 */
public class ChangeRegularPlanFragment extends Fragment implements TextWatcher {


    /**
     * Host activity, assigned in initView and used as the store for plan type, period, trade
     * amount and payment bean.
     */
    private ChangePlanUI planUI;
    private TextView backView;
    /**
     * Title bar view owned by the activity; it is set to the edit title in initView and switched
     * to the management title in onDestroyView.
     */
    private TextView commonTitleView;
    @Bind(R.id.frg_change_plan_title)
    TextView title;
    @Bind(R.id.frg_change_plan_iv_band_icon)
    ImageView bandIcon;
    @Bind(R.id.frg_change_plan_tv_band)
    TextView bandName;
    @Bind(R.id.frg_change_plan_tv_band_num)
    TextView bandNum;
    @Bind(R.id.frg_change_plan_tv_change_card)
    TextView changeCard;
    @Bind(R.id.frg_change_plan_et_month_buy)
    EditText monthBuyInput;
    @Bind(R.id.frg_rb_weekly)
    RadioButton weeklyRadio;
    @Bind(R.id.frg_rb_monthly)
    RadioButton monthlyRadio;
    @Bind(R.id.frg_regular_buy_rg)
    RadioGroup buyRadioGroup;
    @Bind(R.id.frg_change_plan_tv_buytime)
    TextView buyTimeText;
    @Bind(R.id.frg_change_plan_ll_buytime)
    LinearLayout buyTimeLayout;
    @Bind(R.id.frg_ib_check)
    CheckBox treatyCheckBox;
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText;
    @Bind(R.id.frg_change_plan_btn_confirm_buy)
    Button confirmBuyButton;
    /**
     * Null until a payment-list response has been handled, which makes the change-card click a
     * no-op before then; an empty list means no card is bound.
     */
    private List<BindBandBean> mBindBandList;
    private List<WalletBean> mWalletList;
    /**
     * Holds only the wallets whose paymentMethodId matches a bound card, each one carrying that
     * card's number, type and phone.
     */
    private List<WalletBean> mWalletAndBandList;
    /**
     * Plan being edited, taken from the activity in initView; its
     * personalLowestInvestPlanAllotAmount is the minimum that confirmBuy enforces.
     */
    private FixBuyFundBean fixBuyFund;
    /**
     * Labels shown in the purchase-day dialog: five weekday labels for a weekly plan or
     * twenty-eight day labels for a monthly one. The dialog tells the two apart by size alone, so
     * both lists must keep these lengths.
     */
    private List<String> timeOptions = new ArrayList<String>();
    private static final int MESSAGE_WHAT_LOAD = 0X01;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * creates the fragment. It stores the lists from the payment response and shows the
     * unbound-card state when no card comes back.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT_LOAD) {
                Map<String,Object> tempMap = (Map<String,Object>)msg.obj;
                mBindBandList = (List<BindBandBean>)tempMap.get("mBindBandList");
                mWalletAndBandList = (List<WalletBean>)tempMap.get("walletAndBandList");
                // bandName is null once the views are unbound, so a response arriving after
                // onDestroyView still stores the lists but skips the view update.
                if (mBindBandList.size() == 0 && bandName != null){
                    ToolsUtils.showUnboundBankCard(bandName, bandNum, changeCard, bandIcon);
                }
            }
        }
    };



    /**
     * Handles the result of ChangeBandAndWalletUI, which the change-card click starts with request
     * code 0. Only an OK result with data updates the card name, icon and number shown. If
     * PayManager then has a saved payment, that payment replaces the activity's payment bean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==0&&Activity.RESULT_OK==resultCode&&null!=data){
            String title = data.getExtras().getString("title");//得到新Activity 关闭后返回的数据
            int  icon = data.getExtras().getInt("icon");//得到新Activity 关闭后返回的数据
            String idNum = data.getExtras().getString("idNum");//得到新Activity 关闭后返回的数据

            bandName.setText(title);
            bandIcon.setImageResource(icon);
            bandNum.setText(idNum);
            PaymentBean paymentBean = PayManager.loadSavedPayment();
            if (paymentBean != null) {
                planUI.setPaymentBean(paymentBean);
            }
        }

    }



    /**
     * Single handler for all nine clickable ids wired by the view binder; it dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.frg_change_plan_btn_confirm_buy, R.id.frg_tv_treaty,R.id.frg_ib_check,R.id.frg_tv_new_group_treaty,R.id.frg_tv_agreement_group_treaty,
            R.id.frg_change_plan_ll_buytime,R.id.frg_change_plan_tv_change_card,R.id.frg_rb_weekly,R.id.frg_rb_monthly})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.frg_change_plan_btn_confirm_buy:
                confirmBuy();
                break;

            case R.id.frg_tv_treaty:
                Intent intent = new Intent( getActivity(), SchoolWebUI.class);
                intent.putExtra( "treaty", "treaty" );
                intent.putExtra( "name", "委托支付协议" );
                intent.putExtra( "url","http://app.example/yingmi_pay.html");
                getActivity().startActivity( intent );
                break;
            case R.id.frg_ib_check:
                // The check state is read after the tap has already toggled it. Unchecked makes
                // the confirm button non-clickable with the inactive background, so confirmBuy
                // cannot run until the box is ticked again.
                if (treatyCheckBox.isChecked()) {
                    confirmBuyButton.setClickable(true);
                    confirmBuyButton.setBackgroundResource(R.drawable.login_btn_bg);
                } else {
                    confirmBuyButton.setClickable(false);
                    confirmBuyButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
                }
                break;
            case R.id.frg_tv_new_group_treaty:
                Intent intent1 = new Intent( getActivity(), SchoolWebUI.class);
                intent1.putExtra( "treaty", "treaty" );
                intent1.putExtra( "name", "基金组合服务协议" );
                intent1.putExtra( "url","http://app.example/portfolio.html");
                getActivity().startActivity( intent1 );
                break;
            case R.id.frg_tv_agreement_group_treaty:
                Intent intent2 = new Intent( getActivity(), SchoolWebUI.class);
                intent2.putExtra( "treaty", "treaty" );
                intent2.putExtra( "name", "基金约定交易服务协议" );
                intent2.putExtra( "url","http://app.example/eula2.html");
                getActivity().startActivity( intent2);
                break;
            case R.id.frg_change_plan_ll_buytime:
                showBuyTimeDialog(this.timeOptions );
                break;
            case R.id.frg_change_plan_tv_change_card:
                // Does nothing until the payment lists have arrived; mBindBandList is assigned only
                // in loadPaymentMethods.
                if (mBindBandList == null) {
                    break;
                }
                // With no bound card, the settings screen opens instead. Otherwise both lists go
                // to ChangeBandAndWalletUI, and its result arrives in onActivityResult under
                // request code 0.
                if (mBindBandList.size() == 0){
                    Intent intent3 = new Intent( UIUtils.getAppContext(), SettingUI.class);
                    intent3.setFlags(1);
                    startActivity(intent3);
                }else{
                    Intent intent3 = new Intent( getActivity(), ChangeBandAndWalletUI.class).putExtra("mBindBandList",(Serializable)mBindBandList).putExtra("walletAndBandList",(Serializable)mWalletAndBandList);
                    startActivityForResult(intent3, 0);
                }

                break;
            // Switching to weekly rebuilds the five weekday labels, defaults the day to
            // ToolsUtils.getWeekdayIndex and records plan type 1, the same value initView treats
            // as weekly.
            case R.id.frg_rb_weekly:
                timeOptions.clear();
                for(int i=0; i<5; i++){
                    timeOptions.add("星期" + (i + 1));
                }
                int week = ToolsUtils.getWeekdayIndex();

                buyTimeText.setText("星期" + week);

                planUI.setPlanType(1);
                planUI.setPeriod(week);
                break;

            // Switching to monthly rebuilds the labels 1号 to 28号, defaults the day to
            // ToolsUtils.getNextScheduledDay and records plan type 2; initView treats any type
            // other than 1 as monthly.
            case R.id.frg_rb_monthly:
                timeOptions.clear();
                for(int i=0; i<28; i++){
                    timeOptions.add((i + 1) + "号");
                }
                int day = ToolsUtils.getNextScheduledDay();
                buyTimeText.setText("每月" + day + "号");

                planUI.setPlanType(2);
                planUI.setPeriod(day);
                break;
        }
    }


    /**
     * Order matters here. bind must come before initView, which writes the bound fields. The
     * watcher is added after initView, so the plan's stored amount goes into the field without
     * passing through the two-decimal trim.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_change_regular_plan, container, false );

        ButterKnife.bind( this, view );
        initView();
        registerAmountWatcher();

        return view;
    }

    /**
     * Runs whenever this view is torn down, including when confirmBuy replaces it, so the title
     * bar switches to the management title. unbind then nulls the bound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        commonTitleView.setText("管理定投计划");
        ButterKnife.unbind( this );
    }

    /**
     * Rejects an empty field or a lone dot, then compares the parsed value with the plan minimum.
     * With a minimum of 100, "99.5" gets the too-small toast and "100" proceeds. The amount is
     * stored as the typed string, not as the parsed number.
     */
    private void confirmBuy() {
        String amountString = monthBuyInput.getText().toString();
        if (TextUtils.isEmpty(amountString) || ".".equals(amountString)) {
            ToolsUtils.showToast("请输入正确的金额");
        } else if (Double.parseDouble(amountString) < fixBuyFund.personalLowestInvestPlanAllotAmount) {
            ToolsUtils.showToast("请输入比最小金额大的金额");
        } else {
            // The activity stores the amount string through setTradeAmount, and ConfirmChangePlanFrg
            // reads it from there.
            planUI.setTradeAmount(amountString);
            // Replacing with addToBackStack lets the back key return to this fragment, whose view
            // is then rebuilt through onCreateView.
            FragmentManager fragmentManager = planUI.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            ConfirmChangePlanFrg planFragment = new ConfirmChangePlanFrg();
            transaction.replace( R.id.act_change_plan_content, planFragment );
            transaction.addToBackStack( null );
            transaction.commit();
        }
    }

    private void registerAmountWatcher() {
        monthBuyInput.addTextChangedListener( this );
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Keeps at most two digits after the first dot. For "12.345" the dot is at index 2, so
     * cutIndex is 5; the length 6 exceeds it, and the field becomes "12.34" with the cursor at the
     * end. "12.3" has length 4 and is left alone.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String changedString = charSequence.toString();

        // 金额最多保留两位小数
        if (changedString.contains( "." )) {
            int cutIndex = changedString.indexOf( "." ) + 3;

            if (cutIndex < changedString.length()) {
                String result = changedString.substring( 0, cutIndex );
                // setText calls onTextChanged again. The shortened text has length equal to cutIndex, so
                // the second pass stops.
                monthBuyInput.setText( result );
                monthBuyInput.setSelection( result.length() );
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Needs the bound views and a ChangePlanUI host. It first copies the plan's day, type and
     * amount into the activity, so the activity holds the current values even if the user changes
     * nothing. It then picks the radio button and label list that match the type, and sets up the
     * payment display before the network load starts.
     */
    private void initView() {
        planUI = (ChangePlanUI) getActivity();
        backView = (TextView) planUI.findViewById( R.id.common_back );

        commonTitleView = (TextView) planUI.findViewById( R.id.common_title );
        commonTitleView.setText( "修改定投计划" );
        fixBuyFund = planUI.getFixBuyFundBean();
        title.setText( fixBuyFund.fundName + "(" + fixBuyFund.fundCode + ")" );
        monthBuyInput.setText(fixBuyFund.tradeAmount + "");
        monthBuyInput.setHint(fixBuyFund.personalLowestInvestPlanAllotAmount + "元起投");

        planUI.setPeriod(fixBuyFund.sendDay);
        planUI.setPlanType(fixBuyFund.intervalTimeUnit);
        planUI.setTradeAmount(fixBuyFund.tradeAmount + "");

        // Only 1 selects weekly; every other intervalTimeUnit is shown as monthly.
        if (fixBuyFund.intervalTimeUnit == 1) {
            buyRadioGroup.check(R.id.frg_rb_weekly);
            buyTimeText.setText("星期" + fixBuyFund.sendDay);
            timeOptions.clear();
            for(int i=0; i<5; i++){
                timeOptions.add("星期" + (i + 1));
            }
        } else {
            buyRadioGroup.check(R.id.frg_rb_monthly);
            buyTimeText.setText("每月" + fixBuyFund.sendDay + "号");
            timeOptions.clear();
            for(int i=0; i<28; i++){
                timeOptions.add((i + 1) + "号");
            }
        }

        ensurePaymentBean();
        showSelectedPayment();
        loadPaymentMethods();
    }

    /**
     * Leaves an existing activity payment bean untouched, so a choice made earlier survives a
     * rebuilt view; only when there is none does it build one from the plan. A non-empty walletId
     * gives type 1 with the wallet id as id. An empty or null walletId gives type 2 with
     * paymentMethodId as id.
     */
    private void ensurePaymentBean() {
        PaymentBean paymentBean = ((ChangePlanUI) getActivity()).getPaymentBean();
        if (paymentBean != null) {
            return;
        }
        paymentBean = new PaymentBean();
        paymentBean.setPaymentId(fixBuyFund.paymentMethodId);
        paymentBean.setWalletId(fixBuyFund.walletId);
        paymentBean.setNum(fixBuyFund.paymentNo);
        paymentBean.setTitle(ToolsUtils.getBankName(fixBuyFund.paymentType));
        paymentBean.setIcon(ToolsUtils.getBankIconRes(fixBuyFund.paymentType));
        paymentBean.setType(TextUtils.isEmpty(fixBuyFund.walletId) ? 2 : 1);
        paymentBean.setId(TextUtils.isEmpty(fixBuyFund.walletId) ? fixBuyFund.paymentMethodId : fixBuyFund.walletId);
        ((ChangePlanUI) getActivity()).setPaymentBean(paymentBean);
    }

    /**
     * Shows the bean's title, its icon and the last four characters of its number, so
     * "6222000012345678" displays "5678". The number must have at least four characters, or
     * substring throws.
     */
    private void showSelectedPayment() {
        PaymentBean paymentBean = ((ChangePlanUI) getActivity()).getPaymentBean();
        if (paymentBean == null) {
            return;
        }
        if (bandName != null) {
            bandName.setText(paymentBean.getTitle());
            String num = paymentBean.getNum();
            bandNum.setText(num.substring(num.length() - 4, num.length()));
            bandIcon.setImageResource(paymentBean.getIcon());
        }
    }
    /**
     * 加载银行列表
     */
    private void loadPaymentMethods() {
        /**
         * read server address and auth info from cache
         */
        final String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        // The URL is the cached port, the cached host and the service path, concatenated in that
        // order; token and uid are sent as POST parameters.
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String ServicePath = "/pl/trade/payment_methods_and_wallet_share";
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");

        /**
         * call the api
         */
        OkHttpClientManager.postAsync(port+host+ServicePath, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors only get a toast, so the lists stay as they were.
                System.out.println(e);
                ToolsUtils.showToast("获取支付方式失败，请稍后重试");
            }

            // Only a code of 200 builds the lists. Any other code leaves the previous lists as
            // they were, and so does a JSONException, which only prints a stack trace. The fields
            // receive new lists on the callback's thread, and the same lists go to the handler,
            // which assigns them again on its looper and updates the view.
            @Override
            public void onSuccess(String response) {

                try {
                    //converting the responding String to JSONObject
                    JSONObject result = new JSONObject(response);
                    // get "code" of that JSONObject
                    int respCode = (Integer) result.get("code");
                    // check the "code" if it is 200 or not
                    if (200 == respCode) {
                        /**
                         * get banddata list from the JSONObject
                         */
                        JSONObject data = (JSONObject) result.get("data");
                        JSONArray BandlList= (JSONArray) data.get("paymentMethods");
                        JSONArray WalletList= (JSONArray) data.get("walletShares");
                        Gson gson = new Gson();
                        mBindBandList = new ArrayList<>();
                        mWalletList = new ArrayList<>();
                        mWalletAndBandList = new ArrayList<>();
                        for (int i = 0; i < BandlList.length(); i++) {
                            BindBandBean bindBandBean = gson.fromJson(BandlList.get( i ).toString(), BindBandBean.class);
                            mBindBandList.add(bindBandBean);
                        }
                        for (int i = 0; i < WalletList.length(); i++) {
                            WalletBean walletBean = gson.fromJson(WalletList.get( i ).toString(), WalletBean.class);
                            mWalletList.add(walletBean);
                        }
                        // 为每个钱包补全对应银行卡的信息
                        for (int i = 0; i < mWalletList.size(); i++) {
                            for (int j = 0; j < mBindBandList.size(); j++) {
                                // The first card with the same paymentMethodId supplies the
                                // number, type and phone, and the break stops the search. Each
                                // wallet is therefore added at most once, and wallets without a
                                // matching card stay out of mWalletAndBandList.
                                if (mBindBandList.get(j).paymentMethodId.equals(mWalletList.get(i).paymentMethodId)){
                                    mWalletList.get(i).paymentNo = mBindBandList.get(j).paymentNo;
                                    mWalletList.get(i).paymentType = mBindBandList.get(j).paymentType;
                                    mWalletList.get(i).phone = mBindBandList.get(j).phone;
                                    mWalletAndBandList.add(mWalletList.get(i));
                                    break;
                                }
                            }
                        }
                        // The map keys must match the ones handleMessage reads.
                        Map<String,Object> tempMap = new HashMap<>(  );
                        tempMap.put("mBindBandList",mBindBandList);
                        tempMap.put("walletAndBandList",mWalletAndBandList);
                        Message message = Message.obtain();
                        message.obj = tempMap;
                        message.what = MESSAGE_WHAT_LOAD;
                        handler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token",token),
                new OkHttpClientManager.Param("uid",uid));
    }

    /**
     * Builds one sheet item per label. The click code treats which as 1-based: it takes label
     * which - 1 and stores which itself as the period. In the 28-item monthly list, tapping the
     * third item shows 每月3号 and sets period 3. In the weekly list, the second item shows 星期2 and
     * sets period 2, the same numbering the weekday radio uses.
     */
    private void showBuyTimeDialog(final List<String> list) {
        ActionSheetDialog dialog = new ActionSheetDialog(planUI).builder().setTitle("请选择日期").setCancelable(false).setCanceledOnTouchOutside(false);

        for (int i = 0; i < list.size(); i++) {
            dialog.addSheetItem(list.get(i), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            if (list.size() > 5) {
                                buyTimeText.setText("每月" + list.get(which -1));
                            } else {
                                buyTimeText.setText(list.get(which -1));
                            }
                            planUI.setPeriod(which);
                        }
                    });
        }

        dialog.show();
    }

}
