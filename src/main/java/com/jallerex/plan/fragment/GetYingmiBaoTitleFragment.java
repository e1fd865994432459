/*
 * Shows a wallet's bank name, card tail and available amount at the top of a screen, using a
 * WalletBean passed to the constructor. onCreateView looks up the three text views and fills them
 * only when a wallet was given. With the no-argument constructor, which Android uses when it
 * recreates a fragment, wallet stays null and the texts keep their layout values.
 */
package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.bean.WalletBean;
import com.jallerex.plan.utils.ToolsUtils;

public class GetYingmiBaoTitleFragment extends Fragment {
	private WalletBean wallet;
	private TextView bandText;
	private TextView bandNumText;
	private TextView bandMoneyText;

	public GetYingmiBaoTitleFragment() {
		// Required empty public constructor
	}


	private void initView() {
		bandText.setText(ToolsUtils.getBankName(wallet.paymentType)); //银行名称
		// Keeps the last four characters of paymentNo, so paymentNo needs at least four characters
		// or substring throws.
		bandNumText.setText("尾号" + wallet.paymentNo.substring(wallet.paymentNo.length() - 4, wallet.paymentNo.length()));//尾号4位
		bandMoneyText.setText("¥" + wallet.totalAvailShare + "元");//银行卡上的可提现金额
	}

	public WalletBean getWallet() {
		return wallet;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_get_yingmi_bao_title, container, false);
		bandText = (TextView) view.findViewById(R.id.frg_title_band);
		bandNumText = (TextView) view.findViewById(R.id.frg_title_bandnum);
		bandMoneyText = (TextView) view.findViewById(R.id.frg_title_band_money);
		if (wallet != null) {
			initView();
		}
		return view;
	}

	@SuppressLint("ValidFragment")
	public GetYingmiBaoTitleFragment(WalletBean wallet) {
		this.wallet = wallet;
	}
}
