/*
 * Supplies the second guide screen: onCreateView only inflates its layout, passing false so that
 * the fragment host, not this method, adds the view to container.
 */
package com.jallerex.plan.v2.animation.newguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

public class V2Guide2AnimationFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_v2_guide2_animation, container, false);
    }
}
