/*
 * Shows the detail screen for one record by placing a single fragment in the record_contian
 * container. The fragment is chosen from the intent's "type" extra and, for type 3, from its
 * "status". initView copies the "status", "result", "updateTime" and "orderId" extras into fields
 * with public getters, so code holding this activity can read them, and sets them before
 * committing the fragment. onCreate must set the layout and bind the views before calling
 * initView, because the container has to exist for the transaction.
 */
package com.jallerex.plan.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.fragment.AdjustWarehouseFragment;
import com.jallerex.plan.fragment.CreaterPlanFragment;
import com.jallerex.plan.fragment.CreaterYingMiBaoPlanFragment;
import com.jallerex.plan.fragment.GetYingMiBaoStatusFragment;
import com.jallerex.plan.fragment.NormalPlanStatusFragment;
import com.jallerex.plan.fragment.PutYingMiBaoStatusFragment;
import com.jallerex.plan.fragment.RedeemStatus;
import com.jallerex.plan.fragment.SubscribeFailFragment;
import com.jallerex.plan.fragment.SubscribeMsgFragment;
import com.jallerex.plan.fragment.SubscribeSuccessFragment;
import com.jallerex.plan.fragment.YingMiBaoPlanStatusFragment;

public class RecordMsgUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView backView;
    @Bind(R.id.common_title)
    TextView titleView;
    @Bind(R.id.common_go)
    TextView goView;
    @Bind(R.id.common_ll_bg)
    LinearLayout bgLayout;
    @Bind(R.id.record_contian)
    FrameLayout contentFrame;

    /**
     * Copies of the intent extras, filled once in initView; the public setters are the only other
     * way they change.
     */
    private int status;
    private String result;
    private String updateTime;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private void initView() {
        // The extras bundle must exist and must hold "type" and "status" as integers; unboxing a
        // missing value throws.
        int type = (int) getIntent().getExtras().get("type");
        int status = (int) getIntent().getExtras().get("status");
        String result = (String) getIntent().getExtras().get("result");
        String updateTime = (String) getIntent().getExtras().get("updateTime");
        String orderId = (String) getIntent().getExtras().get("orderId");
        setStatus(status);
        setResult(result);
        setUpdateTime(updateTime);
        setOrderId(orderId);
        // Each handled type replaces the container's content with one fragment; a type with no
        // case, such as 1, leaves the container empty.
        switch (type) {
            case 3:
                //申购
                //status : 0:申购失败；1：申购中; 2:已到账; 3:成功
                switch (status) {
                    case 0:
                        // replace leaves exactly one fragment in the container; commit is
                        // asynchronous, so the fragment attaches after initView returns, when the
                        // fields above are already set.
                        getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new SubscribeFailFragment()).commit();
                        //申购失败
                        break;
                    case 1:
                        //申购中
                        getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new SubscribeMsgFragment()).commit();
                        break;
                    case 2:
                        //已到账
                        getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new SubscribeSuccessFragment()).commit();
                        break;
                    case 3:
                        //申购成功
                        getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new SubscribeSuccessFragment()).commit();
                        break;
                }
                break;
            case 4:
                //赎回
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new RedeemStatus()).commit();
                break;
            case 6:
                //取出盈米宝
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new GetYingMiBaoStatusFragment()).commit();
                break;
            case 5:
                //转入盈米宝
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new PutYingMiBaoStatusFragment()).commit();
                break;
            case 7:
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new YingMiBaoPlanStatusFragment()).commit();
                break;
            case 8:
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new NormalPlanStatusFragment()).commit();
                break;
            case 9:
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new CreaterPlanFragment()).commit();
                break;
            case 10:
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new CreaterYingMiBaoPlanFragment()).commit();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.record_contian, new AdjustWarehouseFragment()).commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_msg_ui);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.common_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }
}
