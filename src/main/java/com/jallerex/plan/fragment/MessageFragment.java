/*
 * Hosts a SystemMessage child fragment inside a FrameLayout of its own inflated layout.
 * onCreateView inflates the layout with the application context, binds the container through
 * ButterKnife, and adds the child through the child fragment manager only when the container holds
 * none. A re-created view therefore keeps a restored child rather than stacking a second one.
 * onDestroyView unbinds the field.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.UIUtils;

public class MessageFragment extends Fragment{

    @Bind(R.id.frg_message_fl_below_content)
    FrameLayout belowContentLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(UIUtils.getAppContext(),R.layout.fragment_message,null);
        ButterKnife.bind(this,view);
        FragmentManager fmanager = getChildFragmentManager();
        // A new SystemMessage is created only when none is already held in the container.
        if (fmanager.findFragmentById(R.id.frg_message_fl_below_content) == null) {
            fmanager.beginTransaction()
                    .replace(R.id.frg_message_fl_below_content,new SystemMessage())
                    .commit();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initExtras() {
    }
}
