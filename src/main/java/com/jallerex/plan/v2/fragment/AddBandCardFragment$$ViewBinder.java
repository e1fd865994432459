/*
 * Binds the first add-card step's four views into AddBandCardFragment's fields, and sends taps on
 * the choose-bank layout and the next button to its onClick through debouncing listeners. unbind
 * clears the same four fields.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallerex.plan.R;

public class AddBandCardFragment$$ViewBinder<T extends com.jallerex.plan.v2.fragment.AddBandCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target,Object source) {
        View view;
        // chooseBankText only displays the chosen bank; the tap is taken by chooseBankLayout
        // below.
        view = finder.findRequiredView(source,R.id.frg_bind_bank_tv_choose_bank,"field \'mTvChooseBank\'");
        target.chooseBankText = (TextView)finder.castView(view,R.id.frg_bind_bank_tv_choose_bank,"field \'mTvChooseBank\'");
        view = finder.findRequiredView(source,R.id.frg_bind_bank_ll_choose_bank,"field \'mLlChooseBank\' and method \'onClick\'");
        target.chooseBankLayout = (LinearLayout)finder.castView(view,R.id.frg_bind_bank_ll_choose_bank,"field \'mLlChooseBank\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.frg_bind_bank_et_card_number,"field \'mEtCardNumber\'");
        target.cardNumberEdit = (EditText)finder.castView(view,R.id.frg_bind_bank_et_card_number,"field \'mEtCardNumber\'");
        // setOnClickListener makes the button clickable, so the fragment's refreshNextButton, run
        // after bind in onCreateView, is what first disables it.
        view = finder.findRequiredView(source,R.id.bind_bank_btn_next,"field \'mBtnNext\' and method \'onClick\'");
        target.nextButton = (Button)finder.castView(view,R.id.bind_bank_btn_next,"field \'mBtnNext\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Called from ButterKnife.unbind in onDestroyView; the fields stay null until the next
        // bind.
        target.chooseBankText = null;
        target.chooseBankLayout = null;
        target.cardNumberEdit = null;
        target.nextButton = null;
    }
}
