/*
 * Lets the user pick one of two dividend options for the position held by the hosting
 * MyExpressionUI activity and sends the choice to the server. onCreateView inflates and binds the
 * layout, then initView casts the activity, sets the shared title view and preselects an option
 * from the activity's count. Taps on the two rows update the dividend field and swap which check
 * mark is visible, and the commit button posts that field and then leaves the screen.
 * onDestroyView unbinds and puts the activity title back to the stock name. The host must be a
 * MyExpressionUI, since initView casts to it.
 */
package com.jallerex.plan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.MyExpressionUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterDividendFragment extends Fragment {

    @Bind(R.id.alter_dividend_check1)
    ImageView           dividendCheck1;
    @Bind(R.id.alter_dividend_rl1)
    RelativeLayout      dividendRl1;
    @Bind(R.id.alter_dividend_check2)
    ImageView           dividendCheck2;
    @Bind(R.id.alter_dividend_rl2)
    RelativeLayout      dividendRl2;
    @Bind(R.id.alter_dividend_commit)
    Button              commitButton;
    private MyExpressionUI expressionUI;
    /**
     * Starts from the activity's getCount value, mapped to 0 or 1 the same way the check marks
     * show it.
     */
    private int            dividend;

    /**
     * Row 1 stands for dividend 0 and row 2 for 1. Each tap also shows only that row's check mark,
     * keeping the view in step with the value that commit sends.
     */
    @OnClick({R.id.alter_dividend_commit, R.id.alter_dividend_rl1, R.id.alter_dividend_rl2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alter_dividend_commit:
                submitDividend();
                // The request is posted asynchronously, so the screen is left without waiting for
                // the reply. A toast appears later if the server answers with code 200 or if the
                // request fails.
                expressionUI.onBackPressed();
                break;
            case R.id.alter_dividend_rl1:
                dividend = 0;
                dividendCheck1.setVisibility(View.VISIBLE);
                dividendCheck2.setVisibility(View.INVISIBLE);
                break;
            case R.id.alter_dividend_rl2:
                dividend = 1;
                dividendCheck1.setVisibility(View.INVISIBLE);
                dividendCheck2.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_alter_dividend, container, false);
        // Binding must come before initView, which writes to the check-mark views.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void submitDividend() {
        // The endpoint URL is the cached port and host strings concatenated in that order,
        // followed by the path; the token and uid also come from the cache.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String cacheToken = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");
        // The share ID is the activity's market value and the fund code is its position ID.
        String shareId = expressionUI.getMarket();
        String fundCode = expressionUI.getPositionId();

        OkHttpClientManager.postAsync(port + host + "/pl/trade/set_dividend",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        System.out.println(e);
                        ToolsUtils.showToast("修改分红方式失败");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = (int) jsonObject.get("code");
                            // Any other code shows a failure toast.
                            if (200 == code) {
                                //请求成功
                                ToolsUtils.showToast("成功更换分红方式");
                            } else {
                                ToolsUtils.showToast("修改分红方式失败");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or that lacks "code", is only logged
                            // and shows no toast.
                            e.printStackTrace();
                        }
                    }
                },
                new OkHttpClientManager.Param("token", cacheToken),
                new OkHttpClientManager.Param("shareId", shareId),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("dividend", String.valueOf(dividend)),
                new OkHttpClientManager.Param("uid", uid));
    }

    private void initView() {
        expressionUI = (MyExpressionUI) getActivity();
        TextView titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleView.setText("修改分红方式");

        // Any count other than 0 maps to 1; for example, a count of 2 gives dividend 1 and checks
        // the second row.
        dividend = expressionUI.getCount() == 0 ? 0 : 1;
        if (0 == dividend) {
            dividendCheck1.setVisibility(View.VISIBLE);
            dividendCheck2.setVisibility(View.INVISIBLE);
        } else {
            dividendCheck1.setVisibility(View.INVISIBLE);
            dividendCheck2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The title set in initView lives in the activity's shared view, so it is restored here to
        // the stock name; this reads expressionUI, which initView assigned.
        TextView titleView = (TextView) getActivity().findViewById(R.id.common_title);
        titleView.setText(expressionUI.getStockName());
    }
}
