/*
 * Attaches the EditText with id frg_modify_nickname to ModifyNicknameFragment.nicknameInput when
 * bound, and clears the field on unbind.
 */
package com.jallerex.plan.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class ModifyNicknameFragment$$ViewBinder<T extends ModifyNicknameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the view is absent, rather
        // than leaving the field null.
        view = finder.findRequiredView(source, R.id.frg_modify_nickname, "field 'frgModifyNickname'");
        target.nicknameInput = finder.castView(view, R.id.frg_modify_nickname, "field 'frgModifyNickname'");
    }

    @Override
    public void unbind(T target) {
        target.nicknameInput = null;
    }
}
