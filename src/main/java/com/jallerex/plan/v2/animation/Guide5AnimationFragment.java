/*
 * A guide page whose background image comes from a configured registration-image URL, or from a
 * bundled logo when no URL is set. The views are bound on creation and unbound when the view is
 * destroyed.
 */
package com.jallerex.plan.v2.animation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.bean.DictBean;
import com.jallerex.plan.widget.MyImageView;
import com.squareup.picasso.Picasso;

public class Guide5AnimationFragment extends Fragment {
    @Bind(R.id.frg_guide5_contianer)
    RelativeLayout container;
    @Bind(R.id.relative_bg)
    MyImageView background;
    private ImageView guideImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide5_animation, container, false);
        ButterKnife.bind(this, view);
        DictBean dictBean= ToolsUtils.loadDictBean();
        // The remote image is used only when a DictBean loads and its image URL is non-empty.
        // Otherwise the bundled logo is shown.
        if(dictBean!=null&&!TextUtils.isEmpty(dictBean.getSYS_APP_REGISTER_IMG())){
            // A white placeholder shows while loading, and the bundled logo replaces the remote
            // image if the load fails.
            Picasso.with(UIUtils.getAppContext()).load(dictBean.getSYS_APP_REGISTER_IMG()).config(Bitmap.Config.RGB_565).error(R.drawable.v2_guide_logo).placeholder(R.color.white_font).into(background);
        }else {
            Picasso.with(UIUtils.getAppContext()).load(R.drawable.v2_guide_logo).config(Bitmap.Config.RGB_565).skipMemoryCache().into(background);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike Guide4, the background bitmap is left to Picasso rather than recycled here.
        ButterKnife.unbind(this);
    }


}
