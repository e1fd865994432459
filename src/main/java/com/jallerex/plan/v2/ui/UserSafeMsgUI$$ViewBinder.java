/*
 * Wires a UserSafeMsgUI screen's views into its fields and routes taps on seven of those views to
 * its single onclick method. bind looks up each id in the source through the Finder, casts the
 * view to the field's declared type and stores it on the target. A view that also handles taps
 * gets a DebouncingOnClickListener that forwards to target.onclick. unbind later clears every
 * field that bind assigned, and the binder keeps no state of its own.
 */
package com.jallerex.plan.v2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class UserSafeMsgUI$$ViewBinder<T extends UserSafeMsgUI> implements ButterKnife.ViewBinder<T> {

    /**
     * Butter Knife's findRequiredView fails when the id is absent from the source, using the given
     * description in its message. So a layout missing any of these ids fails here rather than
     * leaving a null field for the activity to trip over later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs both a field assignment and a click
        // listener, so the lookup happens only once per view.
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'commonBack' and method 'onclick'");
        target.commonBack = finder.castView(view, R.id.common_back, "field 'commonBack'");
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled, so a quick double tap reaches onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Views with no click handling are found and cast in a single expression, since nothing
        // else needs the looked-up view.
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonGo = finder.castView(finder.findRequiredView(source, R.id.common_go, "field 'commonGo'"), R.id.common_go, "field 'commonGo'");
        target.commonRobotChat = finder.castView(finder.findRequiredView(source, R.id.common_robot_chat, "field 'commonRobotChat'"), R.id.common_robot_chat, "field 'commonRobotChat'");
        target.commonLlBg = finder.castView(finder.findRequiredView(source, R.id.common_ll_bg, "field 'commonLlBg'"), R.id.common_ll_bg, "field 'commonLlBg'");
        target.tvUserLocal = finder.castView(finder.findRequiredView(source, R.id.tv_user_local, "field 'tvUserLocal'"), R.id.tv_user_local, "field 'tvUserLocal'");
        view = finder.findRequiredView(source, R.id.rl_user_local, "field 'rlUserLocal' and method 'onclick'");
        target.rlUserLocal = finder.castView(view, R.id.rl_user_local, "field 'rlUserLocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.tvUserPosition = finder.castView(finder.findRequiredView(source, R.id.tv_user_position, "field 'tvUserPosition'"), R.id.tv_user_position, "field 'tvUserPosition'");
        view = finder.findRequiredView(source, R.id.rl_user_position, "field 'rlUserPosition' and method 'onclick'");
        target.rlUserPosition = finder.castView(view, R.id.rl_user_position, "field 'rlUserPosition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The checkbox gets a plain click listener, not a checked-change listener. The activity's
        // onclick flips its own flag instead of reading isChecked, so the flag and the box stay in
        // step only if they started equal.
        view = finder.findRequiredView(source, R.id.cb_is_userself_control, "field 'cbIsUserselfControl' and method 'onclick'");
        target.cbIsUserselfControl = finder.castView(view, R.id.cb_is_userself_control, "field 'cbIsUserselfControl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.etControlerName = finder.castView(finder.findRequiredView(source, R.id.et_controler_name, "field 'etControlerName'"), R.id.et_controler_name, "field 'etControlerName'");
        target.etControlerId = finder.castView(finder.findRequiredView(source, R.id.et_controler_id, "field 'etControlerId'"), R.id.et_controler_id, "field 'etControlerId'");
        target.llUserselfControlMsgContainer = finder.castView(finder.findRequiredView(source, R.id.ll_userself_control_msg_container, "field 'llUserselfControlMsgContainer'"), R.id.ll_userself_control_msg_container, "field 'llUserselfControlMsgContainer'");
        view = finder.findRequiredView(source, R.id.cb_is_userself_profit, "field 'cbIsUserselfProfit' and method 'onclick'");
        target.cbIsUserselfProfit = finder.castView(view, R.id.cb_is_userself_profit, "field 'cbIsUserselfProfit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.etProfiterName = finder.castView(finder.findRequiredView(source, R.id.et_profiter_name, "field 'etProfiterName'"), R.id.et_profiter_name, "field 'etProfiterName'");
        target.etProfiterId = finder.castView(finder.findRequiredView(source, R.id.et_profiter_id, "field 'etProfiterId'"), R.id.et_profiter_id, "field 'etProfiterId'");
        target.llUserselfProfitMsgContainer = finder.castView(finder.findRequiredView(source, R.id.ll_userself_profit_msg_container, "field 'llUserselfProfitMsgContainer'"), R.id.ll_userself_profit_msg_container, "field 'llUserselfProfitMsgContainer'");
        view = finder.findRequiredView(source, R.id.btn_save_msg, "field 'btnSaveMsg' and method 'onclick'");
        target.btnSaveMsg = finder.castView(view, R.id.btn_save_msg, "field 'btnSaveMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.userId = finder.castView(finder.findRequiredView(source, R.id.user_id, "field 'userId'"), R.id.user_id, "field 'userId'");
        target.userPhone = finder.castView(finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'"), R.id.user_phone, "field 'userPhone'");
        // This row gets a listener but no field, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_user_tax_msg, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Sets to null exactly the 21 fields that bind assigned, so the target holds no view
     * references after unbinding. The listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.commonBack = null;
        target.commonTitle = null;
        target.commonGo = null;
        target.commonRobotChat = null;
        target.commonLlBg = null;
        target.tvUserLocal = null;
        target.rlUserLocal = null;
        target.tvUserPosition = null;
        target.rlUserPosition = null;
        target.cbIsUserselfControl = null;
        target.etControlerName = null;
        target.etControlerId = null;
        target.llUserselfControlMsgContainer = null;
        target.cbIsUserselfProfit = null;
        target.etProfiterName = null;
        target.etProfiterId = null;
        target.llUserselfProfitMsgContainer = null;
        target.btnSaveMsg = null;
        target.userName = null;
        target.userId = null;
        target.userPhone = null;
    }
}
