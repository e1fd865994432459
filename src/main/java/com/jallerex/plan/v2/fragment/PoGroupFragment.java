/*
 * A fragment whose only job is to inflate the fragment_po_group layout into its container without
 * attaching it.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallerex.plan.R;

public class PoGroupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_po_group, container, false);
    }
}
