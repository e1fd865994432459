/*
 * Shows one week-calendar reading item passed in the intent. onCreate inflates the layout, sizes
 * the window to full width and content height, binds the views and fills the title and body from
 * the "value" extra. The close button finishes the activity. The other clickable text logs an
 * analytics event, opens the item's URL in CommonH5UI, then finishes.
 */
package com.jallerex.plan.v2.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.DiscoverMsgBean;
import com.jallerex.plan.utils.ToolsUtils;

public class JingDuDialogUI extends Activity {

    @Bind(R.id.act_ib_close)
    ImageButton actIbClose;
    @Bind(R.id.act_tc_title)
    TextView actTcTitle;
    @Bind(R.id.act_tv_content)
    TextView actTvContent;
    @Bind(R.id.act_tv_read_original)
    TextView actTvReadOriginal;

    /**
     * Null when the "value" extra is missing; in that case the text views keep whatever the layout
     * gives them.
     */
    DiscoverMsgBean.WeekCalendarBean.DataBean data;


    private void bindData() {
        //获取传递过来的数据
        data = (DiscoverMsgBean.WeekCalendarBean.DataBean) getIntent().getSerializableExtra("value");
        if (data != null) {
            actTcTitle.setText(data.getTitle());
            actTvContent.setText(data.getPerusal());
        }
    }


    @OnClick({R.id.act_ib_close, R.id.act_tv_read_original})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_ib_close:
                finish();
                break;
            case R.id.act_tv_read_original:
                // The event is logged before the page opens, so it counts taps rather than
                // successful loads.
                ToolsUtils.logUmengEvent("fx_weektext");
                Intent intent = new Intent(this,CommonH5UI.class);
                intent.putExtra("url",data.getUrl());
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_du_dialog_ui);
        // Widens the window to the screen width and lets its height follow the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        bindData();
    }
}
