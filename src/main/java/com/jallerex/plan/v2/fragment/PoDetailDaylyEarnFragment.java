/*
 * Shows a list of daily returns passed in through the constructor and stretches the list view to
 * the full height of its rows. onCreateView binds the views, sets the adapter, queues a post that
 * measures the height and passes it to the handler through message 1, and registers the page with
 * the given CustomViewPager at position 1. Each row shows the trade date, reformatted, and the
 * day's return, coloured by its sign.
 */
package com.jallerex.plan.v2.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.DataUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.adapter.CommonAdapter;
import com.jallerex.plan.v2.adapter.ViewHolder;
import com.jallerex.plan.v2.bean.PoDayRoeBean;
import com.jallerex.plan.v2.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PoDetailDaylyEarnFragment extends Fragment{
    @Bind(R.id.bottom_value)
    TextView bottomValue;
    @Bind(R.id.act_single_po_dayroe_listview)
    ListView dayRoeListView;
	public static final int DAYLY_TYPE=1;
	List<PoDayRoeBean> dayRoeList=new ArrayList<PoDayRoeBean>();
    DayRoeAdapter<PoDayRoeBean> adapter;
    ViewGroup.LayoutParams listLayoutParams;
    private int pageSize=10;
    private int pageNumber=1;
    /**
     * Applies the computed list height. Message 1 is the only one handled, and any exception is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.what==1) {
					dayRoeListView.setLayoutParams(listLayoutParams);
				}
			} catch (Exception e) {
			}
		}
	};
	List<PoDayRoeBean> dayRoeBeans;
	private CustomViewPager viewPager;
	@SuppressLint("ValidFragment")
	public PoDetailDaylyEarnFragment(CustomViewPager viewPager, List<PoDayRoeBean> dayRoeBeans){
		this.dayRoeBeans=dayRoeBeans;
		this.viewPager = viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_po_detail_dayly_earn, container, false);
		ButterKnife.bind(this, view);
		initView();
		// Registers this page's view as page 1 of the pager passed to the constructor.
		viewPager.putPageView(view, 1);

		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	private void initView() {
		// The adapter renders the list passed to the constructor, one item_day_roe_listview row
		// per bean.
		adapter=new DayRoeAdapter<PoDayRoeBean>(UIUtils.getAppContext(), dayRoeBeans, R.layout.item_day_roe_listview);
		dayRoeListView.setAdapter(adapter);
		
		// 在主线程排队计算列表高度，再交给主线程设置
		dayRoeListView.post(new Runnable() {
			@Override
			public void run() {
				// The post may run after onDestroyView has unbound the field; in that case nothing
				// is measured.
				if (dayRoeListView == null) {
					return;
				}
				int listViewHeight=ToolsUtils.getListViewHeight(dayRoeListView);
				listLayoutParams=dayRoeListView.getLayoutParams();
				listLayoutParams.height=listViewHeight;
				handler.sendEmptyMessage(1);
			}
		});

	}
	/**
	 * The type parameter is named PoDayRoeBean and hides the bean class inside this adapter, which
	 * is why the bean is written with its full package name.
	 */
	class DayRoeAdapter<PoDayRoeBean> extends CommonAdapter<com.jallerex.plan.v2.bean.PoDayRoeBean>{

		public DayRoeAdapter(Context context, List<com.jallerex.plan.v2.bean.PoDayRoeBean> mDatas, int layoutId) {
			super(context, mDatas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, final com.jallerex.plan.v2.bean.PoDayRoeBean bean) {
			holder.setText(R.id.item_day_roe_time, DataUtils.formatDate(DataUtils.parseDate(bean.tradeDate)));
			TextView itemDayRoeMoneyTV= (TextView) holder.getView(R.id.item_day_roe_money);
			itemDayRoeMoneyTV.setText(UIUtils.format2Decimals(bean.dayReturn));
			// The sign test uses the value after format2Decimals, so a return whose formatted text
			// reads as zero gets up_red_color.
			if (Double.parseDouble(UIUtils.format2Decimals(bean.dayReturn)) >= 0) {
				itemDayRoeMoneyTV.setTextColor(UIUtils.getResources().getColor(R.color.up_red_color));
			} else {
				itemDayRoeMoneyTV.setTextColor(UIUtils.getResources().getColor(R.color.down_green_color));
			}
		}


	}

}
