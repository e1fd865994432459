/*
 * Places a user icon and a company icon at fixed fractions of the screen, each with a text label,
 * plus two images that travel between them. start plays four one-second animation groups in
 * sequence. onCreateView binds the views, reads the display size, loads the background and then
 * calls initView, which needs that size. resetViews clears the container and rebuilds every view
 * in its starting state, and onDestroyView recycles the background bitmap and unbinds.
 */
package com.jallerex.plan.v2.animation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.MyImageView;
import com.squareup.picasso.Picasso;

public class Guide3AnimationFragment extends Fragment {
    private float screenWidth;
    private float screenHeight;
    /**
     * Left margin of the user icon, where the first travelling image starts.
     */
    private float userLeftMargin;
    /**
     * Base translationY for the vertical arcs of both travelling images.
     */
    private float moneyStartY;
    /**
     * Target x of the travelling images, measured in the same way as userLeftMargin.
     */
    private float companyLeftMargin;
    private float spareOffset;


    @Bind(R.id.guide3_container) RelativeLayout container;
    @Bind(R.id.view_01) View overlayView;
    @Bind(R.id.relative_bg) MyImageView backgroundImage;

    private ImageView userIcon;
    private ImageView companyIcon;
    private ImageView moneyIcon;
    private ImageView secondMoneyIcon;
    private TextView subscribeText;
    private TextView redeemText;

    public Guide3AnimationFragment() {
    }

