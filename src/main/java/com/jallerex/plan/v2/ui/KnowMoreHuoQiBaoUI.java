/*
 * Presents five full-size guide images in a ViewPager, with a row of dots beneath them and a
 * highlight dot that slides along the row as the pages scroll. After binding views, onCreate
 * builds the pages and dots, picks the button label from the saved user, and then hooks up the
 * button. A tap sends the user either to identity verification or to the pay screen, depending on
 * that label and the user data, and then closes this screen. The dot spacing is measured once
 * after the first layout, and every scroll callback uses that value.
 */
package com.jallerex.plan.v2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallerex.plan.R;
import com.jallerex.plan.UI.CurrentBaoPayUI;
import com.jallerex.plan.UI.TrueNameIdentify;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.bean.UserBean;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class KnowMoreHuoQiBaoUI extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Pages of the pager, in drawable order. The adapter hands out these same instances, so each
     * page view is created once and reused.
     */
    private List<ImageView> guideImages;

    @Bind(R.id.current_bao_guide_pager)
    ViewPager guidePager;
    @Bind(R.id.account_point_contianer)
    LinearLayout pointContainer;//放点的容器
    @Bind(R.id.account_move_point)
    View movePoint;//高亮的点
    @Bind(R.id.current_bao_open_account)
    TextView openAccountButton;

    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until the first
     * layout pass, so scrolling before then leaves the highlight at the far left.
     */
    private int pointOffset = 0;

    private void initGuideViews() {
        int[] ids = new int[]{
                R.drawable.current_bao_1,
                R.drawable.current_bao_2,
                R.drawable.current_bao_3,
                R.drawable.current_bao_4,
                R.drawable.current_bao_5
        };

        //创建指示图片列表
        guideImages = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ImageView guideImage = new ImageView(UIUtils.getAppContext());
            guideImage.setImageResource(ids[i]);
            guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImages.add(guideImage);
        }
        guidePager.setAdapter(new CurrentGuidePagerAdapter());

        //生成点并添加到容器
        for (int i = 0; i < guideImages.size(); i++) {
            //点
            View point = new View(UIUtils.getAppContext());
            //设置背景
            point.setBackgroundResource(R.drawable.nor_point);
            //设置点的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));

            // Only the dots after the first get a left gap, so neighbouring dots start 10dp + 15dp
            // = 25dp apart, converted to pixels.
            if (i != 0) {
                layoutParams.leftMargin = UIUtils.dp2px(15);
            }

            //添加点
            pointContainer.addView(point, layoutParams);
        }

        //观察这个点的布局是否执行完，计算两个点的距离
        movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (guideImages.size() == 0) {
                    return;
                }
                // The left edges of dots 0 and 1 give the step. For example, 25dp at a density of
                // 2 is 50 px.
                int i1 = pointContainer.getChildAt(0).getLeft();
                int i2 = pointContainer.getChildAt(1).getLeft();

                pointOffset = i2 - i1;

                //只需要执行一次即可
                movePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        guidePager.addOnPageChangeListener(this);
    }

    private void bindClickListener() {
        openAccountButton.setOnClickListener(this);
    }

    /**
     * With no saved user, or a user whose identity number is empty, this opens TrueNameIdentify
     * with flag value 15. A user with an identity number logs the analytics event and opens the
     * pay screen.
     */
    private void openAccount() {
        UserBean userBean = ToolsUtils.loadUserBean();
        if (userBean == null) {
            Intent intent = new Intent(this, TrueNameIdentify.class);
            intent.setFlags(15);
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(userBean.identityNo)) {
                ToolsUtils.logUmengEvent("licai_hqbjieshao_chongzhi");
                startActivity(new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class));
            } else {
                Intent intent = new Intent(this, TrueNameIdentify.class);
                intent.setFlags(15);
                startActivity(intent);
            }
        }
    }

    private void initView() {
        initGuideViews();//绑定图片

        // The label is "去充值" only for a saved user with a non-empty identity number, and the
        // free-opening text otherwise. onClick later matches on this exact text, so both places
        // must use the same strings.
        UserBean userBean = ToolsUtils.loadUserBean();
        if (userBean == null) {
            openAccountButton.setText("10秒免费开通");
        } else {
            if (!TextUtils.isEmpty(userBean.identityNo)) {
                openAccountButton.setText("去充值");
            } else {
                openAccountButton.setText("10秒免费开通");
            }
        }
    }

    /**
     * The action follows the current button label rather than reloading the user. The "去充值" branch
     * opens the pay screen without logging the analytics event. The screen finishes after every
     * click this listener receives, whatever view the click came from.
     */
    @Override
    public void onClick(View v) {
        String type = openAccountButton.getText().toString();
        //按钮
        int id = v.getId();
        if (id == R.id.current_bao_open_account) {
            if ("10秒免费开通".equals(type)) {
                openAccount();
            } else if ("去充值".equals(type)) {
                startActivity(new Intent(UIUtils.getAppContext(), CurrentBaoPayUI.class));
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_more_huo_qi_bao_ui);
        ButterKnife.bind(this);
        initView();
        bindClickListener();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //更新高亮点的位移
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) movePoint.getLayoutParams();

        // The step is multiplied by the page index plus the scroll fraction, and adding 0.5 rounds
        // the result to the nearest pixel. For example, position 2, positionOffset 0.5 and
        // pointOffset 50 give 100 + 25 + 0.5 = 125.5, which the cast turns into 125 px.
        params.leftMargin = (int) ((pointOffset * position) + (pointOffset * positionOffset) + 0.5f);
        movePoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        //选中回调
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The count is 0 while guideImages has not yet been built. instantiateItem adds the stored
     * ImageView to the container and returns it as the page key, which isViewFromObject compares
     * by identity. destroyItem removes the view so that it can be added again later.
     */
    class CurrentGuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            if (guideImages != null) {
                return guideImages.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView guideImage = guideImages.get(position);
            container.addView(guideImage);
            return guideImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
