/*
 * Shows the cached user's phone, nickname, gender and area, and opens an editor when a row is
 * tapped. The texts are filled in onResume rather than onCreateView, so they are redrawn whenever
 * the fragment comes back, for example after an edit fragment is popped off the back stack or
 * ChangePhoneNumUI closes. The hosting activity must be a PersonalMsgUI, whose go text this screen
 * hides.
 */
package com.jallerex.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.ChangePhoneNumUI;
import com.jallerex.plan.UI.PersonalMsgUI;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;

/**
 * 个人信息：手机号、昵称、性别和地区，取自缓存的用户；点手机号的行打开 ChangePhoneNumUI，点昵称、性别、地区的行打开对应的修改页
 * (它们用 /user/set 保存并把新的用户写回缓存，返回时这里重新显示)。
 */
public class PersonalMsgFragment extends Fragment {

    @Bind(R.id.frg_personal_msg_tv_phone)
    TextView phoneText;
    @Bind(R.id.frg_personal_msg_tv_nickname)
    TextView nicknameText;
    @Bind(R.id.frg_personal_msg_tv_gender)
    TextView genderText;
    @Bind(R.id.frg_personal_msg_tv_area)
    TextView areaText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_msg, container, false);
        ButterKnife.bind(this, view);
        ((PersonalMsgUI) getActivity()).getGoText().setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean user = ToolsUtils.loadUserBean();
        // When no user is cached, a blank UserBean stands in so the texts below can still be set.
        if (user == null) {
            user = new UserBean();
        }
        phoneText.setText(user.account);
        nicknameText.setText(TextUtils.isEmpty(user.nickname) ? "未设置" : user.nickname);
        // Only "1" and "0" map to a gender; null or any other value shows 未设置.
        genderText.setText("1".equals(user.gender) ? "男" : "0".equals(user.gender) ? "女" : "未设置");
        // Trimming drops the space when one part is empty: province "A" with an empty city gives
        // "A", and both empty give "", which shows 未设置.
        String area = (user.province + " " + user.city).trim();
        areaText.setText(TextUtils.isEmpty(area) ? "未设置" : area);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.frg_personal_msg_ll_phone, R.id.frg_personal_msg_ll_nickname, R.id.frg_personal_msg_ll_gender, R.id.frg_personal_msg_ll_area})
    public void onClick(View view) {
        Fragment next;
        switch (view.getId()) {
            // The phone row opens an activity and returns, skipping the fragment transaction
            // below.
            case R.id.frg_personal_msg_ll_phone:
                startActivity(new Intent(getActivity(), ChangePhoneNumUI.class));
                return;
            case R.id.frg_personal_msg_ll_nickname:
                next = new ModifyNicknameFragment();
                break;
            case R.id.frg_personal_msg_ll_gender:
                next = new ModifyGenderFragment();
                break;
            // Of the four bound ids, only the area row reaches default.
            default:
                next = new ModifyProvinceFragment();
                break;
        }
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.act_personal_msg_content, next)
                .addToBackStack(next.getClass().getSimpleName()).commit();
    }
}