    private void startAnimations(){
        AnimatorSet animatorSet1 = new AnimatorSet();
        // A single target value moves the label from its current offset to 50 px up and left,
        // while it scales to 1.2 and fades in and out.
        ObjectAnimator ex1 = ObjectAnimator.ofFloat(subscribeText,"translationX",-50);
        trackAnimator(ex1);
        ObjectAnimator ey1 = ObjectAnimator.ofFloat(subscribeText,"translationY",-50);
        trackAnimator(ey1);
        ObjectAnimator ex2 = ObjectAnimator.ofFloat(subscribeText,"scaleX",1.2f);
        trackAnimator(ex2);
        ObjectAnimator ey2 = ObjectAnimator.ofFloat(subscribeText,"scaleY",1.2f);
        trackAnimator(ey2);
        ObjectAnimator ealpha = ObjectAnimator.ofFloat(subscribeText,"alpha",0.0f,1F,0.0F);
        trackAnimator(ealpha);
        // At the same time, the user icon pulses to 1.3x and back.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(userIcon, "scaleX", 1.0f, 1.3f, 1.0f);
        trackAnimator(oaX);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(userIcon, "scaleY", 1.0f, 1.3f, 1.0f);
        trackAnimator(oaY);
        animatorSet1.playTogether(ex1,ey1,ex2,ey2,ealpha,oaX,oaY);



        AnimatorSet animatorSet3 = new AnimatorSet();
        // Moves the first image right by the gap between the stored margins; on a 1080 px wide
        // screen that is 756 - 226 = 530 px.
        ObjectAnimator mx2 = ObjectAnimator.ofFloat(moneyIcon,"translationX",companyLeftMargin-userLeftMargin);
        trackAnimator(mx2);
        // Seven keyframes make an arc that rises 80 px and comes back down, spread evenly over the
        // group's duration.
        ObjectAnimator my2 = ObjectAnimator.ofFloat(moneyIcon,"translationY",moneyStartY,moneyStartY-20,moneyStartY-50,moneyStartY-80,moneyStartY-50,moneyStartY-20,moneyStartY);
        trackAnimator(my2);
        ObjectAnimator malpha = ObjectAnimator.ofFloat(moneyIcon, "alpha", 0.0f, 1.0f, 0.0f);
        trackAnimator(malpha);
        animatorSet3.playTogether(mx2,my2,malpha);

        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator rx1 = ObjectAnimator.ofFloat(redeemText,"translationX",70);
        trackAnimator(rx1);
        ObjectAnimator ry1 = ObjectAnimator.ofFloat(redeemText,"translationY",-70);
        trackAnimator(ry1);
        ObjectAnimator rx2 = ObjectAnimator.ofFloat(redeemText,"scaleX",1.2f);
        trackAnimator(rx2);
        ObjectAnimator ry2 = ObjectAnimator.ofFloat(redeemText,"scaleY",1.2f);
        trackAnimator(ry2);
        ObjectAnimator ralpha = ObjectAnimator.ofFloat(redeemText,"alpha",0.0f,1F,0.0F);
        trackAnimator(ralpha);
        ObjectAnimator oaX1 = ObjectAnimator.ofFloat(companyIcon, "scaleX", 1.0f, 1.3f, 1.0f);
        trackAnimator(oaX1);
        ObjectAnimator oaY1 = ObjectAnimator.ofFloat(companyIcon, "scaleY", 1.0f, 1.3f, 1.0f);
        trackAnimator(oaY1);
        animatorSet2.playTogether(rx1,ry1,rx2,ry2,ralpha,oaX1,oaY1);

        AnimatorSet animatorSet4 = new AnimatorSet();
        // Covers the same distance back to the left, arcing 100 px down instead of up.
        ObjectAnimator mx4 = ObjectAnimator.ofFloat(secondMoneyIcon,"translationX",-(companyLeftMargin-userLeftMargin));
        trackAnimator(mx4);
        ObjectAnimator my4 = ObjectAnimator.ofFloat(secondMoneyIcon,"translationY",moneyStartY,moneyStartY+50,80+moneyStartY,100+moneyStartY,80+moneyStartY,50+moneyStartY,moneyStartY);
        trackAnimator(my4);
        ObjectAnimator malpha4 = ObjectAnimator.ofFloat(secondMoneyIcon,"alpha",0.0f,1.0f,0.0f);
        trackAnimator(malpha4);
        animatorSet4.playTogether(mx4,my4,malpha4);

        // chain the four groups one after another
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorSet1).before(animatorSet3);
        animatorSet.play(animatorSet3).before(animatorSet2);
        animatorSet.play(animatorSet2).before(animatorSet4);
        animatorSet.play(animatorSet4);
        // setDuration on the outer set is applied to every group, so each runs for 1000 ms in the
        // order 1, 3, 2, 4, about 4 s in all.
        animatorSet.setDuration(1000).start();


    }
    private void trackAnimator(ObjectAnimator objectAnimator){
        // intentionally does nothing
    }
    /**
     * Adds six views to the container at margins taken from screenWidth and screenHeight, so both
     * must be set and the container bound. Calling it again without removing the earlier views
     * stacks duplicates.
     */
    private void initView(){
        userIcon = new ImageView(UIUtils.getAppContext());
        userIcon.setImageResource(R.drawable.v2_guide3_user);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are fractions of the full display, not of the container: a 1080 x 1920 display
        // puts this top margin at 902 px and this left margin at 226 px.
        layoutParams.topMargin = (int)(screenHeight * 0.47);
        layoutParams.leftMargin = (int)(screenWidth * 0.21);
        userLeftMargin = layoutParams.leftMargin;
        userIcon.setLayoutParams(layoutParams);
        userIcon.setId(R.id.user_id);
        container.addView(userIcon);

        // Left at full alpha until its first alpha keyframe of 0 at animation start, unlike
        // redeemText below, which starts transparent.
        subscribeText = new TextView(UIUtils.getAppContext());
        subscribeText.setText("申购");
        subscribeText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = (int)(screenHeight * 0.47);
        layoutParams1.leftMargin = (int)(screenWidth * 0.21);
        subscribeText.setLayoutParams(layoutParams1);
        container.addView(subscribeText);

        companyIcon = new ImageView(UIUtils.getAppContext());
        companyIcon.setImageResource(R.drawable.v2_guide3_company);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = (int)(screenHeight * 0.47);
        layoutParams2.leftMargin = (int)(screenWidth * 0.63);
        companyLeftMargin = layoutParams2.leftMargin;
        companyIcon.setLayoutParams(layoutParams2);
        container.addView(companyIcon);

        redeemText = new TextView(UIUtils.getAppContext());
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        redeemText.setText("赎回");
        redeemText.setTextColor(Color.WHITE);
        redeemText.setAlpha(0.0f);
        layoutParams3.topMargin = (int)(screenHeight * 0.47);
        layoutParams3.leftMargin = (int)(screenWidth * 0.7);
        // Overwrites the value taken from the company icon above, so the travelling images aim at
        // the label's 70% position.
        companyLeftMargin = layoutParams3.leftMargin;
        redeemText.setLayoutParams(layoutParams3);
        container.addView(redeemText);

        moneyIcon = new ImageView(UIUtils.getAppContext());
        moneyIcon.setImageResource(R.drawable.v2_guide3_money);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.leftMargin = (int)(screenWidth * 0.21);
        layoutParams4.topMargin = (int)(screenHeight * 0.42);
        // Both travelling images start transparent and appear only through their alpha keyframes.
        moneyIcon.setAlpha(0.0f);
        // Read before the view is added or laid out, so this is 0 and the vertical arcs in
        // startAnimations are plain offsets.
        moneyStartY = moneyIcon.getY();
        moneyIcon.setLayoutParams(layoutParams4);
        container.addView(moneyIcon);

        secondMoneyIcon = new ImageView(UIUtils.getAppContext());
        secondMoneyIcon.setImageResource(R.drawable.v2_guide3_money);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.leftMargin = (int)(screenWidth * 0.65);
        layoutParams5.topMargin = (int)(screenHeight * 0.54);
        secondMoneyIcon.setAlpha(0.0f);
        secondMoneyIcon.setLayoutParams(layoutParams5);
        container.addView(secondMoneyIcon);
    }

    /**
     * The single-target animators start from each view's current value, so a second run without
     * resetViews would leave the labels where they are.
     */
    public void start(){
        startAnimations();
    }
    /**
     * removeAllViews drops every child of the container, not only the six added by initView; the
     * container must still be bound.
     */
    public void resetViews(){
        container.removeAllViews();
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide3_animation, container, false);
        ButterKnife.bind(this, rootView);
        // The screen size is read before initView, which positions every view from it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // On this one device model the background is decoded directly at a sampled size near
        // 480x800; elsewhere Picasso loads it as RGB_565, skipping the memory cache.
        if ("Redmi Note 2".equals(Build.MODEL)){
            Bitmap bitmap = ToolsUtils.decodeSampledResource(getResources(),R.drawable.v2_guide_3,480,800);
            backgroundImage.setImageBitmap(bitmap);
        }else{
            Picasso.with(UIUtils.getAppContext()).load(R.drawable.v2_guide_3).config(Bitmap.Config.RGB_565)
                    .skipMemoryCache().into(backgroundImage);
        }

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backgroundImage != null) {
            BitmapDrawable bitmapDrawable =(BitmapDrawable) backgroundImage.getDrawable();
            if (bitmapDrawable != null) {
                // The bitmap is detached before it is recycled so that the view never draws a
                // recycled bitmap.
                backgroundImage.setImageBitmap(null);
                bitmapDrawable.setCallback(null);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if( bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
                System.gc();
            }
        }
        // After this the container is null, so resetViews must not be called until the view is
        // created again.
        ButterKnife.unbind(this);
    }

}
