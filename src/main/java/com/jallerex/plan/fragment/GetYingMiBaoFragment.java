/*
 * Drives a wallet redemption screen. fetchWalletData blocks on a form post, keeps only wallet
 * shares whose payment method is bound, and passes that list through the handler, which fills a
 * ViewPager with one title fragment and one indicator dot per wallet. The selected wallet is
 * tracked by the adapter's getItem(0) and by onPageSelected, and the amount field is cut to two
 * decimals as it is typed. On commit, onClick checks the amount against the wallet's
 * outputAvailShare. It then either opens PayPasswordUI, whose result returns through
 * onActivityResult, or calls submitRedeem directly, which posts asynchronously and opens
 * PaySuccessUI on code 200.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.GetYingMiBaoUI;
import com.jallerex.plan.UI.PayPasswordUI;
import com.jallerex.plan.UI.PaySuccessUI;
import com.jallerex.plan.base.BaseFragment;
import com.jallerex.plan.base.LoadingPager;
import com.jallerex.plan.bean.BindBandBean;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赢米宝赎回
 */
public class GetYingMiBaoFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, TextWatcher {


    /**
     * 提交按钮
     */
    @Bind(R.id.frg_get_yingmibao_commit)
    Button commitButton;
    /**
     * 账户分享Viewpager
     */
    @Bind(R.id.account_header_pager)
    ViewPager accountHeaderPager ;

    /**
     * 账户分享下标容器
     */
    @Bind(R.id.account_point_contianer)
    LinearLayout accountPointContainer ;

    /**
     * 账户分享移动下标
     */
    @Bind(R.id.account_move_point)
    View accountMovePoint ;


    //viewpager
    private List<Fragment> tabFragments;
    private TabAdapter tabAdapter;

    //指示器间距
    private int pointSpacing;


    private ProgressDialog progressDialog;
    /**
     * onActivityResult compares against this code to pick out the PayPasswordUI result.
     */
    private static final int payPasswordRequestCode = 1 ;

    /**
     * initView fills this by casting getActivity(), so the fragment must be hosted in a
     * GetYingMiBaoUI.
     */
    private GetYingMiBaoUI activity ;
    private TextView back_bt  ;




    /**
     * 编辑框：赎回金额
     */
    @Bind(R.id.get_yingmibao_input_money)
    EditText inputMoney;

    //paymentMethods：绑卡信息  walletShares：钱包信息  availableWallets：有效的钱包 ，采用前两个集合的交集
    private List<BindBandBean> paymentMethods ;
    /**
     * The order of availableWallets matches tabFragments and the pager positions, which
     * onPageSelected relies on when it indexes into this list.
     */
    private List<WalletBean> walletShares , availableWallets ;
    /**
     * Set by TabAdapter.getItem(0) and by onPageSelected, and read by onClick on commit.
     */
    private WalletBean selectedWallet;



    /**
     * walletId and paymentMethodId are copied from selectedWallet in onClick, so that
     * onActivityResult can submit the same wallet after the password screen returns.
     */
    private String walletId ;
    private String paymentMethodId  ;


    //交易密码
    private String payPassword = "" ;
    /**
     * Holds the typed amount from onClick until submitRedeem sends it as tradeShare.
     */
    private String buyMoney = "";




