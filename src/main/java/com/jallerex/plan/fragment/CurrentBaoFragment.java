/*
 * Shows one of two panels: a five-page image guide with a sliding dot indicator, or an account
 * panel filled from a wallet_account POST. onCreateView looks up the views, initView picks the
 * panel, and bindClickListeners wires the buttons. On a code-200 reply, the network callback
 * parses a CurrentBaoBean and a list of doubles and sends both in one Message. The Handler writes
 * them to the text views and swaps a LineChartFragment into the chart container. baoBean and
 * chartValues are assigned both in the callback and in the handler.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jallerex.plan.MainActivity;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.GetYingMiBaoUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.bean.CurrentBaoBean;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.chart.LineChartFragment;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the account buttons and as the page-change listener of the
 * guide pager.
 */
public class CurrentBaoFragment extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener{
	TextView openAccountText;
	ViewPager guidePager;
	RelativeLayout guideLayout;
	TextView moneyText;
	TextView sevenDayRateText;
	TextView totalRoeText;
	LinearLayout getMoneyLayout;
	LinearLayout putMoneyLayout;
	LinearLayout openAccountLayout;
	TextView bottomSevenDayText;
	TextView multipleText;
	TextView bandInterestText;
	LinearLayout pointContainer;
	View movePoint;
	/**
	 * Filled by initGuide and read by the adapter, which reports zero pages while this is still
	 * null.
	 */
	private List<ImageView> guideImages;
	private TextView titleText;
	private RadioGroup mainRadioGroup;
	private MainActivity activity;
	private CurrentBaoBean baoBean;
	private List<Double> chartValues;
	private LineChartFragment chartFragment;
	/**
	 * Pixel distance between the left edges of the first two dots, measured after layout; it stays
	 * 0 until then, so the indicator does not move before the first layout pass.
	 */
	private int pointSpacing;
	private ProgressDialog progressDialog;
	private static final int MSG_WALLET_LOADED = 1;
	/**
	 * Dots are 10dp squares, each after the first with a 15dp left margin, so the measured spacing
	 * equals 25dp in pixels.
	 */
	private void initGuide(){
		int[] imgResId = {R.drawable.current_bao_1,R.drawable.current_bao_2,R.drawable.current_bao_3
				,R.drawable.current_bao_4,R.drawable.current_bao_5};
		guideImages = new ArrayList<ImageView>();
		for (int i = 0; i < imgResId.length; i++) {
			ImageView image = new ImageView(UIUtils.getAppContext());
			image.setImageResource(imgResId[i]);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			guideImages.add(image);
		}
		guidePager.setAdapter(new CurrentGuidePagerAdapter()); 
		for (int i = 0; i < guideImages.size(); i++) {
			View view = new View(UIUtils.getAppContext());
			view.setBackgroundResource(R.drawable.nor_point);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
			if(i != 0){
				params.leftMargin = UIUtils.dp2px(15);
			}
			pointContainer.addView(view, params);
		}
		// The listener removes itself after its first full run, so the spacing is measured once;
		// reading child 1 needs at least two dots, which the five images supply.
		movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				if(guideImages.size() == 0){
					return;
				}
				pointSpacing = pointContainer.getChildAt(1).getLeft()
						- pointContainer.getChildAt(0).getLeft();
				movePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		// Registering the fragment here makes onPageScrolled move the indicator as the guide pages
		// are dragged.
		guidePager.addOnPageChangeListener(this);
	}
	/**
	 * With no cached user or an empty identityNo, this opens TrueNameIdentify; only a user with an
	 * identity number reaches CurrentBaoPayUI.
	 */
	private void handleOpenAccount(){
		UserBean user = ToolsUtils.loadUserBean();
		if(user == null){
			Intent intent = new Intent(getActivity(),TrueNameIdentify.class);
			intent.setFlags(15);
			startActivity(intent);
			return;
		}
		if(!TextUtils.isEmpty(user.identityNo)){
			Intent intent = new Intent(UIUtils.getAppContext(),CurrentBaoPayUI.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent(getActivity(),TrueNameIdentify.class);
			intent.setFlags(15);
			startActivity(intent);
		}
	}
	private void bindClickListeners(){
		openAccountText.setOnClickListener(this);
		moneyText.setOnClickListener(this);
		getMoneyLayout.setOnClickListener(this);
		putMoneyLayout.setOnClickListener(this);
	}
	/**
	 * The cast needs the host activity to be MainActivity. An empty cached "userInfo" string
	 * always leads to the guide. Otherwise a positive isWallet or a true "is_onpen_current_bao"
	 * flag shows the account panel and starts the request.
	 */
	private void initView() {
		activity = (MainActivity) getActivity();
		progressDialog = new ProgressDialog(activity);
		titleText = activity.findViewById(R.id.common_title);
		mainRadioGroup = activity.findViewById(R.id.main_rg_content);
		String userInfoJson = CacheUtils.getString(UIUtils.getAppContext(), "userInfo");
		if(TextUtils.isEmpty(userInfoJson)){
			initGuide();
		}else{
			Gson gson = new Gson();
			UserBean user = ToolsUtils.loadUserBean();
			boolean flag = CacheUtils.getBoolean(UIUtils.getAppContext(), "is_onpen_current_bao", false);
			if(user.isWallet > 0 || flag){
				guideLayout.setVisibility(View.GONE);
				openAccountLayout.setVisibility(View.VISIBLE);
				// The dialog is dismissed when a code-200 wallet response reaches the handler,
				// or when the request fails.
				ToolsUtils.showProgressDialog(progressDialog, activity);
				loadWalletAccount();
			}else{
				initGuide();
			}
		}
	}
	/**
	 * The GetYingMiBao intent is built before the switch because two cases share it.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(UIUtils.getAppContext(),GetYingMiBaoUI.class);
		switch(v.getId()){
		case R.id.current_bao_open_account:
			handleOpenAccount();
			break;
		// No break here: a tap on the money text adds "list" = 1 and then falls into the next
		// case, which starts the same activity; a tap on the get-money layout starts it without
		// the extra.
		case R.id.current_bao_tv_money:
			intent.putExtra("list", 1);
		case R.id.current_bao_get_money:
			startActivity(intent);
			break;
		case R.id.current_bao_put_money:
			startActivity(new Intent(UIUtils.getAppContext(),CurrentBaoPayUI.class));
			break;
		default:break;
		}
	}
	/**
	 * The views must be found before initView runs, because initView and initGuide use the pager,
	 * dot container and layouts directly.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState){
		View rootView = inflater.inflate(R.layout.fragment_current_bao, container, false);
		openAccountText = rootView.findViewById(R.id.current_bao_open_account);
		guidePager = rootView.findViewById(R.id.current_bao_guide_pager);
		guideLayout = rootView.findViewById(R.id.current_bao_rl_guide);
		moneyText = rootView.findViewById(R.id.current_bao_tv_money);
		sevenDayRateText = rootView.findViewById(R.id.current_bao_tv_sevenday);
		totalRoeText = rootView.findViewById(R.id.current_bao_tv_total);
		getMoneyLayout = rootView.findViewById(R.id.current_bao_get_money);
		putMoneyLayout = rootView.findViewById(R.id.current_bao_put_money);
		openAccountLayout = rootView.findViewById(R.id.current_bao_ll_open);
		bottomSevenDayText = rootView.findViewById(R.id.current_bao_tv_bottom_sevenday);
		multipleText = rootView.findViewById(R.id.current_bao_tv_multiple);
		bandInterestText = rootView.findViewById(R.id.current_bao_tv_band_interset);
		pointContainer = rootView.findViewById(R.id.account_point_contianer);
		movePoint = rootView.findViewById(R.id.account_move_point);
		initView();
		bindClickListeners();
		return rootView;
	}
	/**
	 * msg.obj carries a two-item list: the bean at index 0 and the chart values at index 1, in the
	 * order the callback adds them.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler(){
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_WALLET_LOADED){
				//关闭进度条
				ToolsUtils.dismissProgressDialog(progressDialog);
				List<Object> listData = (List<Object>) msg.obj;
				baoBean = (CurrentBaoBean) listData.get(0);
				chartValues = (List<Double>) listData.get(1);
				moneyText.setText(UIUtils.formatMoney(baoBean.wallet));
				// The yearly rate is scaled to a percentage; for example, 0.0235 becomes 2.35 and
				// is shown as "2.35%".
				sevenDayRateText.setText(UIUtils.format2Decimals(baoBean.fund.yearlyRoe * 100) + "%");
				ToolsUtils.setTrendArrow(sevenDayRateText);
				bottomSevenDayText.setText(UIUtils.format2Decimals(baoBean.fund.yearlyRoe * 100) + "%");
				totalRoeText.setText(UIUtils.format2Decimals(baoBean.roe));
				ToolsUtils.setTrendArrow(totalRoeText);
				bandInterestText.setText(baoBean.bank+"%");
				// The multiple divides that percentage by the bank rate; with 2.35 and a bank rate
				// of 0.35, the ratio is about 6.71 before formatting.
				multipleText.setText(UIUtils.format2Decimals(baoBean.fund.yearlyRoe * 100/baoBean.bank));
				chartFragment = new LineChartFragment(chartValues, 5,false);
				MainActivity mainActivity = (MainActivity) getActivity();
				// getActivity returns null once the fragment is detached, so the chart is only
				// swapped in while attached; commitAllowingStateLoss lets the commit go through
				// even after the activity has saved its state.
				if(mainActivity != null){
					mainActivity.getSupportFragmentManager()
					       .beginTransaction()
					       .replace(R.id.current_chart_contianer, chartFragment)
					       .commitAllowingStateLoss();
				}
			}
		}
	};
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	/**
	 * The URL is the cached "port" value, then the cached "host" value, then the path, joined with
	 * no separator. The uid, token and device_id values are sent as form parameters.
	 */
	private void loadWalletAccount(){
		String url;
		String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
		String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
		String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
		String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
		String uuid = CacheUtils.getString(UIUtils.getAppContext(), "device_id");
		url = port + host + "/pl/trade/wallet_account";
		OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
			
			@Override
			public void onError(Request request, Exception e) {
				System.out.println(e);
				ToolsUtils.dismissProgressDialog(progressDialog);
				ToolsUtils.showToast("网络异常，请稍后重试");
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					System.out.println(response.toString());
					// Only code 200 produces a message. Another code closes the dialog and shows
					// the server's msg; a parse failure leaves the screen without data.
					if(200 == (int)jsonObject.get("code")){
						Gson gson = new Gson();
						chartValues = new ArrayList<Double>();
						// "data" must contain a "values" array. Each entry becomes a chart point,
						// and the whole data object is also mapped by Gson onto the bean.
						JSONObject data = (JSONObject) jsonObject.get("data");
						JSONArray values = (JSONArray) data.get("values");
						for (int i = 0; i < values.length(); i++) {
							chartValues.add(values.getDouble(i));
						}
						baoBean = gson.fromJson(data.toString(), CurrentBaoBean.class);
						List<Object> listData = new ArrayList<Object>();
						listData.add(baoBean);
						listData.add(chartValues);
						// The text views and the chart are updated only in the handler, not in
						// this callback.
						Message msg = Message.obtain();
						msg.obj = listData;
						msg.what = MSG_WALLET_LOADED;
						handler.sendMessage(msg);
					} else {
						ToolsUtils.dismissProgressDialog(progressDialog);
						ToolsUtils.showToast(jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 
		new OkHttpClientManager.Param("uid", uid),
		new OkHttpClientManager.Param("token", token),
		new OkHttpClientManager.Param("uuid", uuid)
		);
	}
	/**
	 * Runs repeatedly during a drag, so the indicator tracks the finger rather than jumping when a
	 * page is selected.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) movePoint.getLayoutParams();
		// The indicator moves by (position + offset) * pointSpacing, rounded. With pointSpacing 50,
		// position 2 and offset 0.3, that is 100 + 15 + 0.5 = 115.5, stored as 115.
		params.leftMargin = (int)(position * pointSpacing + positionOffset * pointSpacing + 0.5f);
		movePoint.setLayoutParams(params);
	}
	/**
	 * The indicator is placed entirely by onPageScrolled, so selection and state changes need no
	 * handling.
	 */
	@Override
	public void onPageSelected(int position) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	/**
	 * Each page is one of the prebuilt guide ImageViews. It is added to the container when its
	 * page is created and removed when the page is destroyed, and the ImageView itself is the page
	 * key.
	 */
	class CurrentGuidePagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		@Override
		public int getCount() {
			return guideImages != null ? guideImages.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = guideImages.get(position);
			container.addView(image);
			return image;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages match by identity because instantiateItem returns the added ImageView as its
			// key object.
			return view == object;
		}
		
	}
}
