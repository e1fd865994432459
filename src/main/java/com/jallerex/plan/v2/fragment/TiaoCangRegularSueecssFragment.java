/*
 * A completion screen hosted by AdjustionNotifitionUI. onCreateView binds the finish button and
 * sets the host's title text, and clicking the button finishes the host activity. The cast in
 * onCreateView means the fragment can only be attached to an AdjustionNotifitionUI activity.
 */
package com.jallerex.plan.v2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.v2.ui.AdjustionNotifitionUI;

public class TiaoCangRegularSueecssFragment extends Fragment {

    @Bind(R.id.frg_tiaocang_finish)
    Button finishButton;
    private AdjustionNotifitionUI adjustmentUI;

    @OnClick(R.id.frg_tiaocang_finish)
    public void onClick(View view) {
        // Only the id bound through @OnClick is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.frg_tiaocang_finish:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tiao_cang_regular_sueecss, container, false);
        ButterKnife.bind(this, view);
        adjustmentUI = ((AdjustionNotifitionUI) getActivity());
        adjustmentUI.setTitleText("调仓已完成");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
