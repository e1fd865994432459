/*
 * Shows a reward page for regular investment plans, whose content depends on the planNum extra.
 * With no plans it offers a button that opens BuyGroupUI; otherwise it shows the plan count and a
 * row that opens NewRegularPlanUI. onCreate sets the layout, binds the views and fills them from
 * the intent in initView. On KitKat and later it then tints the status bar. click handles the back
 * label, those two targets and the jifen_jilv text, which opens JiFenMsgUI.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.BuyGroupUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.UIUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class PlanBuyAwardUI extends BaseActivity {
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_robot_chat)
    ImageView commonRobotChat;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_num_plan)
    TextView tvNumPlan;
    @Bind(R.id.tv_plan_describe)
    TextView tvPlanDescribe;
    @Bind(R.id.tv_go2buy)
    TextView tvGo2buy;
    @Bind(R.id.rl_watch_plan)
    RelativeLayout rlWatchPlan;
    /**
     * Read from the extras in initView; 0 when the key is absent.
     */
    int switchBuy;
    /**
     * Passed on unchanged from this activity's extras to BuyGroupUI under the same key; null when
     * absent.
     */
    String myGroupBean;

    private SystemBarTintManager tintManager;

    /**
     * The two flags make the system bars translucent, and SystemBarTintManager paints title_orange
     * behind the status bar, the same color initView gives commonLlBg.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        //判断版本，Android4.4以上版本才能使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //创建状态栏的管理实例
            tintManager = new SystemBarTintManager(this);
            //设置一个颜色给系统栏
            tintManager.setStatusBarTintColor(this.getResources().getColor(R.color.title_orange));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * Needs ButterKnife.bind to have run, since it writes to the bound views. Without extras, the
     * layout's own texts and visibilities stay as they are.
     */
    private void initView() {
        Resources resources = UIUtils.getResources();
        commonTitle.setText("定投有奖");
        commonLlBg.setBackgroundColor(resources.getColor(R.color.title_orange));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String numPlan = extras.getString("planNum");
            switchBuy = extras.getInt("switchBuy");
            myGroupBean = extras.getString("myGroupBean");
            // A null, empty or "0" planNum counts as no plan: tvGo2buy shows and rlWatchPlan
            // hides. Any other string, such as "3", shows "3个活跃定投计划" and swaps the two
            // visibilities.
            if ("0".equals(numPlan) || TextUtils.isEmpty(numPlan)) {
                tvTitle.setText("你还没开始定投哦");
                tvNumPlan.setVisibility(View.GONE);
                tvPlanDescribe.setText(UIUtils.getString(R.string.huodong_dingtou_mei));
                tvGo2buy.setVisibility(View.VISIBLE);
                rlWatchPlan.setVisibility(View.GONE);

            } else {
                tvNumPlan.setVisibility(View.VISIBLE);
                tvTitle.setText("定投中");
                tvNumPlan.setText(String.format("%s个活跃定投计划", numPlan));
                tvPlanDescribe.setText(UIUtils.getString(R.string.huodong_dingtou_zhong));
                tvGo2buy.setVisibility(View.GONE);
                rlWatchPlan.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * One handler for all four ids, reached through the binder's debounced listeners.
     */
    @OnClick({R.id.common_back, R.id.rl_watch_plan, R.id.tv_jifen_jilv, R.id.tv_go2buy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rl_watch_plan:
                Intent intent = new Intent(this, NewRegularPlanUI.class);
                startActivity(intent);
                break;
            case R.id.tv_jifen_jilv:
                Intent intent1 = new Intent(this, JiFenMsgUI.class);
                startActivity(intent1);
                break;
            case R.id.tv_go2buy:
                Intent intent2 = new Intent(this, BuyGroupUI.class);
                Bundle bundle = new Bundle();
                bundle.putString("myGroupBean", myGroupBean);
                // BuyGroupUI receives switchBuy as 3, whatever value came in. This activity then
                // finishes, so going back from BuyGroupUI skips it.
                bundle.putInt("switchBuy", 2 + 1);
                intent2.putExtras(bundle);
                startActivity(intent2);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_buy_award_ui);
        ButterKnife.bind(this);
        initView();
        //新页面设置statusbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setupStatusBar();
        }
    }

}
