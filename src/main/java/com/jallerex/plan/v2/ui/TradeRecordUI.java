/*
 * Shows a trade-record screen made of a title bar and a TradeRecordFragment placed in a container.
 * onCreate inflates the layout, binds the views, registers on the default EventBus and reads
 * optional extras; the extras decide whether the filter action is shown and whether a fragment is
 * placed at once. A posted "tradeRecordList" string later shows the filter action and installs a
 * fresh fragment. Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.BuyGroupResultBean;
import com.jallerex.plan.v2.bean.TradeRecordBean;
import com.jallerex.plan.v2.fragment.TradeRecordFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class TradeRecordUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_trade_record_container)
    FrameLayout actTradeRecordContainer;

    /**
     * Kept on the activity with public accessors; onCreate fills paymentMethodId and resultBean
     * from the extras, and tradeRecord is set only through its setter.
     */
    private String paymentMethodId;
    private TradeRecordBean tradeRecord;
    private BuyGroupResultBean resultBean;

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public TradeRecordBean getTradeRecord() {
        return tradeRecord;
    }

    public BuyGroupResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(BuyGroupResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setTradeRecord(TradeRecordBean tradeRecord) {
        this.tradeRecord = tradeRecord;
    }


    @OnClick({R.id.common_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record_ui);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must come before showTitleBar, which writes to them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentMethodId = bundle.getString("paymentMethodId");
            resultBean = (BuyGroupResultBean) bundle.getSerializable("resultBean");
            // With extras the filter action is hidden. With extras but an empty or missing
            // paymentMethodId, no title and no fragment are set here, so the container stays empty
            // until a "tradeRecordList" event arrives.
            if (!TextUtils.isEmpty(paymentMethodId)) {
                setPaymentMethodId(paymentMethodId);
                showTitleBar("交易记录", "筛选", R.color.main_title_bg, false);
                // replace removes whatever fragment the container holds, and nothing is added to
                // the back stack, so Back leaves the activity instead of popping the fragment.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.act_trade_record_container, new TradeRecordFragment())
                        .commit();
            }
        } else {
            showTitleBar("交易记录", "筛选", R.color.main_title_bg, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.act_trade_record_container, new TradeRecordFragment())
                    .commit();
        }


    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showTitleBar(String title, String go, int bg,
                             boolean mGoVisibility) {
        commonTitle.setText(title);
        if (mGoVisibility) {
            commonGo.setVisibility(View.VISIBLE);
            commonGo.setText(go);
        } else {
            // INVISIBLE keeps the action's space in the bar so the title does not shift; the
            // action's text is left unchanged.
            commonGo.setVisibility(View.INVISIBLE);
        }
        commonLlBg.setBackgroundResource(bg);
    }

    @Subscribe
    public void onTradeRecordEvent(String event){
        if(event.equals("tradeRecordList")){
            showTitleBar("交易记录", "筛选", R.color.main_title_bg, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.act_trade_record_container, new TradeRecordFragment())
                    .commit();
        }

    }
}
