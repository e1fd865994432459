/*
 * Lets the user switch a held fund between two dividend modes and sends the choice to the server.
 * initView reads the current mode from the host HaveBuyFundMessageUI, shows a check on the
 * matching row and renames the activity's shared title view. Tapping a row moves the check and
 * sets dividendType, and commit posts that value and leaves at once through the host's
 * onBackPressed. onDestroyView sets the title back to the fund name, so this fragment changes the
 * header only while its view exists.
 */
package com.jallerex.plan.v2.fragment;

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
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.OkHttpClientManager;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.ui.HaveBuyFundMessageUI;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterDividendFragment extends Fragment {


    @Bind(R.id.alter_dividend_check1)
    ImageView alterDividendCheck1;
    @Bind(R.id.alter_dividend_rl1)
    RelativeLayout alterDividendRl1;
    @Bind(R.id.alter_dividend_check2)
    ImageView alterDividendCheck2;
    @Bind(R.id.alter_dividend_rl2)
    RelativeLayout alterDividendRl2;
    @Bind(R.id.alter_dividend_commit)
    Button alterDividendCommit;


    private HaveBuyFundMessageUI fundMessageUI;

    /**
     * Holds 0 for the first row and 1 for the second, and the commit sends it as the dividend
     * parameter along with ids read from the host.
     */
    private int dividendType;//分红方式 0/1

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alter_dividend, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }


    @OnClick({R.id.alter_dividend_rl1, R.id.alter_dividend_rl2, R.id.alter_dividend_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alter_dividend_rl1:
                // Only one check image is visible at a time, and it always matches dividendType.
                dividendType = 0;
                alterDividendCheck1.setVisibility(View.VISIBLE);
                alterDividendCheck2.setVisibility(View.INVISIBLE);
                break;
            case R.id.alter_dividend_rl2:
                dividendType = 1;
                alterDividendCheck1.setVisibility(View.INVISIBLE);
                alterDividendCheck2.setVisibility(View.VISIBLE);
                break;
            case R.id.alter_dividend_commit://提交修改
                // The post is asynchronous, so the back press happens before any reply arrives;
                // the callback only shows toasts and does not need this fragment's views.
                submitDividendChange();
                fundMessageUI.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 修改分红方式
     */
    private void submitDividendChange() {
        // Session values are read from the cache on each commit, so the post uses whatever token
        // and uid are stored at that moment.
        String port = CacheUtils.getString(UIUtils.getAppContext(), "port");
        String host = CacheUtils.getString(UIUtils.getAppContext(), "host");
        String token = CacheUtils.getString(UIUtils.getAppContext(), "token");
        String uid = CacheUtils.getString(UIUtils.getAppContext(), "uid");

        String shareId = fundMessageUI.getShareId();
        String fundCode = fundMessageUI.getFundCode();

        // The URL is the cached port and host strings joined directly, followed by this path.
        String url = port + host + "/pl/trade/set_dividend";
        OkHttpClientManager.postAsync(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures are printed and reported to the user with a toast.
                System.out.println(e);
                ToolsUtils.showToast("修改分红方式失败");
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Code 200 shows a success toast; any other code shows a failure toast.
                    if (200 == ((int) json.get("code"))) {
                        ToolsUtils.showToast("成功更换分红方式");
                    } else {
                        ToolsUtils.showToast("修改分红方式失败");
                    }

                } catch (JSONException e) {
                    // A malformed reply only prints the stack trace, with no toast.
                    e.printStackTrace();
                }
            }
        }, new OkHttpClientManager.Param("token", token),
                new OkHttpClientManager.Param("shareId", shareId),
                new OkHttpClientManager.Param("fundCode", fundCode),
                new OkHttpClientManager.Param("dividend", String.valueOf(dividendType)),
                new OkHttpClientManager.Param("uid", uid));
    }

    private void initView() {
        // The host must be HaveBuyFundMessageUI or this cast throws; the host also owns the
        // common_title view whose text is changed here.
        fundMessageUI = (HaveBuyFundMessageUI) getActivity();
        TextView header = (TextView) getActivity().findViewById(R.id.common_title);
        header.setText("修改分红方式");

        /**分红方式*/
        dividendType = fundMessageUI.getDividendMethod() == 0 ? 0 : 1;
        // Any value other than 0 from getDividendMethod selects the second row.
        if (dividendType == 0){
            alterDividendCheck1.setVisibility(View.VISIBLE);
            alterDividendCheck2.setVisibility(View.INVISIBLE);
        }else {
            alterDividendCheck1.setVisibility(View.INVISIBLE);
            alterDividendCheck2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This runs after unbinding, but it uses only the activity's own title view, which the
        // binder never held, and restores the fund name that initView replaced.
        TextView header = (TextView) getActivity().findViewById(R.id.common_title);
        header.setText(fundMessageUI.getFundName());
    }
}
