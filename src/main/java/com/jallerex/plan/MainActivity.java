/*
 * Hosts three tab fragments under a title bar. Checking a button of the bottom RadioGroup builds a
 * new fragment for that tab and swaps it into main_container. The tabs reach the shared title
 * through getTitleView. The account tab is checked at the end of onCreate, so it is the first one
 * shown.
 */
package com.jallerex.plan;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.AccountFragment;
import com.jallerex.plan.fragment.CurrentBaoFragment;
import com.jallerex.plan.fragment.RecordFragment;

/**
 * The old tab host of AccountFragment, CurrentBaoFragment and RecordFragment: a title bar whose
 * title the tabs set, main_container for the tab, and the bottom RadioGroup main_rg_content.
 */
public class MainActivity extends BaseActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        titleView = (TextView) findViewById(R.id.common_title);
        RadioGroup tabGroup = (RadioGroup) findViewById(R.id.main_rg_content);
        // Each change creates a new fragment instance, so a tab's state is lost when the user
        // switches away and back.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Fragment tab;
            if (checkedId == R.id.main_rb_current_bao) {
                tab = new CurrentBaoFragment();
            } else if (checkedId == R.id.main_rb_record) {
                tab = new RecordFragment();
            } else {
                tab = new AccountFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tab).commitAllowingStateLoss();
        });
        // This runs after the listener is set, so the check fires it and puts AccountFragment in
        // the container.
        tabGroup.check(R.id.main_rb_account);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
