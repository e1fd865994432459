/*
 * Runs a five-page introduction. A ViewPager shows five animation fragments, a row of dots stands
 * for the pages, and a separate dot slides along the row as the pages scroll. After the first
 * layout, the spacing between dots is measured. onPageScrolled turns the scroll position into the
 * sliding dot's left margin, and onPageSelected swaps the dots for the finish button on the last
 * page and recolours the status bar.
 */
package com.jallerex.plan.v2.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.plan.R;
import com.jallerex.plan.base.BaseActivity;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.v2.animation.Guide5AnimationFragment;
import com.jallerex.plan.v2.animation.newguide.V2Guide1AnimationFragment;
import com.jallerex.plan.v2.animation.newguide.V2Guide2AnimationFragment;
import com.jallerex.plan.v2.animation.newguide.V2Guide3AnimationFragment;
import com.jallerex.plan.v2.animation.newguide.V2Guide4AnimationFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class TeXingUI extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.guide_pager)
    ViewPager guidePager;
    @Bind(R.id.account_point_contianer)
    LinearLayout pointContainer;
    @Bind(R.id.account_move_point)
    View movePoint;
    @Bind(R.id.guide_btn_finsh)
    Button finishButton;
    @Bind(R.id.guide_circle)
    ImageView circleView;
    /**
     * This list is also the adapter's data, so its order is the page order.
     */
    private List<Fragment> fragments;//用于装Fragment
    /**
     * Holds the pixel distance between the left edges of two neighbouring dots. It stays 0 until
     * the first layout pass measures it, so before that the sliding dot does not move.
     */
    private int pointOffset;
    private int pageIndex;
    private V2Guide1AnimationFragment guide1Fragment;
    private V2Guide2AnimationFragment guide2Fragment;
    private V2Guide3AnimationFragment guide3Fragment;
    private V2Guide4AnimationFragment guide4Fragment;
    private Guide5AnimationFragment guide5Fragment;
    private SystemBarTintManager tintManager;

    //绑定PagerView与fragment
    private void initGuidePages() {
        guide1Fragment = new V2Guide1AnimationFragment();
        guide2Fragment = new V2Guide2AnimationFragment();
        guide3Fragment = new V2Guide3AnimationFragment();
        guide4Fragment = new V2Guide4AnimationFragment();
        guide5Fragment = new Guide5AnimationFragment();
        //添加fragment
        fragments = new ArrayList<>();
        fragments.add(guide1Fragment);
        fragments.add(guide2Fragment);
        fragments.add(guide3Fragment);
        fragments.add(guide4Fragment);
        fragments.add(guide5Fragment);
        //给Pager设置适配器
        guidePager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));

        // Adds one dot per page, each 10 dp square, with a 15 dp left gap on every dot except the
        // first.
        for (int i = 0; i < fragments.size(); i++) {
            View view = new View(UIUtils.getAppContext());
            view.setBackgroundResource(R.drawable.guide_no_move_point);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(10), UIUtils.dp2px(10));
            if (i != 0) {
                params.leftMargin = UIUtils.dp2px(15);
            }
            pointContainer.addView(view, params);
        }
        // Dot positions are known only after layout, so the spacing is measured in the first
        // global-layout callback. The callback then unregisters itself so the measurement happens
        // once. Reading child 1 needs at least two dots.
        movePoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (fragments.size() == 0) {
                    return;
                }
                pointOffset = pointContainer.getChildAt(1).getLeft() - pointContainer.getChildAt(0).getLeft();
                movePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        guidePager.addOnPageChangeListener(this);
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float heightPixels = dm.heightPixels;
        circleView.setY((float) (heightPixels / 2.0 + .5));
        circleView.setScaleX(1.5f);
        circleView.setScaleY(1.5f);
    }

    /**
     * On API 19 and above, this makes the status and navigation bars translucent and tints the
     * status bar with the given color resource. On older versions it does nothing, and each call
     * creates a new tint manager.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarColor(int color) {
        // 4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getResources().getColor(color));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @OnClick(R.id.guide_btn_finsh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_btn_finsh:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_te_xing_ui);
        ButterKnife.bind(this);
        // initGuidePages uses the bound views, so it must come after bind.
        initGuidePages();
    }

    /**
     * The margin is (position + positionOffset) × pointOffset, rounded by adding 0.5 before
     * truncating. For example, with pointOffset 75, position 1 and offset 0.4, the result is 75 +
     * 30 + 0.5 = 105.5, which becomes 105 px. The cast requires movePoint's parent to be a
     * RelativeLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) movePoint.getLayoutParams();
        params.leftMargin = (int) ((position * pointOffset) + (positionOffset * pointOffset) + .5f);

        movePoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // Index 4 is the fifth and last page, so the dots hide and the finish button appears. On
        // other pages the button is INVISIBLE, which keeps its space reserved.
        pointContainer.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
        movePoint.setVisibility(position == 4 ? View.GONE : View.VISIBLE);
        finishButton.setVisibility(position == 4 ? View.VISIBLE : View.INVISIBLE);

        // Pages 0 to 3 share one status bar colour, and the last page gets its own.
        if(position == 0 || position == 1 || position == 2 || position == 3){
            setStatusBarColor(R.color.white_font);
        }else if(position == 4){
            setStatusBarColor(R.color.guide_4_bg);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //设置圆圈的旋转角度
    public void setCircleRotation(float rotation) {
        circleView.setRotation(rotation);
    }

    /**
     * The adapter serves the prebuilt instances held in fragments.
     */
    class GuidePagerAdapter extends FragmentStatePagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments has not yet been created.
            if (fragments != null) {
                return fragments.size();
            }
            return 0;
        }
    }
}
