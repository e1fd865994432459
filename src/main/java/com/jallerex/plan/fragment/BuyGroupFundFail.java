/*
 * Shows the failure screen for a self-built fund portfolio purchase inside a BuyGroupUI host.
 * onCreateView inflates the layout and binds views, then initView reads the portfolio JSON from
 * the host and parses it with Gson to fill the title. It also hides the host's shared title and
 * back views and paints the shared header red. onDestroyView reverses those host changes. Of the
 * three click targets, only give-up has an effect, finishing the host activity.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.bean.MyGroupBean;

/**
 * 自建基金组合购买失败界面
 */

public class BuyGroupFundFail extends Fragment {

    //组合标题
    @Bind(R.id.frg_buy_fail_tv_title)
    TextView titleView;
    //重试按钮
    @Bind(R.id.frg_buy_fail_btn_try)
    Button tryButton;
    //联系我们按钮
    @Bind(R.id.frg_buy_fail_btn_call)
    Button callButton;
    //放弃购买
    @Bind(R.id.frg_buy_fail_tv_give_up)
    TextView giveUpView;
    //失败原因
    @Bind(R.id.frg_buy_fail_tv_fail_reason)
    TextView failReasonView;
    //组合的json数据
    private String groupJson;
    //Gson解析的数据实体类
    private MyGroupBean groupBean;
    //购买页面的界面
    private BuyGroupUI buyGroupUi;

    private void initView() {
        // The cast requires the host to be a BuyGroupUI; any other activity throws
        // ClassCastException here.
        buyGroupUi=(BuyGroupUI)getActivity();

        groupJson=buyGroupUi.getGroupJson();

        Gson gson=new Gson();
        // Gson returns null for null input, in which case reading poName below throws
        // NullPointerException.
        groupBean = gson.fromJson(groupJson, MyGroupBean.class);

        //组合标题名称
        titleView.setText(groupBean.poName);
        //标题
        TextView titleTv = (TextView) buyGroupUi.findViewById(R.id.common_title);
        //返回
        TextView backTv= (TextView) buyGroupUi.findViewById(R.id.common_back);

        //隐藏标题
        titleTv.setVisibility(View.INVISIBLE);
        //隐藏返回
        backTv.setVisibility(View.INVISIBLE);
        //背景颜色
        LinearLayout ll=(LinearLayout) buyGroupUi.findViewById(R.id.common_ll_bg);
        // The header views belong to the activity, not this fragment, so these changes outlive the
        // fragment until onDestroyView resets them.
        ll.setBackgroundColor(getResources().getColor(R.color.red_color));
    }

    @OnClick({R.id.frg_buy_fail_btn_try, R.id.frg_buy_fail_btn_call, R.id.frg_buy_fail_tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            //重试
            case R.id.frg_buy_fail_btn_try:

                break;
            //联系我们
            case R.id.frg_buy_fail_btn_call:

                break;
            //放弃购买
            case R.id.frg_buy_fail_tv_give_up:
                // Finishing the host closes the whole purchase activity, not only this fragment.
                buyGroupUi.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container;
        // ButterKnife.bind must precede initView, which writes to titleView.
        View view=inflater.inflate(R.layout.fragment_buy_group_fund_fail,container,false);
        //注入View
        ButterKnife.bind(this,view);

        //初始化界面
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑Butter Knife
        ButterKnife.unbind(this);

        // buyGroupUi is assigned in initView, so this relies on onCreateView having run; the
        // lookups target the activity's own views, which still exist after this fragment's view is
        // gone.
        TextView titleTV=(TextView) buyGroupUi.findViewById(R.id.common_title);
        TextView backTV=(TextView) buyGroupUi.findViewById(R.id.common_back);

        //显示标题
        titleTV.setVisibility(View.VISIBLE);
        //显示返回
        backTV.setVisibility(View.VISIBLE);
        //背景颜色
        LinearLayout ll=(LinearLayout) buyGroupUi.findViewById(R.id.common_ll_bg);
        // Restores main_title_bg, the colour the success screen also uses, replacing the red set
        // in initView.
        ll.setBackgroundColor(getResources().getColor(R.color.main_title_bg));
    }
}
