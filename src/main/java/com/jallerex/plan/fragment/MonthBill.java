/*
 * Shows the monthly statement screen by inflating fragment_month_bill unchanged; it keeps no state
 * and loads no data.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

/**
 * 对账单,月
 */
public class MonthBill extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_month_bill, container,
				false);
	}
	
}
