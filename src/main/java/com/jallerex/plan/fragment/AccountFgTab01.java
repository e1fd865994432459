/*
 * Fills the account tab's header and footer text views from the AccountBean handed to the
 * constructor, and uses the locally loaded UserBean to choose between the identity-verification
 * prompt and the principal line. onCreateView inflates the layout and looks up the five views. It
 * then calls initView before bindClickListeners, so every field is set before any of them is read.
 * Taps on the balance open MyExpressionUI and taps on the prompt open TrueNameIdentify, both
 * routed through onClick.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.bean.AccountBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

/**
 * 首页账户首页相关fragment
 */
public class AccountFgTab01 extends Fragment implements View.OnClickListener {

    /** 顶部 money部分  */
    TextView moneyText;
    TextView yesterdayText;
    TextView totalText;

    /** 底部部分  */
    TextView copyText;
    TextView inputMoneyText;

    /** 通过传参数列表获取  */
    private AccountBean accountBean;

    /**
     * A fragment built this way has no account data, so initView leaves the numbers at their
     * layout text and only adjusts visibility.
     */
    public AccountFgTab01() {
        super();
    }

    private void openTrueNameIdentify() {
        /** 打开实名认证页面  */
        Intent intent = new Intent();
        intent.setClass(getActivity(), TrueNameIdentify.class);
        intent.setFlags(14);
        startActivity(intent);
    }

    private void bindClickListeners() {
        moneyText.setOnClickListener(this);
        copyText.setOnClickListener(this);
    }

    private void initView() {
        if (accountBean != null) {
            // (char) 165 is the ¥ sign placed in front of the formatted total. Each setTrendArrow
            // call below is given only the view, so it must come after that view's setText to see
            // the new value.
            moneyText.setText((char) 165 + UIUtils.formatMoney(accountBean.account.totalAmount));
            totalText.setText(UIUtils.formatMoney(accountBean.account.accumulativeAmount));
            /** 设置是否涨跌 */
            ToolsUtils.setTrendArrow(totalText);

            // dayRoe is multiplied by 100 before formatting, so a value of 0.0123 is shown as 1.23
            // followed by %.
            yesterdayText.setText(UIUtils.format2Decimals(accountBean.account.dayRoe*100) + "%");
            /** 设置是否涨跌 */
            ToolsUtils.setTrendArrow(yesterdayText);

            inputMoneyText.setText("投入本金  " + UIUtils.format2Decimals(accountBean.account.sourceAmount));
        }
        /** 获取user信息*/
        UserBean userInfoBean = ToolsUtils.loadUserBean();
        // With user info present, only one footer view is hidden and the other keeps its layout
        // visibility. An empty identity number hides the principal line, and a stored one hides
        // the prompt. Without user info the prompt is forced visible and the principal line
        // hidden.
        if (userInfoBean != null) {
            /** 需要判断实名认证信息是否提交  */
            if (TextUtils.isEmpty(userInfoBean.identityNo)) {
                /** 没有提交  */
                inputMoneyText.setVisibility(View.GONE);
            } else {
                /** 已经提交  */
                copyText.setVisibility(View.GONE);
            }
        } else {
            /** 完全没有认证过  */
            copyText.setVisibility(View.VISIBLE);
            inputMoneyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in onCreateView, so clicks from
        // any other view do nothing.
        if (v == moneyText) {
            startActivity(new Intent(getActivity(), MyExpressionUI.class));
        } else if (v == copyText) {
            openTrueNameIdentify();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_fg_tab01, container, false);

        /** 获取顶部 money部分  */
        moneyText = (TextView) view.findViewById(R.id.account_tab_tv_money);
        yesterdayText = (TextView) view.findViewById(R.id.account_tab_tv_yesterday);
        totalText = (TextView) view.findViewById(R.id.account_tab_tv_total);

        /** 底部部分  */
        copyText = (TextView) view.findViewById(R.id.account_tab_tv_copy);
        inputMoneyText = (TextView) view.findViewById(R.id.account_tab_tv_input_money);

        // initView must follow the lookups above, since it writes to all five text views.
        initView();
        bindClickListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("ValidFragment")
    public AccountFgTab01(AccountBean accountBean) {
        this.accountBean = accountBean;
    }
}