    /**
     * A Handler made without a Looper binds to the looper of the thread that constructs the
     * fragment, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Back stays disabled from bindListeners until the first message from fetchWalletData arrives.
            back_bt.setClickable(true);

            // Only what 1 carries data. The message with what 0 from fetchWalletData's finally
            // block matches no case and only re-enables back.
            switch (msg.what){
                case 1 :
                    //初始化轮播图
                    availableWallets = (List<WalletBean>) msg.obj;
                    // setupTabs has to run first, because setupPageIndicator creates one dot for
                    // each entry that setupTabs adds to tabFragments.
                    setupTabs(availableWallets);

                    //初始化点
                    setupPageIndicator();
                    break ;

            }

        }
    };


    /**
     * 获取钱包信息和绑定信息
     */
    private int fetchWalletData() {

        // code stays 0 when the request or the JSON parsing throws, and getLoadedResult turns 0
        // into ERROR.
        int code = 0;
        String url  = "";
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");


        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        String uuid =  CacheUtils.getString(UIUtils.getAppContext(),"device_id");


        url = port + host + "/pl/trade/payment_methods_and_wallet_share" ;


        try {
            // The body string is read straight away, so the calling thread waits here until the
            // whole response has arrived.
            String responseString = OkHttpClientManager.postForm(url, new OkHttpClientManager.Param("token",token ),
                    new OkHttpClientManager.Param("uid", uid),
                    new OkHttpClientManager.Param("uuid", uuid )).body().string();
            JSONObject jsonObject = new JSONObject(responseString);
            code = (Integer) jsonObject.get("code");
            if(200 == code ){
                Gson gson = new Gson();

                JSONObject data = (JSONObject) jsonObject.get("data");

                JSONArray paymentMethodArray = (JSONArray) data.get("paymentMethods");

                JSONArray walletShareArray = (JSONArray) data.get("walletShares");


                // Each array element is turned back into a JSON string and parsed by Gson into its
                // bean, and all of them are appended to the lists made in initView.
                for (int i = 0; i < paymentMethodArray.length() ; i++) {
                    BindBandBean bindBandBean  = gson.fromJson(paymentMethodArray.get(i).toString(), BindBandBean.class);
                    paymentMethods.add(bindBandBean );
                }

                for (int i = 0; i < walletShareArray.length() ; i++) {
                    WalletBean walletBean = gson.fromJson(walletShareArray.get(i).toString(),WalletBean.class) ;
                    walletShares.add(walletBean);
                }


                //取钱包与绑定卡的交集(相同的绑定卡id)
                for (int i = 0; i < walletShares.size() ; i++) {
                    for (int j = 0; j < paymentMethods.size() ; j++) {
                        if (paymentMethods.get(j).paymentMethodId.equals(walletShares.get(i).paymentMethodId)) {
                            walletShares.get(i).paymentNo = paymentMethods.get(j).paymentNo ;
                            walletShares.get(i).paymentType = paymentMethods.get(j).paymentType ;
                            walletShares.get(i).phone = paymentMethods.get(j).phone ;
                            availableWallets.add(walletShares.get(i));
                            break;
                        }
                    }
                }


                //数据加载
                Message msg = Message.obtain();
                msg.obj = availableWallets ;
                msg.what = 1 ;
                handler.sendMessage(msg);

            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block sends what 0 on every path, success or exception, so back is
            // re-enabled even when loading fails.
            handler.sendEmptyMessage(0);
        }

        return code;
    }



    /**
     * 初始化变量
     */
    private void initView() {
        //获取父Activity的引用
        activity = (GetYingMiBaoUI) getActivity();
        // The back button is looked up in the host activity's layout, not in this fragment's view.
        back_bt = (TextView)activity.findViewById(R.id.common_back) ;
        progressDialog = new ProgressDialog(activity) ;
        paymentMethods = new ArrayList<>();
        walletShares = new ArrayList<>();
        availableWallets = new ArrayList<>();
        tabFragments = new ArrayList<>() ;
    }



    /**
     * 给操作绑定监听器
     */
    private void bindListeners() {
        // Back stays unclickable until the handler receives its first message.
        back_bt.setClickable(false);
        // The fragment itself is both the page listener and the text watcher, so the callbacks
        // further down handle both.
        accountHeaderPager.addOnPageChangeListener(this);
        inputMoney.addTextChangedListener(this);
    }



    /**
     * 初始化指示器
     */
    private void setupPageIndicator() {

        //1、创建指示器
        for (int i = 0; i < tabFragments.size(); i++) {
            // Each tab gets a 10dp dot, and every dot after the first gets a 20dp left margin.
            // Laid out in a row, neighbouring dots therefore start 30dp apart, which is the
            // spacing measured below.
            View point = new View(UIUtils.getAppContext());
            point.setBackgroundResource(R.drawable.nor_point);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
            if(i != 0){
                pointParams.leftMargin = UIUtils.dp2px(20);
            }
            accountPointContainer.addView(point,pointParams);
        }


        //2、获取间距 ，在绘制流程结束的时候才去调用 运行在主线程
        accountMovePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //添加完控件后回到此方法
                if(tabFragments.size() == 0){
                    return ;
                }

                // With a single dot pointSpacing stays 0, so onPageScrolled never moves the dot.
                if(accountPointContainer.getChildAt(1) != null){
                    int left0 = accountPointContainer.getChildAt(0).getLeft();
                    int left1 = accountPointContainer.getChildAt(1).getLeft();
                    //间距 = 第二个点的x - 第一个点的x
                    pointSpacing = left1 - left0 ;
                }


                //取得间距后移除 监听器 ，防止重复调用
                accountMovePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });


    }


    @Override
    protected LoadingPager.LoadedResult getLoadedResult() {
        // A code of 200 gives SUCCESS. Every other code gives ERROR, including the 0 from a failed
        // request, and 70001 or 70002 first posts the string event "reloading" on the default
        // EventBus.
        LoadingPager.LoadedResult[] results = {LoadingPager.LoadedResult.EMPTY, LoadingPager.LoadedResult.ERROR, LoadingPager.LoadedResult.SUCCESS} ;
        int code = fetchWalletData();
        if (code == 200) {
            return results[2];
        }else if(code == 70001 || code == 70002){
            EventBus.getDefault().post("reloading");
        }
        return results[1];
    }


    @Override
    protected View createContentView() {
        // The order matters: bindListeners uses views that ButterKnife binds and the back_bt that
        // initView finds. initView also creates the lists that fetchWalletData appends to.
        View view = View.inflate(UIUtils.getAppContext(), R.layout.fragment_get_ying_mi_bao, null);
        ButterKnife.bind(this,view) ;
        initView();
        bindListeners();

        return view;
    }






    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 1.触发网络请求，获取数据，并对界面进行更新
        reload();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password is submitted only for this request code with RESULT_OK and non-null data. A
        // cancelled password screen submits nothing and shows no dialog.
        if (payPasswordRequestCode == requestCode) {
            if(Activity.RESULT_OK == resultCode){
                if( data != null){
                    ToolsUtils.showProgressDialog(progressDialog,activity);
                    //获取密码
                    Bundle bundle =data.getExtras() ;
                    // The password is stored in the field because submitRedeem reads payPassword
                    // rather than taking it as a parameter.
                    payPassword  =  bundle.getString("payPassword") ;
                    submitRedeem(walletId, paymentMethodId,buyMoney);
                }
            }
        }
    }


    @OnClick({ R.id.frg_get_yingmibao_commit })
    public void onClick(View view){
        if(view.getId() == R.id.frg_get_yingmibao_commit){
            //提交

            walletId = selectedWallet.walletId ;
            paymentMethodId = selectedWallet.paymentMethodId ;
            String tradeShare = selectedWallet.outputAvailShare ;

            buyMoney = inputMoney.getText().toString() ;
            // An amount equal to outputAvailShare is accepted. Only an empty amount, a lone decimal
            // point or one above it is rejected.
            if(TextUtils.isEmpty(buyMoney) || ".".equals(buyMoney) || ( Double.parseDouble(buyMoney) >  Double.parseDouble(tradeShare))){
                ToolsUtils.showToast("请输入正确的金额") ;
                return ;
            }
            // A user whose isPassword is 1 goes to the password screen. Everyone else submits at
            // once with an empty password.
            if (1 == ToolsUtils.loadUserBean().isPassword) {
                Intent intent = new Intent(UIUtils.getAppContext(),PayPasswordUI.class) ;
                Bundle bundle = new Bundle() ;
                String fundName = ToolsUtils.getWalletName() ;
                bundle.putString("fundName", fundName);
                bundle.putString("buyMoney", buyMoney);
                intent.putExtras(bundle);
                // The result comes back through onActivityResult under payPasswordRequestCode.
                startActivityForResult(intent, payPasswordRequestCode);
            } else {
                //交易密码为空
                payPassword = "";
                submitRedeem(walletId, paymentMethodId,buyMoney);
            }
        }
    }


    //初始化输入框
    private void setupTabs(List<WalletBean> wallets) {
        // inputMoney is null after unbind, and in that case no tabs or adapter are built.
        if(inputMoney != null){
            if(!wallets.isEmpty()){
                // The hint shows the first wallet's limit because page 0 is displayed first.
                inputMoney.setHint("最大赎回金额"+wallets.get(0).outputAvailShare);
            }

            for (int i = 0; i < wallets.size(); i++) {
                GetYingmiBaoTitleFragment getYingmiBaoTitleFragment = new GetYingmiBaoTitleFragment(wallets.get(i));
                tabFragments.add(getYingmiBaoTitleFragment);
            }

            tabAdapter = new TabAdapter(getChildFragmentManager()) ;
            accountHeaderPager.setAdapter(tabAdapter);
        }
    }


    // ------------------------------------------------------以下为各种监听的方法------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields to whatever view BaseFragment's onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState) ;
        ButterKnife.bind(this,view);
        return view  ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated ViewBinder. Only setupTabs checks
        // inputMoney for null afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * 控件滚动的实时回调
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //要根据页面的滚动去移动指示点
        //指示器移动的距离 = position * pointSpacing + positionOffset * pointSpacing
        RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) accountMovePoint.getLayoutParams();
        // The cast requires accountMovePoint's parent to be a RelativeLayout. Adding 0.5 rounds to
        // the nearest pixel: with pointSpacing 90, position 1 and offset 0.5 it gives 90 + 45 +
        // 0.5 = 135.5, which truncates to 135.
        pointParams.leftMargin = (int) (position * pointSpacing + positionOffset * pointSpacing +0.5f);
        accountMovePoint.setLayoutParams(pointParams);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        //同步金额
        selectedWallet = availableWallets.get(position);

        inputMoney.setHint("最大赎回金额"+ selectedWallet.outputAvailShare);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 最多保留两位小数
        String temp = s.toString();
        // Example: "12.345" has its dot at 2 and index 5 < 6, so it becomes "12.34". setText fires
        // this callback again, but 5 is not less than 5, so the recursion stops. The cursor is
        // moved to the end.
        if (temp.contains(".")) {
            int posDot = temp.indexOf(".");
            int index = posDot + 3;
            if (index < temp.length()) {
                String t = temp.substring(0, index);
                inputMoney.setText(t);
                inputMoney.setSelection(t.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * 初始化适配器
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // setupTabs fills tabFragments only with GetYingmiBaoTitleFragment, so this cast
            // holds.
            GetYingmiBaoTitleFragment getYingmiBaoTitleFragment = (GetYingmiBaoTitleFragment) tabFragments.get(position);
            //同步金额框
            if (position == 0 ){
                selectedWallet = getYingmiBaoTitleFragment.getWallet();
            }
            return getYingmiBaoTitleFragment;
        }

        @Override
        public int getCount() {
            // tabFragments is null until initView runs, and the count is 0 then.
            return (tabFragments != null) ? tabFragments.size() : 0;
        }
    }

    /**
     * 提交赎回申请
     */
    private void submitRedeem(String walletId, String paymentMethodId, String tradeShare) {
        String url  ;
        String port = CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host = CacheUtils.getString(UIUtils.getAppContext(),"host");
        String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(),"uid");
        // The amount passed in as tradeShare is the buyMoney typed on commit, not the wallet's
        // available share.
        url = port + host + "/pl/trade/redeem_wallet";

        // Both outcomes dismiss the progress dialog: onError directly, and onSuccess in its
        // finally block, even when parsing fails.
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e);
                ToolsUtils.dismissProgressDialog(progressDialog);
                ToolsUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Integer code = (Integer) jsonObject.get("code");
                    if (200 == code) {
                        JSONObject data = (JSONObject) jsonObject.get("data");
                        Intent intent = new Intent(UIUtils.getAppContext(), PaySuccessUI.class);
                        // On code 200 the server's data object is passed to PaySuccessUI as a JSON
                        // string, together with type 2.
                        intent.putExtra("data", data.toString());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }else {
                        //提示msg
                        String msg = (String) jsonObject.get("msg");
                        ToolsUtils.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    ToolsUtils.dismissProgressDialog(progressDialog);
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("uid", uid),
                new OkHttpClientManager.Param("walletId",walletId),
                new OkHttpClientManager.Param("paymentMethodId",paymentMethodId),
                new OkHttpClientManager.Param("password",payPassword),
                new OkHttpClientManager.Param("tradeShare",tradeShare)) ;

    }


}
