/*
 * Draws a filled, sine-shaped line chart and moves a small ship image along the same wave, then
 * swaps in a larger ship while a second image grows and fades. onCreateView binds the views, loads
 * the background, records the screen width and the chart's height, and adds the two image views.
 * prepareAnimation must then be called: on the container's next layout pass it samples the wave,
 * builds and configures the chart and starts the animations. resetViews cancels a pending image
 * swap and recreates the two image views so the sequence can be prepared again. onDestroyView
 * recycles the background bitmap and unbinds.
 */
package com.jallerex.plan.v2.animation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.MyImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Guide2AnimationFragment extends Fragment implements Animator.AnimatorListener {
    @Bind(R.id.chart_guide2)
    LineChart lineChart;
    @Bind(R.id.view_rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.relative_bg)
    MyImageView backgroundImage;

    private float centerX = 0;
    /**
     * Display width in pixels, which is also the ship's final translationX, so the ship crosses
     * one full screen width.
     */
    private float screenWidth = 0;
    /**
     * Read from the chart's layout height, so only a fixed pixel height gives a usable value;
     * MATCH_PARENT or WRAP_CONTENT would store a negative constant here.
     */
    private float chartHeight = 0;
    private float halfChartHeight = 0;
    /**
     * Set to screenWidth / 720, so 720 horizontal positions span the screen: a 1080 px display
     * gives 1.5 and positions from 0 to 1078.5.
     */
    private float scaleFactor = 0;
    /**
     * Window coordinates of the container, filled on the first layout pass; of the two, only
     * originY feeds the wave's pixel positions.
     */
    private float originX = 0;
    private float originY = 0;

    /**
     * Reused output buffer for getLocationInWindow.
     */
    final int[] windowLocation = new int[2];

    /**
     * Chart y values: 360 samples of one full sine cycle in 0..2, followed by 360 samples of a
     * flatter wave in 0.75..1.25.
     */
    private List<Float> values;
    /**
     * Pixel translationY keyframes for the ship, one per chart value, so its motion follows the
     * drawn curve.
     */
    private List<Float> yPositions;
    private List<Float> pathValues;
    private List<Float> horizontalPositions;

    ImageView smallShip;
    ImageView changeImage;


    private boolean ready = true;

    /**
     * Kept in fields so that resetViews can cancel a swap that is still pending.
     */
    private Handler swapHandler;
    private Runnable swapRunnable;


    public Guide2AnimationFragment() {
    }


    private void startAnimation(){
        // the ship follows the wave; the change image grows and fades out after a delay
        float[] yPositionsFloat = toFloatArray(yPositions);
        AnimatorSet animatorSet = new AnimatorSet();
        // With a single target value the animator starts from the ship's current translationX,
        // which is 0 for a view fresh from initView.
        ObjectAnimator oaX = ObjectAnimator.ofFloat(smallShip, "translationX", screenWidth);
        ObjectAnimator oaY = ObjectAnimator.ofFloat(smallShip,"translationY",yPositionsFloat);
        animatorSet.playTogether(oaX,oaY);
        animatorSet.setDuration(4000).start();

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(changeImage,"scaleX",3.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(changeImage,"scaleY",3.0F);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(changeImage,"alpha",0.0f);
        animatorSet1.playTogether(scaleX,scaleY,alpha);
        // Starts at 2000 ms, the moment the runnable below makes the change image visible, so the
        // image appears and then grows to 3x while fading out over 1000 ms.
        animatorSet1.setStartDelay(2000);
        animatorSet1.setDuration(1000).start();
        // Created on the calling thread, which is the UI thread when this runs from the layout
        // listener.
        swapHandler = new Handler();
        swapRunnable = new Runnable() {
            @Override
            public void run() {
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the smallShip and changeImage fields when it runs, so after
                        // resetViews it would act on the new views; this is why resetViews removes
                        // any pending post.
                        smallShip.setImageResource(R.drawable.v2_guide2_big_ship);
                        changeImage.setVisibility(View.VISIBLE);
                    }
                });

            }
        };
        swapHandler.postDelayed(swapRunnable, 2000);

    }

    /**
     * Builds fresh ship and change views on each call and adds them to the container. The guard
     * skips everything once unbind has cleared the container, and the two fields then still point
     * at the old views.
     */
    private void initView(){
       if(relativeLayout != null){
           smallShip = new ImageView(UIUtils.getAppContext());
           smallShip.setImageResource(R.drawable.v2_guide2_samll_ship);
           RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           // Centred vertically and, with no horizontal rule, placed at the container's left edge,
           // where the horizontal translation starts.
           layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
           smallShip.setLayoutParams(layoutParams);
           relativeLayout.addView(smallShip);

           changeImage = new ImageView(UIUtils.getAppContext());
           changeImage.setImageResource(R.drawable.v2_guide2_change);
           RelativeLayout.LayoutParams changeParams = new RelativeLayout.LayoutParams(
                   ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
           changeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
           changeImage.setLayoutParams(changeParams);
           // Stays hidden until the delayed swap in startAnimation shows it.
           changeImage.setVisibility(View.INVISIBLE);
           relativeLayout.addView(changeImage);
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide2_animation, container, false);
        ButterKnife.bind(this, rootView);
        // On this one device model the background is decoded directly at a sampled size near
        // 480x800. Every other model loads it through Picasso as RGB_565, skipping the memory
        // cache.
        if ("Redmi Note 2".equals(Build.MODEL)){
            Bitmap bitmap = ToolsUtils.decodeSampledResource(getResources(),R.drawable.v2_guide_2,480,800);
            backgroundImage.setImageBitmap(bitmap);
        }else{
            Picasso.with(UIUtils.getAppContext())
                    .load(R.drawable.v2_guide_2)
                    .config(Bitmap.Config.RGB_565)
                    .skipMemoryCache()
                    .into(backgroundImage);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Integer division: a 1081 px width gives 540.
        centerX = width/2;
        screenWidth = width;

        initView();

        // Must come after ButterKnife.bind, which sets lineChart; the cast needs the chart's
        // parent to be a RelativeLayout.
        chartHeight = (float) ((RelativeLayout.LayoutParams)lineChart.getLayoutParams()).height;
        halfChartHeight = chartHeight/2;
        scaleFactor = screenWidth/720.0f;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (backgroundImage != null) {
            // The cast requires the background's drawable to be a BitmapDrawable.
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
        // Nulls the bound fields, so later calls to prepareAnimation, resetViews or initView fall
        // through their null checks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    /**
     * Unboxes the list into the primitive keyframe array the animator takes, turning a null
     * element into NaN; an empty list gives an empty array.
     */
    private float[] toFloatArray(List<Float> list) {
        Float[] array = list.toArray(new Float[list.size()]);
        float[] result = new float[list.size()];
        int i = 0;
        for(Float f: array) {
            result[i++] = (f != null ? f : Float.NaN);
        }
        return result;
    }

    /**
     * Does nothing while the view is unbound. Otherwise it defers all work to the container's next
     * global layout, when the container has its place in the window.
     */
    public void prepareAnimation(){
        if (relativeLayout != null){
            // start animation after layout
            ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (relativeLayout != null){
                        relativeLayout.getLocationInWindow(windowLocation);
                        originX = windowLocation[0];
                        originY = windowLocation[1];

                        // initialize data
                        values = new ArrayList<Float>();
                        // The lists are rebuilt on each run, so a repeated prepareAnimation starts
                        // from empty lists instead of appending to old samples.
                        yPositions = new ArrayList<Float>();
                        pathValues = new ArrayList<Float>();
                        horizontalPositions = new ArrayList<Float>();
                        // generate the points value
                        values = generatePoints(values);

                        LineData lineData = createLineData(values);
                        configureChart(lineChart, lineData, values);

                        startAnimation();
                        // Removing the listener makes this run once per prepareAnimation call;
                        // without it, every later layout pass would rebuild the chart and restart
                        // the animations.
                        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                }
            });


        }
    }

    /**
     * Cancels the pending swap, removes the current ship and change views and adds fresh ones in
     * their starting state. Nothing is drawn or started here, so replaying needs another
     * prepareAnimation call.
     */
    public void resetViews(){
        if (swapHandler != null && swapRunnable != null) {
            swapHandler.removeCallbacks(swapRunnable);
        }
        if (relativeLayout != null){
                relativeLayout.removeView(smallShip);
                relativeLayout.removeView(changeImage);
        }
        initView();
    }

    /**
     * Uses each sample's index as both its x position and its label, so 720 values give labels 0
     * to 719.
     */
    private LineData createLineData(List<Float> values) {
        int count = values.size();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add((i) + "");
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            float val = values.get(i);
            yVals.add(new Entry(val, i));
        }


        LineDataSet set;

        // create a dataset
        set = new LineDataSet(yVals, "");

        set.setLineWidth(2f);
        set.setColor(Color.WHITE);
        set.setDrawValues(false);
        set.setDrawFilled(true);
        set.setDrawCircles(false);
        // Cubic smoothing with no circles and no value text draws the samples as one soft curve.
        set.setDrawCubic(true);

        int sdkInt = ToolsUtils.getSdkVersion();
        // From API 18 the fill comes from a drawable resource; below that, a flat white fill at
        // alpha 50 is used.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = this.getContext().getResources().getDrawable(R.drawable.fill_line_chart);
            set.setFillDrawable(drawable);
        } else {
            set.setFillAlpha(50);
            set.setFillColor(Color.WHITE);
        }

        // create a data object with the dataset
        return new LineData(xVals, set);
    }

    /**
     * Appends 720 chart values to the given list and matching pixel positions to yPositions and
     * horizontalPositions, which must already be non-null. It reads originY, chartHeight,
     * halfChartHeight and scaleFactor, so it can run only after onCreateView and the layout pass.
     */
    private List<Float> generatePoints(List<Float> values){
        float bottomPoint = originY + chartHeight;
        // The pixel line the ship's path is built around. For example, originY 200 and chartHeight
        // 400 give a bottomPoint of 600 and a value here of 250.
        float ridesPosition = bottomPoint / 2.4f;
        for (float i = 0; i < 360; i++)
        {
            float degree = i/360;
            // One full cycle shifted up by 1, so values run from 0 to 2; i = 90 gives sin(pi/2) +
            // 1 = 2.
            float ypos = (float) Math.sin(degree * Math.PI * 2.0d) + 1;
            values.add(ypos);
            // Higher values move the ship up. With ridesPosition 250 and halfChartHeight 200, a
            // value of 1 gives 50 and a value of 2 gives -150.
            yPositions.add(ridesPosition - ypos * halfChartHeight);
        }

        for (float i = 0; i < 360; i++)
        {
            float degree = i/360;
            // Covers 1.25 cycles at a quarter of the amplitude, so values stay within 0.75 to
            // 1.25. The wave starts at 1, and the last value, at i = 359, is about 1.25.
            float ypos = (float) Math.sin(degree * Math.PI * 2.5d)/4 + 1;
            values.add(ypos);
            yPositions.add(ridesPosition - ypos * halfChartHeight);
        }

        // One x position for each of the 720 chart values.
        for (float i = 0; i < 720; i++)
        {
            horizontalPositions.add(scaleFactor * i);
        }
        return values;
    }

    /**
     * Turns the chart into a drawing with no touch, axes, grid, legend or description, then
     * reveals the line from left to right.
     */
    private void configureChart(LineChart chart,LineData data,List<Float> values ){
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDescription("");

        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        // 10 px of padding on the left and right, none at the top or bottom.
        chart.setViewPortOffsets(10, 0, 10, 0);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getXAxis().setEnabled(false);

        chart.setData(data);

        // Takes 3500 ms, so the line finishes before the ship's 4000 ms run ends.
        chart.animateX(3500, Easing.EasingOption.Linear);
        chart.getLegend().setEnabled(false);

        // Sets the left axis maximum to twice the last value, about 2.5 for the wave built here,
        // which is above the first cycle's peak of 2. values must be non-empty.
        chart.getAxisLeft().setAxisMaxValue(2 * values.get(values.size() - 1));
    }
}
