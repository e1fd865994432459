/*
 * Shows the confirmation after an adjustment request is submitted, with the fee and end date taken
 * from the host AdjustionNotifitionUI's summary. onCreateView inflates the layout, binds the
 * views, then calls initView, which sets the host title and fills the two text views. The finish
 * button closes the host activity.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.bean.TiaoCangSummary;
import com.jallerex.plan.v2.ui.AdjustionNotifitionUI;

public class TiaoCangWaitFragment extends Fragment {
    @Bind(R.id.frg_tiaocang_cost)
    TextView costText;
    @Bind(R.id.frg_tiaocang_time)
    TextView timeText;
    @Bind(R.id.frg_tiaocang_finish)
    Button finishButton;
    private AdjustionNotifitionUI adjustmentUI;
    private TiaoCangSummary summary;

    /**
     * Must run after ButterKnife.bind because it writes costText and timeText. It also needs the
     * host to be an AdjustionNotifitionUI that returns a summary from getTiaoCangSummary.
     */
    private void initView() {
        adjustmentUI = ((AdjustionNotifitionUI) getActivity());
        String text = "调仓申请已提交";
        adjustmentUI.setTitleText(text);
        summary = adjustmentUI.getTiaoCangSummary();
        // totalFee goes through String.valueOf with no rounding or fixed decimals, so a totalFee
        // of 12.5 shows as ¥12.5; endDate is shown as stored.
        costText.setText(String.format("¥%s", String.valueOf(summary.totalFee)));
        timeText.setText(summary.endDate);
    }

    @OnClick(R.id.frg_tiaocang_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_tiaocang_finish:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiao_cang_wait, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
