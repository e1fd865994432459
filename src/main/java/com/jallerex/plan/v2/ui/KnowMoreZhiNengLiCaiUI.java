/*
 * Shows an introduction screen whose rows and header image each lead somewhere when tapped.
 * onCreate sets the layout, has ButterKnife fill the @Bind fields, then sets the title and image
 * scaling. Every tap then arrives in onClick, which logs an event name and then finishes the
 * activity, opens SchoolWebUI with a page URL, opens PoTeXingUI, or shows a phone dialog.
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
 * 关于智能理财
 */
public class KnowMoreZhiNengLiCaiUI extends BaseActivity {

    @Bind(R.id.common_back)
    TextView commonBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_go)
    TextView commonGo;
    @Bind(R.id.common_ll_bg)
    LinearLayout commonLlBg;
    @Bind(R.id.act_know_more_touzi_zhexue)
    RelativeLayout actKnowMoreTouziZhexue;
    @Bind(R.id.act_know_more_texing_youshi)
    RelativeLayout actKnowMoreTexingYoushi;
    @Bind(R.id.act_know_more_changjian_wenti)
    RelativeLayout actKnowMoreChangjianWenti;
    @Bind(R.id.act_know_more_zixun_kefu)
    RelativeLayout actKnowMoreZixunKefu;
    @Bind(R.id.act_know_more_title)
    ImageView actKnowMoreTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_more_zhi_neng_li_cai_ui);
        // Must follow setContentView, since the binder searches the layout just set, and must
        // precede initView, which uses commonTitle and actKnowMoreTitle.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        commonTitle.setText("关于智能理财");
        // FIT_XY stretches the image to the view's bounds in both directions, ignoring its aspect
        // ratio.
        actKnowMoreTitle.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    /**
     * Only the ids listed here get a listener, so a new clickable row needs its id both here and
     * as a case below.
     */
    @OnClick({R.id.act_know_more_touzi_zhexue, R.id.act_know_more_texing_youshi, R.id.act_know_more_changjian_wenti, R.id.act_know_more_zixun_kefu, R.id.act_know_more_title,R.id.common_back})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_back://返回按键
                finish();
                break;

            case R.id.act_know_more_touzi_zhexue:
                ToolsUtils.logUmengEvent("licai_zh_jieshao_zhexue");
                Intent intent0 = new Intent(this, SchoolWebUI.class);
                // nanoTime as t makes the URL differ on every tap, e.g. ...?t=81234567890 and then
                // ...?t=81299871234, so no cache entry keyed on an earlier URL matches.
                String requestUrl0 = "http://app.company.example/plan/philosophy.html?t=" + System.nanoTime();
                intent0.putExtra("url", requestUrl0);
                // The same URL goes under both the url and treaty keys, with a name string from
                // resources; how each key is used is decided in SchoolWebUI.
                intent0.putExtra("treaty", requestUrl0);
                intent0.putExtra("name", getResources().getString(R.string.more_info_philosophy));
                startActivity(intent0);
                break;

            case R.id.act_know_more_texing_youshi:
                ToolsUtils.logUmengEvent("licai_zh_jieshao_youshi");
                // Unlike the web-page rows, this one opens PoTeXingUI with no extras.
                Intent intent = new Intent(this, PoTeXingUI.class);
                startActivity(intent);
                break;

            case R.id.act_know_more_changjian_wenti:
                ToolsUtils.logUmengEvent("licai_zh_jieshao_wenti");
                Intent intent1 = new Intent(this, SchoolWebUI.class);
                String requestUrl1 = "http://app.company.example/plan/fq.html?t=" + System.nanoTime();
                intent1.putExtra("url", requestUrl1);
                intent1.putExtra("treaty", requestUrl1);
                intent1.putExtra("name", getResources().getString(R.string.more_info_fq));
                startActivity(intent1);
                break;

            case R.id.act_know_more_zixun_kefu:
                ToolsUtils.logUmengEvent("licai_zh_jieshao_zixun");
                // The number text here is only what the dialog shows; the number dialed comes from
                // the kefu_phone_num resource in the callback, so the two must be changed
                // together.
                ShowYingmiDialogUtils.showConfirmDialogWithLink(this, "客服电话", "400-0000-000", "取消", "确定", R.color.main_text_3color, false, new ShowYingmiDialogUtils.AfterDismissInterface() {
                    @Override
                    public void onDismiss() {
                        // ACTION_CALL dials without a confirmation screen, and Android allows it
                        // only when CALL_PHONE is granted; otherwise startActivity throws
                        // SecurityException.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse(UIUtils.getString(R.string.kefu_phone_num));
                        intent.setData(data);
                        startActivity(intent);
                    }
                });

                break;

            case R.id.act_know_more_title:
                ToolsUtils.logUmengEvent("licai_zh_jieshao_yuanli");
                Intent intent3 = new Intent(this, SchoolWebUI.class);
                String requestUrl = "http://app.company.example/plan/infographic.html?t=" + System.nanoTime();
                intent3.putExtra("url", requestUrl);
                intent3.putExtra("treaty", requestUrl);
                intent3.putExtra("name", getResources().getString(R.string.more_info_philosophy));
                startActivity(intent3);
                break;

            default:
                break;
        }
    }

}
