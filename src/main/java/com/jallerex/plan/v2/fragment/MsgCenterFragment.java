/*
 * Shows four message-center rows and opens a screen for the one tapped. onClick logs an analytics
 * event for the row, then opens the trade-record web page directly when the cached dictionary's
 * SYS_H5_PAGE is ON, or else passes the target screen to openPageIfLoggedIn. That helper rereads
 * the cached userInfo and opens LoginUI when it is empty. Views are bound in onCreateView and
 * unbound in onDestroyView, so clicks arrive only while the view is live.
 */
package com.jallerex.plan.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.LoginUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.v2.ui.OnlyH5UI;
import com.jallerex.plan.v2.ui.SystemMsgUI;
import com.jallerex.plan.v2.ui.TiaoCangUI;
import com.jallerex.plan.v2.ui.TradeRecordUI;
import com.jallerex.plan.v2.ui.ZhinengNotifitionUI;

/**
 * 消息中心
 *
 */
public class MsgCenterFragment extends Fragment {
    @Bind(R.id.frg_msg_center_trade_record)
    RelativeLayout tradeRecordView;// 交易记录
    @Bind(R.id.frg_msg_center_trade_remind)
    RelativeLayout tradeRemindView;// 交易提醒
    @Bind(R.id.frg_msg_center_mouth_bill)
    RelativeLayout mouthBillView;// 调仓消息
    @Bind(R.id.frg_msg_center_sys_msg)
    RelativeLayout sysMsgView;// 系统消息

    /**
     * An empty value means the user is treated as logged out. It is read in onCreateView and read
     * again before each login check, so a later login is seen.
     */
    private String userInfo = "";// 用户信息

    /**
     * Opens ui from this fragment's activity when cached userInfo is non-empty, otherwise LoginUI;
     * e.g. after logout clears the cache, every row leads to login.
     */
    private void openPageIfLoggedIn(Intent intent, Class ui) {
        userInfo = CacheUtils.getString(UIUtils.getAppContext(), "userInfo");
        if (TextUtils.isEmpty(userInfo)) {
            goToLogin();
        } else {
            intent = new Intent(getActivity(), ui);
            startActivity(intent);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginUI.class);
        startActivity(intent);
    }

    @OnClick({R.id.frg_msg_center_trade_record, R.id.frg_msg_center_trade_remind, R.id.frg_msg_center_mouth_bill,
            R.id.frg_msg_center_sys_msg})
    public void onClick(View view) {
        Intent intent = null;
        // Loaded on each click so a changed dictionary applies without recreating the fragment;
        // null skips the web path.
        DictBean dictBean = ToolsUtils.loadDictBean();
        switch (view.getId()) {
            case R.id.frg_msg_center_trade_record: // 交易记录
                ToolsUtils.logUmengEvent("zhanghu_xiaoxi_jiaoyi");
                // Case-insensitive, so "on" also selects the web page; this path opens without a
                // login check.
                if (dictBean != null && dictBean.getSYS_H5_PAGE().equalsIgnoreCase("ON")) {
                    intent = new Intent(getActivity(), OnlyH5UI.class);
                    intent.putExtra("url", ToolsUtils.loadDictBean().getSYS_H5_TRADE_LIST());
                    startActivity(intent);
                } else {
                    openPageIfLoggedIn(intent, TradeRecordUI.class);
                }
                break;
            case R.id.frg_msg_center_trade_remind: // 交易提醒
                ToolsUtils.logUmengEvent("zhanghu_xiaoxi_tixing");
                openPageIfLoggedIn(intent, ZhinengNotifitionUI.class);
                break;
            case R.id.frg_msg_center_mouth_bill:// 调仓消息
                ToolsUtils.logUmengEvent("zhanghu_xiaoxi_tiaocang");
                openPageIfLoggedIn(intent, TiaoCangUI.class);
                break;
            case R.id.frg_msg_center_sys_msg: // 系统消息
                ToolsUtils.logUmengEvent("zhanghu_xiaoxi_xitong");
                openPageIfLoggedIn(intent, SystemMsgUI.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center, container, false);
        ButterKnife.bind(this, view);

        userInfo = CacheUtils.getString(UIUtils.getAppContext(), "userInfo");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the binder null the rows once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
