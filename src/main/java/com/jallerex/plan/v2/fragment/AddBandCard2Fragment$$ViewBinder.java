/*
 * Wires the second add-card step's layout views into AddBandCard2Fragment's fields and routes
 * their clicks to it. bind looks up each of six views by resource id, casts it to the field's
 * widget type and stores it. The get-code button, agreement box, agreement text and commit button
 * also get a click listener that forwards to the fragment's single onClick. unbind clears the same
 * six fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AddBandCard2Fragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.AddBandCard2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,Object source) {
        View view;
        // findRequiredView fails when the id is missing from the inflated layout, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source,R.id.frg_identify_phone,"field \'frgIdentifyPhone\'");
        target.phoneEdit = (EditText)finder.castView(view,R.id.frg_identify_phone,"field \'frgIdentifyPhone\'");
        view = finder.findRequiredView(source,R.id.frg_identify_code,"field \'frgIdentifyCode\'");
        target.codeEdit = (EditText)finder.castView(view,R.id.frg_identify_code,"field \'frgIdentifyCode\'");
        view = finder.findRequiredView(source,R.id.frg_identify_get_code,"field \'frgIdentifyGetCode\' and method \'onClick\'");
        target.getCodeButton = (Button)finder.castView(view,R.id.frg_identify_get_code,"field \'frgIdentifyGetCode\'");
        // The debouncing listener drops rapid repeat taps, so one tap reaches onClick once, and
        // the fragment branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.frg_identify_phone_ib_check,"field \'frgIdentifyPhoneIbCheck\' and method \'onClick\'");
        target.agreeCheckBox = (CheckBox)finder.castView(view,R.id.frg_identify_phone_ib_check,"field \'frgIdentifyPhoneIbCheck\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.frg_identify_treaty,"field \'frgIdentifyTreaty\' and method \'onClick\'");
        target.treatyText = (TextView)finder.castView(view,R.id.frg_identify_treaty,"field \'frgIdentifyTreaty\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.identify_phone_btn_commit,"field \'identifyPhoneBtnCommit\' and method \'onClick\'");
        target.commitButton = (Button)finder.castView(view,R.id.identify_phone_btn_commit,"field \'identifyPhoneBtnCommit\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind in the fragment's onDestroyView; nulling the six
        // references stops the fragment holding views of a destroyed layout.
        target.phoneEdit = null;
        target.codeEdit = null;
        target.getCodeButton = null;
        target.agreeCheckBox = null;
        target.treatyText = null;
        target.commitButton = null;
    }
}
