/*
 * Lets the user switch a held fund between two dividend options and submit the choice. initView
 * reads a SelfFundMsgBean from the "selfFundMsgBean" extra, copies its ids into fields and ticks
 * the option matching its current method. Row taps move the tick and set dividendMethod to 0 or 1.
 * Commit posts that value with the ids, token and uid to set_dividend. On a 200 reply it posts
 * "update" on the default EventBus and closes.
 */
package com.jallerex.plan.v2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.SelfFundMsgBean;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class AlterDividendUI extends BaseActivity {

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
    @Bind(R.id.title_1)
    TextView title1;
    @Bind(R.id.alter_dividend_check1)
    ImageView alterDividendCheck1;
    @Bind(R.id.alter_dividend_rl1)
    RelativeLayout alterDividendRl1;
    @Bind(R.id.title_2)
    TextView title2;
    @Bind(R.id.alter_dividend_check2)
    ImageView alterDividendCheck2;
    @Bind(R.id.alter_dividend_rl2)
    RelativeLayout alterDividendRl2;
    @Bind(R.id.alter_dividend_commit)
    Button alterDividendCommit;


    private SelfFundMsgBean selfFundMsgBean;
    private String shareId;
    private String shareType;
    private String fundCode;
    private String paymentMethodId;
    /**
     * The option a commit sends: 0 for the first row, 1 for the second. It starts at 0, and
     * initView or a row tap can change it.
     */
    private int dividendMethod=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_dividend_ui);
        ButterKnife.bind(this);
        initView();
    }

    private void submitDividendChange() {
        // The endpoint is built by joining the cached port and host strings with the path. Token
        // and uid come from the same cache at call time.
        String port= CacheUtils.getString(UIUtils.getAppContext(),"port");
        String host=CacheUtils.getString(UIUtils.getAppContext(),"host");
        final String token = CacheUtils.getString(UIUtils.getAppContext(),"token");
        final String uid=CacheUtils.getString(UIUtils.getAppContext(),"uid");
        // The dividend parameter is dividendMethod as "0" or "1". The id fields are null when the
        // activity started without the bean.
        OkHttpClientManager.postAsync(port+host+"/v2/trade/fund/v1/set_dividend",new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request call, Exception e) {
                // On a transport failure the error is printed and a toast reports the failure, and
                // the screen stays open.
                System.out.println(e);
                ToolsUtils.showToast("修改分红方式失败");
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseObj=new JSONObject(response);
                    // The body must be JSON with an integer "code". Only 200 shows the success
                    // toast, posts "update" and finishes. Any other code leaves the screen open
                    // with no message, and a parse failure is only printed.
                    int code=(int) responseObj.get("code");
                    if(200==code){
                        ToolsUtils.showToast("成功更换分红方式");
                        EventBus.getDefault().post("update");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },new OkHttpClientManager.Param("token",token),new OkHttpClientManager.Param("shareId",shareId),new OkHttpClientManager.Param("shareType",shareType),
                new OkHttpClientManager.Param("fundCode",fundCode),new OkHttpClientManager.Param("paymentMethodId",paymentMethodId),
                new OkHttpClientManager.Param("dividend",String.valueOf(dividendMethod)),new OkHttpClientManager.Param("uid",uid));
    }

    private void initView() {
        commonTitle.setText("设置分红方式");
        selfFundMsgBean = (SelfFundMsgBean) getIntent().getSerializableExtra("selfFundMsgBean");
        // Without the bean no tick is changed from the layout's state and dividendMethod stays 0.
        if(selfFundMsgBean!=null){
            shareId = selfFundMsgBean.shareId;
            shareType = selfFundMsgBean.shareType;
            fundCode = selfFundMsgBean.fundCode;
            paymentMethodId = selfFundMsgBean.paymentMethodId;
            // dividendMethod on the bean must be non-null because equals is called on it. "0"
            // ticks the first row, and any other value, such as "1", ticks the second.
            if (selfFundMsgBean.dividendMethod.equals("0")) {
                alterDividendCheck1.setVisibility(View.VISIBLE);
                alterDividendCheck2.setVisibility(View.INVISIBLE);
            } else {
                dividendMethod = 1; // the ticked option is what a commit sends
                alterDividendCheck1.setVisibility(View.INVISIBLE);
                alterDividendCheck2.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.common_back, R.id.alter_dividend_rl1, R.id.alter_dividend_rl2,R.id.alter_dividend_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                // Back finishes without sending any request.
                finish();
                break;
            case R.id.alter_dividend_rl1:
                // Each row tap sets dividendMethod and shows only its own tick, so the visible
                // tick matches what commit sends.
                dividendMethod = 0;
                alterDividendCheck1.setVisibility(View.VISIBLE);
                alterDividendCheck2.setVisibility(View.INVISIBLE);
                break;
            case R.id.alter_dividend_rl2:
                dividendMethod = 1;
                alterDividendCheck1.setVisibility(View.INVISIBLE);
                alterDividendCheck2.setVisibility(View.VISIBLE);
                break;
            case R.id.alter_dividend_commit:
                submitDividendChange();
                break;
        }
    }

}
