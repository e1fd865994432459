/*
 * Shows a dialog-style activity with a score, an exchangeable limit and a progress bar filled to
 * the exchangeable share of the score. onCreate binds the views, then initData reads the "bean"
 * extra, sets the labels and posts a runnable. After layout, that runnable resizes the bar and
 * slides the moving label to the bar's end. Close finishes the activity; commit opens
 * ZhinengLiCaiUI on top of it.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.LogUtils;
import com.jallerex.plan.v2.bean.MyIntegralBean;

/**
 * 显示积分的弹框
 */
public class ShowJiFenDialogUI extends Activity {
    @Bind(R.id.item_close)
    ImageView itemClose;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_move_jifen)
    TextView tvMoveJifen;
    @Bind(R.id.item_max_value)
    TextView itemMaxValue;
    @Bind(R.id.ll_out)
    LinearLayout llOut;
    @Bind(R.id.item_canuse_value)
    TextView itemCanuseValue;
    @Bind(R.id.rl_out)
    RelativeLayout rlOut;
    @Bind(R.id.item_tv_01)
    TextView itemTv01;
    @Bind(R.id.item_tv_02)
    TextView itemTv02;
    @Bind(R.id.item_tv_03)
    TextView itemTv03;
    @Bind(R.id.item_tv_04)
    TextView itemTv04;
    @Bind(R.id.rule_outer)
    FrameLayout ruleOuter;
    @Bind(R.id.commit_btn)
    TextView commitBtn;
    @Bind(R.id.item_inner_progress)
    View itemInnerProgress;
    /**
     * Null when no "bean" extra was passed; initData then returns and the views keep their layout
     * text.
     */
    private MyIntegralBean.DataBean dataBean;

    @OnClick({R.id.item_close, R.id.commit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.item_close:
                this.finish();
                break;
            case R.id.commit_btn:
                startActivity(new Intent(this, ZhinengLiCaiUI.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show_ji_fen_dialog_ui);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dataBean = (MyIntegralBean.DataBean) getIntent().getSerializableExtra("bean");
        if (dataBean == null) {
            return;
        }
        final String userLimit = dataBean.getUserLimit();
        final String score = dataBean.getScore();
        itemMaxValue.setText(score + "分");
        itemCanuseValue.setText(String.format("可兑换额度%s", userLimit));
        //必须在布局加载后才能得到他的实际宽度
        itemInnerProgress.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = itemInnerProgress.getLayoutParams();
                int measuredWidth = itemInnerProgress.getMeasuredWidth();
                // Both strings must parse as numbers, or Double.valueOf throws.
                Double exchangeable = Double.valueOf(userLimit);
                Double scoreValue = Double.valueOf(score);
                // Clamps to the score so the bar never outgrows its container: a limit of 1500
                // with a score of 1000 gives 1000, a full bar.
                exchangeable = exchangeable > scoreValue ? scoreValue : exchangeable;
                tvMoveJifen.setText(String.format("可兑换%s分", exchangeable));
                // A limit of 300, a score of 1000 and a width of 600 give 0.3 × 600 = 180 px; the
                // label reads 可兑换300.0分 because %s prints the Double.
                int i = (int) (exchangeable / scoreValue * measuredWidth);
                params.width = i;
                LogUtils.log(measuredWidth + "maxWidth");
                LogUtils.log(i + "newWidth");
                itemInnerProgress.setLayoutParams(params);
                //偏移相关
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tvMoveJifen.getLayoutParams();
                int measuredWidth1 = tvMoveJifen.getMeasuredWidth();
                // Shifts the label right by the bar's new width, keeping its existing margin and
                // backing off a sixth of its own width: a margin of 20 and a label width of 120
                // give 180 + 20 − 20 = 180.
                params1.leftMargin = i + params1.leftMargin - (measuredWidth1 / 6);
                tvMoveJifen.setLayoutParams(params1);
            }
        });
    }
}
