/*
 * Shows a fixed guide layout with no logic of its own. Unlike the other fragments here it extends
 * the platform android.app.Fragment, so it must be shown through the platform fragment manager.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallerex.plan.R;

public class Old2NewGuide1Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_old2_new_guide1,container,false);
    }
}
