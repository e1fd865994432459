/*
 * Shows an introduction screen whose header image and four rows each open more content. onCreate
 * sets the layout, binds the @Bind fields and then sets the title and image scaling. onClick
 * switches on the tapped id: back finishes, four cases log an event and open SchoolWebUI with a
 * time-stamped page URL, and one shows a phone dialog.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.ShowYingmiDialogUtils;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

/**
 * 自选理财介绍页面
 */
public class KonwMoreSelfLiCaiUI extends BaseActivity {

    /**
     * Package-private so that the binder in the same package can assign these fields directly.
     */
    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_know_more_self_1)
    RelativeLayout actKnowMoreSelf1;
    @Bind(R.id.act_know_more_self_2)
    RelativeLayout actKnowMoreSelf2;
    @Bind(R.id.act_know_more_self_3)
    RelativeLayout actKnowMoreSelf3;
    @Bind(R.id.act_know_more_self_4)
    RelativeLayout actKnowMoreSelf4;
    @Bind(R.id.act_know_more_self_title)
    ImageView actKnowMoreSelfTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_konw_more_self_li_cai_ui);
        // Binding needs the layout already set, and initView needs the bound title and image,
        // hence this order.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonTitle.setText("关于自选理财");
        // FIT_XY scales the header image to fill the view exactly, distorting it if the
        // proportions differ.
        actKnowMoreSelfTitle.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Each id here needs a matching case below; an id with no case falls to default and does
     * nothing.
     */
    @OnClick({R.id.act_know_more_self_1, R.id.act_know_more_self_2, R.id.act_know_more_self_3, R.id.act_know_more_self_4, R.id.act_know_more_self_title,R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_back://返回按钮
                finish();
                break;

            // Each web case logs an event, builds a URL with a fresh t value, puts it under url
            // and treaty with a name and starts SchoolWebUI.
            case R.id.act_know_more_self_1:  //lanren1
                ToolsUtils.logUmengEvent("licai_zxjieshao_lanren1");
                Intent intent = new Intent(this, SchoolWebUI.class);
                // The nanoTime suffix changes on every tap, e.g. t=90000000001 and then
                // t=90004500000, so each request URL is new.
                String requestUrl = "http://app.company.example/plan/post1.html?t=" + System.nanoTime();
                intent.putExtra("url", requestUrl);
                intent.putExtra("treaty", requestUrl);
                intent.putExtra("name", getResources().getString(R.string.more_info_philosophy));
                startActivity(intent);
                break;

            case R.id.act_know_more_self_2:   //lanren2
                ToolsUtils.logUmengEvent("licai_zxjieshao_lanren2");
                Intent intent1 = new Intent(this, SchoolWebUI.class);
                String requestUrl1 = "http://app.company.example/plan/post2.html?t=" + System.nanoTime();
                intent1.putExtra("url", requestUrl1);
                intent1.putExtra("treaty", requestUrl1);
                intent1.putExtra("name", getResources().getString(R.string.more_info_philosophy));
                startActivity(intent1);
                break;

            case R.id.act_know_more_self_3:   //wenti
                ToolsUtils.logUmengEvent("licai_zxjieshao_wenti");
                Intent intent2 = new Intent(this, SchoolWebUI.class);
                String requestUrl2 = "http://app.company.example/plan/fq.html?t=" + System.nanoTime();
                intent2.putExtra("url", requestUrl2);
                intent2.putExtra("treaty", requestUrl2);
                // The question page passes the more_info_fq name, while the other web pages here
                // pass more_info_philosophy.
                intent2.putExtra("name", getResources().getString(R.string.more_info_fq));
                startActivity(intent2);
                break;

            case R.id.act_know_more_self_4: //zixun kefu
                ToolsUtils.logUmengEvent("licai_zxjieshao_zixun");
                // The shown number text and the dialed resource kefu_phone_num are separate values
                // and must be kept in step.
                ShowYingmiDialogUtils.showConfirmDialogWithLink(this, "客服电话", "400-0000-000", "取消", "确定", R.color.main_text_3color, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        // ACTION_CALL starts the call directly and needs the CALL_PHONE
                        // permission; without it startActivity throws SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse(UIUtils.getString(R.string.kefu_phone_num));
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

                break;

            case R.id.act_know_more_self_title:
                // The header image logs its own event name and opens a separate web page.
                ToolsUtils.logUmengEvent("licai_zxjieshao_caiwuziyou");
                Intent intent4 = new Intent(this, SchoolWebUI.class);
                String requestUrl4 = "http://app.company.example/plan/step4.html?t=" + System.nanoTime();
                intent4.putExtra("url", requestUrl4);
                intent4.putExtra("treaty", requestUrl4);
                intent4.putExtra("name", getResources().getString(R.string.more_info_philosophy));
                startActivity(intent4);
                break;

            default:
                break;
        }
    }
}
