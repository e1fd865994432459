/*
 * Runs the first step of binding a bank card: the user picks a bank in ChoiceBandUI and types a
 * card number, and Next moves on to AddBandCard2Fragment. The chosen bank's code is cached as
 * "bandCode" when the picker returns. The card number is cached as "bandNumber" when Next is
 * clicked, and the second step reads both values. Next is enabled only once the bankChosen flag is
 * set and the number field is non-empty. The state is checked when the view is created, after each
 * edit, and after a bank is chosen.
 */
package com.jallerex.plan.fragment;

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

public class AddBandCardFragment extends Fragment implements TextWatcher
{
    @Bind(R.id.frg_bind_bank_tv_choose_bank)
    TextView chooseBankText;
    @Bind(R.id.frg_bind_bank_ll_choose_bank)
    LinearLayout chooseBankLayout;
    @Bind(R.id.frg_bind_bank_et_card_number)
    EditText cardNumberInput;
    @Bind(R.id.bind_bank_btn_next)
    Button nextButton;
    /**
     * This starts false and is set to true only in onActivityResult; nothing in this class resets
     * it. It lives on the instance, so it survives the view being destroyed and re-created while
     * this fragment sits on the back stack.
     */
    private boolean bankChosen;


    public AddBandCardFragment()
    {
    }

    // 更新按钮是否可用
    private void updateNextButton()
    {

        // Next is clickable only when a bank has been chosen and the card number is non-empty.
        if (!bankChosen || TextUtils.isEmpty(cardNumberInput.getText().toString()))
        {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.unlogin_btn_bg);
        }
        else
        {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.login_btn_bg);
        }
    }

    /**
     * This only delegates to updateNextButton and is used for the initial state in onCreateView.
     */
    private void refreshNextButton()
    {
        updateNextButton();
    }

    private void addTextWatchers()
    {
        cardNumberInput.addTextChangedListener(this);
    }

    /**
     * 处理选择银行页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 0 matches the startActivityForResult call in onClick.
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 matches the startActivityForResult call in onClick.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode)
        {
            if (data != null)
            {
                // When data is non-null, its extras are assumed present and are read directly.
                // "icon" is used as a drawable resource id.
                String title = data.getExtras().getString("title");
                String bandCode = data.getExtras().getString("bandCode");
                // Cached so that AddBandCard2Fragment can send it as "bank:" followed by this
                // code.
                CacheUtils.putString(UIUtils.getAppContext(), "bandCode", bandCode);
                bankChosen = true;
                int icon = data.getExtras().getInt("icon");
                chooseBankText.setText(title);
                Drawable img = UIUtils.getResources().getDrawable(icon);
                // setCompoundDrawables uses the drawable's bounds exactly as given, so without
                // this 25 dp square the icon would not be drawn at the intended size.
                img.setBounds(0, 0, UIUtils.dp2px(25), UIUtils.dp2px(25));
                chooseBankText.setCompoundDrawables(img, null, null, null);
                chooseBankText.setCompoundDrawablePadding(UIUtils.dp2px(7));
                // Choosing a bank is the other condition for Next, so the button is re-evaluated
                // here; an already typed number now enables it.
                updateNextButton();
            }
        }
    }

    @OnClick({R.id.frg_bind_bank_ll_choose_bank, R.id.bind_bank_btn_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.frg_bind_bank_ll_choose_bank:
                Intent intent = new Intent(getActivity(), ChoiceBandUI.class);
                // Request code 0 is what onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.bind_bank_btn_next:
                // The card number is cached as typed. The only rule on it is the non-empty check
                // that gates this button.
                CacheUtils.putString(UIUtils.getAppContext(), "bandNumber", cardNumberInput.getText().toString());
                // The new fragment replaces this one in act_setting_content, and the transaction
                // is added to the back stack. Back therefore returns here, and onCreateView runs
                // again.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_setting_content, new AddBandCard2Fragment())
                    .addToBackStack(null).commit();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_band_card, container, false);
        ButterKnife.bind(this, view);
        // Sets the button state before the user edits anything. After a return from the back
        // stack, the retained bankChosen value is used.
        refreshNextButton();
        addTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each edit of the card number re-checks both conditions for Next.
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
