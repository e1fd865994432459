/*
 * Shows the static fragment_buy_fund layout with no state or listeners; it inflates without
 * attaching and leaves attaching to the fragment manager.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

public class BuyFundFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_fund, container, false);
    }
}
