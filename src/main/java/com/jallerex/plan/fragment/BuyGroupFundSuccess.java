/*
 * Shows the confirmation screen after a self-built fund portfolio purchase is submitted, inside a
 * BuyGroupUI host. onCreateView binds views, then initView pulls the portfolio JSON and two amount
 * strings from the host, parses them, and fills the title and the two money labels. It hides the
 * host's shared title and back views and sets the header to main_title_bg, and onDestroyView shows
 * them again. The confirm button finishes the host activity.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.bean.MyGroupBean;
import com.jallerex.plan.utils.UIUtils;

/**
 * 自建基金组合购买提交成功界面
 */

public class BuyGroupFundSuccess extends Fragment {

    //购买页面界面
    private BuyGroupUI buyGroupUi;


    //组合标题
    @Bind(R.id.frg_buy_success_tv_title)
    TextView titleView;
    //提交金额
    @Bind(R.id.frg_buy_success_tv_money)
    TextView moneyView;
    //月积投金额
    @Bind(R.id.frg_buy_success_tv_month_buy)
    TextView monthBuyView;
    //时间
    @Bind(R.id.frg_buy_success_tv_time)
    TextView timeView;
    //确定按钮
    @Bind(R.id.frg_buy_success_btn_confirm)
    Button confirmButton;
    //组合的json数据
    private String groupJson;
    //Gson解析的数据实体类
    private MyGroupBean groupBean;
    //提交多少钱
    private double moneyAmount;
    //月度积投金额
    private double monthBuyAmount;

    private void initView() {
        //获取Activity
        buyGroupUi=(BuyGroupUI)getActivity();

        // The host must be a BuyGroupUI, or the cast above throws ClassCastException.
        groupJson=buyGroupUi.getGroupJson();

        Gson gson=new Gson();
        // Next, both amounts come from host strings through Double.parseDouble, which throws on
        // null or non-numeric text; for example "1000" becomes 1000.0 before format2Decimals
        // renders it between a ¥ sign and 元.
        groupBean = gson.fromJson(groupJson, MyGroupBean.class);

        //提交金额
        moneyAmount=Double.parseDouble(buyGroupUi.getBuyMoney());
        //月度积投金额
        monthBuyAmount=Double.parseDouble(buyGroupUi.getGroupType());


        //提交金额
        moneyView.setText("\u00A5"+ UIUtils.format2Decimals(moneyAmount)+"元");
        //月积投金额
        monthBuyView.setText("\u00A5"+UIUtils.format2Decimals(monthBuyAmount)+"元");
        //组合标题名称
        titleView.setText(groupBean.poName);
        //标题
        TextView titleTv = (TextView) buyGroupUi.findViewById(R.id.common_title);
        //返回
        TextView backTv= (TextView) buyGroupUi.findViewById(R.id.common_back);

        //隐藏标题
        titleTv.setVisibility(View.INVISIBLE);
        //隐藏返回
        backTv.setVisibility(View.INVISIBLE);
        //背景颜色
        LinearLayout ll=(LinearLayout) buyGroupUi.findViewById(R.id.common_ll_bg);
        // The header keeps main_title_bg here, the same colour onDestroyView sets, so only
        // visibility changes between the two states.
        ll.setBackgroundColor(getResources().getColor(R.color.main_title_bg));




    }

    @OnClick(R.id.frg_buy_success_btn_confirm)
    public void onClick(View view) {
        // The switch has one case because the confirm button is the only view given a listener.
        switch (view.getId()) {
            //确定
            case R.id.frg_buy_success_btn_confirm:
                // Finishing the host closes the whole purchase activity.
                buyGroupUi.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must precede initView, which writes to the bound TextViews.
        View view=inflater.inflate(R.layout.fragment_buy_group_fund_success,container,false);
        //引入Butter Knife
        ButterKnife.bind(this,view);

        //初始化界面
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //卸载Butter Knife
        ButterKnife.unbind(this);

        // buyGroupUi comes from initView, so this needs onCreateView to have run first.
        TextView titleTV=(TextView) buyGroupUi.findViewById(R.id.common_title);
        TextView backTV=(TextView) buyGroupUi.findViewById(R.id.common_back);

        //显示标题
        titleTV.setVisibility(View.VISIBLE);
        //显示返回
        backTV.setVisibility(View.VISIBLE);
        //背景颜色
        LinearLayout ll=(LinearLayout) buyGroupUi.findViewById(R.id.common_ll_bg);
        ll.setBackgroundColor(getResources().getColor(R.color.main_title_bg));
    }
}
