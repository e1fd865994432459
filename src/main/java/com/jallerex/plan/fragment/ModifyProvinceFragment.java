/*
 * Shows a list of provinces inside PersonalMsgUI, and on a tap stores the choice and moves on to
 * the city list. onCreateView binds the ListView, runs initView, fills the list and registers the
 * click listener in that order, because the adapter reads the provinces that initView loads. A tap
 * caches the province under "province", hands its cities to the host through setValues, and swaps
 * this list for ModifyCityFragment. onDestroyView resets the shared title text.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.ProvinceUtils;
import com.jallerex.plan.utils.UIUtils;

//用于选择省份
public class ModifyProvinceFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	@Bind(R.id.frg_modify_provice)
	ListView provinceList;
	private ProvinceUtils provinceUtils;
	private PersonalMsgUI personalMsgActivity;
	private TextView titleView;

	private void populateProvinces() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_expandable_list_item_1,
				provinceUtils.provinces);
		provinceList.setAdapter(adapter);
	}

	private void setItemClickListener() {
		provinceList.setOnItemClickListener(this);
	}

	private void initView() {
		provinceUtils = new ProvinceUtils();
		provinceUtils.loadData();
		personalMsgActivity = (PersonalMsgUI) getActivity();
		// The title view belongs to the host activity, so it remains after this fragment's view is
		// destroyed.
		titleView = personalMsgActivity.getTitleText();
		titleView.setText("修改地区");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modify_province,
				container, false);
		ButterKnife.bind(this, view);
		initView();
		populateProvinces();
		setItemClickListener();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		titleView.setText("个人信息");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		provinceUtils.defaultProvince = provinceUtils.provinces[position];
		// cityMap is looked up by the province name just chosen.
		String[] cities = provinceUtils.cityMap
				.get(provinceUtils.defaultProvince);
		if (cities == null) {
			// A province with no cityMap entry gets a one-element array holding an empty string,
			// so setValues always receives a non-null array.
			cities = new String[] { "" };
		}
		CacheUtils.putString(UIUtils.getAppContext(), "province", provinceUtils.defaultProvince);
		personalMsgActivity.setValues(cities);
		// The city list takes the province list's place on the back stack, so its back returns to the list.
		getActivity().getSupportFragmentManager().popBackStack();
		getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.act_personal_msg_content,
						new ModifyCityFragment()).addToBackStack("ModifyCityFragment").commit();
	}
}
