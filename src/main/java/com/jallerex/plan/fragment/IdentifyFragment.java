/*
 * Runs the identity step of a real-name flow hosted by TrueNameIdentify, where the user enters a
 * name and an ID number and accepts an agreement. The Next button is enabled only while both
 * fields hold text and the box is ticked, and this state is recomputed on every text change and on
 * each tap of the box. On Next, the ID number is checked with ToolsUtils.isIdNumberValid. If it
 * passes, the name and number are stored on the host activity and the container is replaced with
 * BindBankCardFragment, with a back-stack entry. The views are bound in onCreateView and unbound
 * in onDestroyView.
 */
package com.jallerex.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.SchoolWebUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.UI.YingMiMsgUI;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

public class IdentifyFragment extends Fragment implements TextWatcher {


    @Bind(R.id.frg_identify_username)
    EditText usernameEdit; //用户名字
    @Bind(R.id.frg_identify_id_number)
    EditText idNumberEdit;//身份证
    @Bind(R.id.identify_btn_next)
    Button nextButton; //下一步按钮
    @Bind(R.id.frg_ib_check)
    CheckBox agreeCheckBox; //同意按钮
    @Bind(R.id.frg_tv_treaty)
    TextView treatyText; //协议


    /**
     * Set in initView by casting getActivity(), so it is null before onCreateView, and the cast
     * throws ClassCastException if another activity hosts this fragment.
     */
    private TrueNameIdentify trueNameActivity;

    /**
     * Next is clickable only when both fields are non-empty and the agreement box is ticked.
     * TextUtils.isEmpty checks length only,
     * so a field holding only spaces counts as filled.
     */
    private void updateNextButton() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString())
                || TextUtils.isEmpty(idNumberEdit.getText().toString())
                || !agreeCheckBox.isChecked()) {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        } else {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    // 给EditText控件添加监听器
    private void addTextWatchers() {
        usernameEdit.addTextChangedListener(this);
        idNumberEdit.addTextChangedListener(this);
    }


    /**
     * Needs the bound views, so it runs after ButterKnife.bind; it sets the button state from
     * whatever the fields hold when the view is created.
     */
    private void initView() {
        updateNextButton();
        trueNameActivity = (TrueNameIdentify) getActivity();
    }


    @OnClick({R.id.identify_btn_next, R.id.frg_ib_check, R.id.frg_tv_treaty, R.id.item_market_fund_yingmi_msg})
    public void onClick(View view) {
        // Ids not matched by a case fall through the switch with no action.
        switch (view.getId()) {
            // Ticking the box recomputes clickability from the two fields and the box, as an edit
            // does.
            case R.id.frg_ib_check:
                updateNextButton();
                break;
            // The message screen is started with the application context rather than the host
            // activity.
            case R.id.item_market_fund_yingmi_msg:
                startActivity(new Intent(UIUtils.getAppContext(), YingMiMsgUI.class));
                break;
            case R.id.identify_btn_next:
                String idNumber = idNumberEdit.getText().toString();
                // An invalid number only shows a toast; nothing is stored on the host and this
                // fragment stays in place.
                if (ToolsUtils.isIdNumberValid(idNumber)) {
                    // Both values go onto the host activity before the switch, because later steps
                    // read them back from there with getRealName and getIdNumber.
                    trueNameActivity.setRealName(usernameEdit.getText().toString());
                    trueNameActivity.setIdNumber(idNumber);
                    //切换到绑定银行卡页面
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.act_identify_content, new BindBankCardFragment())
                            .addToBackStack(null).commit();
                    // The event is logged only on the valid branch. Because the replace was added
                    // to the back stack, Back returns here and onCreateView builds this view
                    // again.
                    ToolsUtils.logUmengEvent("tongy_kaihu_next");
                } else {
                    ToolsUtils.showToast("您输入的身份证格式不正确");
                }
                break;
            case R.id.frg_tv_treaty:
                // The agreement page opens in SchoolWebUI, and its title and address are passed as
                // the "name" and "url" extras.
                Intent intent = new Intent(getActivity(), SchoolWebUI.class);
                intent.putExtra("treaty", "treaty");
                intent.putExtra("name", "基金电子交易远程服务协议");
                intent.putExtra("url", "http://www.fundsite.example/eula3.html");
                getActivity().startActivity(intent);
                break;
        }
    }


    /** ---------------------------- 生命周期----------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_identify, container, false);
        ButterKnife.bind(this, view);
        // Both initView and addTextWatchers use the bound fields, so they must follow bind. The
        // watchers are added after the first update, so that first update comes from initView
        // alone.
        initView();
        addTextWatchers();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so nothing here may touch them until onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each character added or removed in either edit, so the button state always
        // matches the current text.
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
