/*
 * First step of adding a bank card: the user picks a bank in ChoiceBandUI and types a card number.
 * The chosen bank's code is cached under "bandCode" when the picker returns, and the card number
 * under "bandNumber" when Next is tapped. Next then puts AddBandCard2Fragment into the same
 * container with a back-stack entry, and that fragment reads both keys. The bankChosen flag and
 * the card text together decide whether Next is enabled.
 */
package com.jallerex.plan.v2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChoiceBandUI;
import com.jallerex.plan.utils.CacheUtils;
import com.jallerex.plan.utils.UIUtils;

public class AddBandCardFragment extends Fragment implements TextWatcher {


    @Bind(R.id.frg_bind_bank_tv_choose_bank)
    TextView chooseBankText;
    @Bind(R.id.frg_bind_bank_ll_choose_bank)
    LinearLayout chooseBankLayout;
    @Bind(R.id.frg_bind_bank_et_card_number)
    EditText cardNumberEdit;
    @Bind(R.id.bind_bank_btn_next)
    Button nextButton;

    /**
     * Set only in onActivityResult after an OK result; it is not saved in a Bundle, so a new
     * fragment instance starts with false.
     */
    private boolean bankChosen;


    /**
     * Next is clickable only when a bank has been chosen and the card number is non-empty. No length or digit check is made.
     */
    private void updateNextButton(){
        if (!bankChosen || TextUtils.isEmpty(cardNumberEdit.getText().toString())){
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        }else {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * Only delegates to updateNextButton; used to set the first state in onCreateView.
     */
    private void refreshNextButton(){

        updateNextButton();
    }

    private void addTextWatcher(){
        cardNumberEdit.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used to open ChoiceBandUI in onClick; other request codes are
        // ignored.
        switch (requestCode){
            case 0:
                if (Activity.RESULT_OK==resultCode){
                    if (null != data){
                        // The picker returns "title", "bandCode" and "icon" extras; only bandCode
                        // is cached, while title and icon are used for display.
                        String onlyBankTitle = data.getExtras().getString("title");
                        String bandCode = data.getExtras().getString("bandCode");
                        CacheUtils.putString(UIUtils.getAppContext(),"bandCode",bandCode);
                        bankChosen = true;
                        int mIconId = data.getExtras().getInt("icon");
                        chooseBankText.setText(onlyBankTitle);
                        Drawable mDrawable = UIUtils.getResources().getDrawable(mIconId);
                        // Bounds are set by hand because setCompoundDrawables, unlike the
                        // WithIntrinsicBounds variant, draws with the drawable's own bounds, here
                        // a 25 dp square.
                        mDrawable.setBounds(0,0, UIUtils.dp2px(25), UIUtils.dp2px(25));
                        chooseBankText.setCompoundDrawables(mDrawable,null,null,null);
                        chooseBankText.setCompoundDrawablePadding(UIUtils.dp2px(7));
                        // A chosen bank with an empty card number still leaves Next disabled;
                        // typing a number then enables it through onTextChanged.
                        updateNextButton();
                    }
                }
                break;
        }

    }

    @OnClick({R.id.frg_bind_bank_ll_choose_bank, R.id.bind_bank_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_bind_bank_ll_choose_bank:
                Intent intent = new Intent(getActivity(), ChoiceBandUI.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.bind_bank_btn_next:
                // The number is cached before the transaction so the next step can read it when it
                // posts.
                CacheUtils.putString(UIUtils.getAppContext(),"bandNumber",cardNumberEdit.getText().toString());
                AddBandCard2Fragment addBandCard2Fragment = new AddBandCard2Fragment();
                // replace with addToBackStack lets Back return to this step; this fragment's view
                // is destroyed and recreated, while the instance and bankChosen remain.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_manage_bank_card_content, addBandCard2Fragment).addToBackStack(null).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_band_card, container, false);
        ButterKnife.bind(this,view);
        refreshNextButton();
        addTextWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each edit of the card field re-checks Next, so clearing the field disables it again.
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
