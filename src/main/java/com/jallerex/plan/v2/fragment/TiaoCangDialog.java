/*
 * A DialogFragment that inflates a fixed layout with no title bar and exposes its views through
 * getters and setters. A caller uses these to fill in the title, two left/right text rows, a third
 * text, a divider and the cancel and commit buttons. ButterKnife fills the fields in onCreateView
 * and nulls them in onDestroyView, so a getter returns null outside that window unless a setter
 * assigned the field. The class itself sets no text and attaches no click handler; that is left to
 * whoever holds the instance.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;

public class TiaoCangDialog extends DialogFragment {

    /**
     * Bound fields are package-private, not private, because the generated
     * TiaoCangDialog$$ViewBinder in the same package writes them directly.
     */
    @Bind(R.id.dialog_title)
    TextView titleView;

    /**
     * Setters only replace the stored reference and do not change the layout; the next bind or
     * unbind overwrites whatever a setter stored.
     */
    public void setFirstLayout(RelativeLayout firstLayout) {
        this.firstLayout = firstLayout;
    }

    public void setSecondLayout(RelativeLayout secondLayout) {
        this.secondLayout = secondLayout;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setFirstLeftText(TextView firstLeftText) {
        this.firstLeftText = firstLeftText;
    }

    public void setFirstRightText(TextView firstRightText) {
        this.firstRightText = firstRightText;
    }

    public void setSecondLeftText(TextView secondLeftText) {
        this.secondLeftText = secondLeftText;
    }

    @Bind(R.id.dialog_tv_1_left)
    TextView firstLeftText;
    @Bind(R.id.dialog_tv_1_right)
    TextView firstRightText;
    @Bind(R.id.dialog_rl_1)
    RelativeLayout firstLayout;

    public RelativeLayout getFirstLayout() {
        return firstLayout;
    }

    public RelativeLayout getSecondLayout() {

        return secondLayout;
    }

    public TextView getTitleView() {

        return titleView;
    }

    public TextView getFirstLeftText() {
        return firstLeftText;
    }

    public TextView getFirstRightText() {
        return firstRightText;
    }

    public TextView getSecondLeftText() {
        return secondLeftText;
    }

    public TextView getSecondRightText() {
        return secondRightText;
    }

    public TextView getThirdText() {
        return thirdText;
    }

    public View getDividerView() {
        return dividerView;
    }

    @Bind(R.id.dialog_tv_2_left)
    TextView secondLeftText;
    @Bind(R.id.dialog_tv_2_right)
    TextView secondRightText;
    @Bind(R.id.dialog_rl_2)
    RelativeLayout secondLayout;
    @Bind(R.id.dialog_tv_3)
    TextView thirdText;
    @Bind(R.id.dialog_view)
    View dividerView;
    @Bind(R.id.dialog_btn_cancel)
    TextView cancelButton;
    @Bind(R.id.dialog_btn_commit)
    TextView commitButton;

    public void setDividerView(View dividerView) {
        this.dividerView = dividerView;
    }

    public void setCommitButton(TextView commitButton) {
        this.commitButton = commitButton;
    }

    public TextView getCancelButton() {

        return cancelButton;
    }

    public TextView getCommitButton() {
        return commitButton;
    }

    public void setSecondRightText(TextView secondRightText) {
        this.secondRightText = secondRightText;
    }

    public void setThirdText(TextView thirdText) {
        this.thirdText = thirdText;
    }

    public void setCancelButton(TextView cancelButton) {
        this.cancelButton = cancelButton;
    }


    // 在fragment中生成dailog的视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, and
        // DialogFragment installs the returned view only after this method, so the request comes
        // first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载指定的布局文件
        View view = inflater.inflate(R.layout.fragment_tiao_cang_dialog,
                container, false);
        // Binding before the return means every field is populated once onCreateView completes;
        // inflating with attachToRoot false leaves attaching the view to the dialog.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super tears down the view so the fields stop referencing the discarded views.
        ButterKnife.unbind(this);
    }
}
