/*
 * Shows one trade-rule timeline for a product detail page, either the purchase steps or the
 * redemption steps, chosen by the ruleType argument. The constructor stores the type, the code and
 * the product info as arguments, with the info serialized to JSON. onCreateView binds the layout,
 * then initView reads the arguments back and fills the texts. Binding has to happen before
 * initView because every text call goes through the bound fields.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.bean.SelfPoDetailBean;

/**
 * 自选基金 产品详情页 提交申购，收益，提交赎回TAB页
 */

@SuppressLint("ValidFragment")
public class SelfPoRuleFragment extends Fragment{

    @Bind(R.id.round_1)
    ImageView round1Icon;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.mid_time)
    TextView midTime;
    @Bind(R.id.round_2)
    ImageView round2Icon;
    @Bind(R.id.mid_ll)
    LinearLayout midLayout;
    @Bind(R.id.right_time)
    TextView rightTime;
    @Bind(R.id.round_3)
    ImageView round3Icon;
    @Bind(R.id.right_title)
    TextView rightTitle;
    @Bind(R.id.bottom_key)
    TextView bottomKey;
    @Bind(R.id.bottom_value)
    TextView bottomValue;
    @Bind(R.id.shenguo_rule_rl)
    LinearLayout shenguoRuleLayout;
    @Bind(R.id.rule_bottom_ll)
    LinearLayout ruleBottomLayout;

    private int ruleType;//规则类型 ruleType 1 提交申购 2 提交赎回
    private String poCode;//产品代码
    /**
     * Rebuilt from the JSON argument on each initView, not restored into this field directly.
     */
    private SelfPoDetailBean.PoInfoBean poInfo;

    public SelfPoRuleFragment() {
        super();
    }

    /**
     * Arguments are kept in a Bundle, so a fragment the system recreates gets them back.
     */
    @SuppressLint("ValidFragment")
    public SelfPoRuleFragment(int ruleType, String poCode, SelfPoDetailBean.PoInfoBean poInfo) {
        super();
        Bundle args = new Bundle();
        args.putInt("ruleType", ruleType);
        args.putString("poCode", poCode);
        // Gson turns the bean into a string so it fits in a Bundle; initView parses it back into a
        // new PoInfoBean.
        args.putString("poInfo", new Gson().toJson(poInfo));
        setArguments(args);
    }

    /**
     * 初始化View
     */
    private void initView(){
        ruleType = getArguments().getInt("ruleType");
        poCode = getArguments().getString("poCode");
        poInfo = new Gson().fromJson(getArguments().getString("poInfo"), SelfPoDetailBean.PoInfoBean.class);
        // Type 1 shows all three steps; type 2 hides the middle one with GONE; any other value
        // leaves the layout's default texts.
        if(ruleType == 1){//申购
            leftTitle.setText("提交申购");
            // The confirm and profit values are shown exactly as the server sends them, followed
            // by 日 and, for profit, a 15:00 time.
            midTime.setText(poInfo.getTradeRuleDetails().getBuyConfirm()+"日");
            midLayout.setVisibility(View.VISIBLE);
            rightTime.setText(poInfo.getTradeRuleDetails().getShowProfit()+"日 15:00");
            rightTitle.setText("查看收益");
            bottomKey.setText("申购费率:");
            bottomValue.setText(poInfo.getWalletFeeRatio()+"费率");
        }else if(ruleType == 2){//赎回
            leftTitle.setText("提交赎回");
            midLayout.setVisibility(View.GONE);
            rightTime.setText(poInfo.getTradeRuleDetails().getRedeemShare()+"日");
            rightTitle.setText("资金到账");
            // With no redemption fee message the bottom row is hidden but keeps its space;
            // otherwise it shows that message.
            if(TextUtils.isEmpty(poInfo.getTradeRuleDetails().getRedeemFeeRatioMsg())){
                ruleBottomLayout.setVisibility(View.INVISIBLE);
            }else{
                ruleBottomLayout.setVisibility(View.VISIBLE);
                bottomKey.setText("赎回费率:");
                bottomValue.setText(poInfo.getTradeRuleDetails().getRedeemFeeRatioMsg());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_po_rule,container,false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
