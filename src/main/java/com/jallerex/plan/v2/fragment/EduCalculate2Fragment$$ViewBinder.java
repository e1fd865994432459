/*
 * Binds EduCalculate2Fragment's four result TextViews and its commit button by resource id, and
 * unbind nulls all five fields. No click listener is set here, so the fragment attaches its own in
 * bindClickListeners after bind returns. loadEduPlan's null check on expectMoneyText relies on
 * unbind having cleared that field.
 */
package com.jallerex.plan.v2.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class EduCalculate2Fragment$$ViewBinder<T extends EduCalculate2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the layout lacks the id, so all five
        // views must be present.
        view = finder.findRequiredView(source, R.id.frg_edu_money, "field 'frgEduMoney'");
        target.expectMoneyText = finder.castView(view, R.id.frg_edu_money, "field 'frgEduMoney'");
        view = finder.findRequiredView(source, R.id.frg_edu_bank_money, "field 'frgEduBankMoney'");
        target.bankMoneyText = finder.castView(view, R.id.frg_edu_bank_money, "field 'frgEduBankMoney'");
        view = finder.findRequiredView(source, R.id.frg_edu_zhineng_money, "field 'frgEduZhinengMoney'");
        target.zhinengMoneyText = finder.castView(view, R.id.frg_edu_zhineng_money, "field 'frgEduZhinengMoney'");
        view = finder.findRequiredView(source, R.id.frg_edu_year, "field 'frgEduYear'");
        target.yearText = finder.castView(view, R.id.frg_edu_year, "field 'frgEduYear'");
        view = finder.findRequiredView(source, R.id.frg_edu_btn_commit, "field 'frgEduBtnCommit'");
        target.commitButton = finder.castView(view, R.id.frg_edu_btn_commit, "field 'frgEduBtnCommit'");
    }

    @Override
    public void unbind(T target) {
        target.expectMoneyText = null;
        target.bankMoneyText = null;
        target.zhinengMoneyText = null;
        target.yearText = null;
        target.commitButton = null;
    }
}
