/*
 * Runs an onboarding page that grows a filled line chart step by step while four text panels slide
 * in one after another. restartAnimation starts step 0. Each panel fades and moves into place,
 * then scaleSet shrinks and shifts it. When scaleSet ends, onAnimationEnd advances step, redraws
 * the chart with the next growth rate from chartScales and animates the next panel. After the
 * fourth panel, the chart takes its final rate and the chain stops. onCreateView binds views,
 * starts the sequence once and loads the background; onDestroyView detaches the listener, releases
 * the background bitmap and unbinds.
 */
package com.jallerex.plan.v2.animation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Guide1AnimationFragment extends Fragment implements Animator.AnimatorListener{

    /**
     * Chart points for the current step; the same list is cleared and refilled by onAnimationEnd.
     */
    private List<Float> values;

    @Bind(R.id.chart_guide1)
    LineChart chart;

    @Bind(R.id.guide1_tv_1)
    TextView guideText1;

    @Bind(R.id.guide1_ll_1)
    LinearLayout guideLayout1;

    @Bind(R.id.guide1_ll_2)
    LinearLayout guideLayout2;

    @Bind(R.id.guide1_ll_3)
    LinearLayout guideLayout3;

    @Bind(R.id.guide1_ll_4)
    LinearLayout guideLayout4;



    private static final int chartType = 2;

    /**
     * Only the first configureChart call plays the X reveal animation.
     */
    private boolean animateChart  = true;

    private static final long animDelay = 500l;


    /**
     * True until the first panel animation, which gets longer start delays.
     */
    private boolean firstAnim = true;

    private int step ; // 当前动画步骤，也是 chartScales 的下标

    private SystemBarTintManager tintManager;

    /**
     * Growth rate for each step, indexed by step 0 to 4; the curve ends at (1 + rate)^9.
     */
    private float [] chartScales = new float[] {0.08f, 0.1f, 0.14f,0.18f,0.2f};

    @Bind(R.id.relative_bg)
    MyImageView backgroundImage;

    /**
     * Limits the automatic restartAnimation to the first onCreateView of this instance.
     */
    private boolean needsInit = true;

    @Override
    public void onAnimationStart(Animator animation)
    {

    }

    /**
     * Fades the panel in and moves it to a translationY of 200 - 30*yOffset dp (200 at step 0, 110
     * at step 3). It then shrinks the panel to 0.8 and shifts it 110 dp right. The first call
     * delays the move by 500 ms and the shrink by 1000 ms; later calls move at once and shrink
     * after 500 ms.
     */
    private void animateLayout(LinearLayout layout, int yOffset){
        AnimatorSet translate = new AnimatorSet();
        translate.playTogether(ObjectAnimator.ofFloat(layout, "alpha", 0f,1f),ObjectAnimator.ofFloat(layout, "translationY",  UIUtils.dp2px(200-30*yOffset)));

        if(firstAnim){
            translate.setStartDelay(500L);
        }
        translate.setDuration(500L).start();

        // scaleSet is replaced on each call, and the end of this set drives the next step.
        scaleSet = new AnimatorSet();
        scaleSet.playTogether(ObjectAnimator.ofFloat(layout, "scaleX", 0.8f),ObjectAnimator.ofFloat(layout, "scaleY", 0.8f), ObjectAnimator.ofFloat(layout, "translationX", UIUtils.dp2px(110)));
        if(firstAnim){
            scaleSet.setStartDelay(1000L);
            firstAnim =false;
        }else{
            scaleSet.setStartDelay(500L);
        }
        scaleSet.setDuration(500L).start();
        scaleSet.setupStartValues();
        // The listener is added after start; onAnimationEnd runs when this set finishes.
        scaleSet.addListener(this);

    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // Removing the listeners stops this finished set from calling back again.
        animation.removeAllListeners();
        // The list is cleared before refilling because buildValues appends; otherwise it would
        // grow by ten points each step.
        values.clear();
        // Steps advance from 0 to 4. After step 3's panel ends, step becomes 4 and no panel is
        // animated, so no new scaleSet carries this listener and the sequence stops.
        step = step < 4 ? step + 1 : 0;
        if(step > 4){
            return;
        }
        values = buildValues(values, chartScales[step]);
        LineData xyValues = buildLineData(values);
        // Views are null after ButterKnife.unbind, so each one is checked before use.
        if (chart != null)
        {
            configureChart(chart, xyValues,values, chartType);
            chart.invalidate();
        }
        if(step == 0){
            if(guideLayout1!=null)
                animateLayout(guideLayout1,step);
        }else if(step ==1){
            if(guideLayout2!=null)
                animateLayout(guideLayout2,step);
        }else if(step ==2){
            if(guideLayout3!=null)
                animateLayout(guideLayout3,step);
        }else if(step ==3){
            if(guideLayout4!=null)
                animateLayout(guideLayout4,step);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animator animation)
    {

    }

    AnimatorSet scaleSet;

    public void restartAnimation(){

        // Runs only while the first panel is fully transparent, so a sequence that is already
        // running or has finished is not restarted.
        if(0 == guideLayout1.getAlpha()){
            step = 0;
            values = new ArrayList<>();
            // Step 0 uses rate 0.08, giving points from 1 up to about 2.0.
            values = buildValues(values, chartScales[step]);
            LineData xyValues = buildLineData(values);
            configureChart(chart,xyValues,values,chartType);
            animateLayout(guideLayout1,step);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_guide1_animation, container, false);
        ButterKnife.bind(this, view);
        // Later view creations on the same instance are not re-animated; restartAnimation stays
        // public so it can be called from outside.
        if(needsInit){
            restartAnimation();
            needsInit = false;
        }
        setStatusBarColor(R.color.guide_0_bg);
        ToolsUtils.logUmengEvent("yindaoye_huibao");

        // This one device model decodes a subsampled 480x800 bitmap directly; every other model
        // loads the image through Picasso in RGB_565 and skips the memory cache.
        if("Redmi Note 2".equals(Build.MODEL)){
            Bitmap blurBackground1 = ToolsUtils.decodeSampledResource(getResources(), R.drawable.v2_guide_1, 480, 800);
            backgroundImage.setImageBitmap(blurBackground1);
        }else{
            Picasso.with(UIUtils.getAppContext()).
                    load(R.drawable.v2_guide_1).config(Bitmap.Config.RGB_565).skipMemoryCache().into(backgroundImage);
        }

        return view;
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops onAnimationEnd from running after the views are unbound.
        scaleSet.removeAllListeners();
        if(backgroundImage!=null){
            BitmapDrawable bd = (BitmapDrawable) backgroundImage.getDrawable();

            if(bd!=null){
                // The image is detached from the view before its bitmap is recycled, so the view
                // never draws a recycled bitmap.
                backgroundImage.setImageBitmap(null);
                bd.setCallback(null);
                Bitmap bitmap = bd.getBitmap();
                if(bitmap!=null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                System.gc();
            }
        }
        ButterKnife.unbind(this);
    }

    /**
     * Appends ten points (1 + scale)^i for i from 0 to 9: scale 0.08 reaches about 2.0 and scale
     * 0.2 about 5.16.
     */
    private List<Float>  buildValues(List<Float> values , double scale){

        for(int i =0; i<10; i++){
            values.add((float)Math.pow(1+scale, i));
        }
        return values;
    }

    /**
     * 配置chart
     * @param chart
     * @param xyValues
     * @param type
     */
    private void configureChart(LineChart chart, LineData xyValues, List<Float> values, int type)
    {
        if (chart != null)
        {
            chart.setDrawGridBackground(false);

            // no description text
            chart.setBackgroundColor(Color.TRANSPARENT);
            chart.setDescription("");

            // disable touch gestures
            chart.setTouchEnabled(false);


            // disable scaling and dragging
            chart.setDragEnabled(false);
            chart.setScaleEnabled(false);
            chart.setPinchZoom(false);

            // 10 px padding on each side and none at top or bottom, so the fill reaches the
            // chart's top and bottom edges.
            chart.setViewPortOffsets(10f, 0f, 10f, 0f);
            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft().setEnabled(false);
            chart.getXAxis().setEnabled(false);


            chart.setData(xyValues);

            if (animateChart)
            {
                chart.animateX(800, Easing.EasingOption.EaseInOutQuart);
                animateChart = false;
            }

            // get the legend (only possible after setting data)
            chart.getLegend().setEnabled(false);
            // Fixes the left axis top at 6, above the largest value of about 5.16, so each higher
            // rate draws a taller curve.
            chart.getAxisLeft().setAxisMaxValue(6f);
        }
    }


    /**
     * 构建linedata对象
     * @param values
     * @return
     */
    private LineData buildLineData(List<Float> values)
    {
        int count = values.size();

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++)
        {
            // The X labels are just the indices "0" to "9".
            xValues.add("" + i);
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();

        for (int i = 0; i < count; i++)
        {
            float val = values.get(i);
            // Entry takes the value first and the x index second.
            yValues.add(new Entry(val, i));
        }


        LineDataSet set1 = new LineDataSet(yValues, "");


        // Styling errors are printed, and the data set is still returned with whatever styling was
        // applied.
        try
        {

            set1.setLineWidth(2f);
            set1.setColor(Color.WHITE);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setDrawCubic(true);

            // From API 18 the fill uses a drawable; older versions get a white fill at alpha 50.
            if(ToolsUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                set1.setFillDrawable(UIUtils.getResources().getDrawable(R.drawable.fill_line_chart));
            } else {
                set1.setFillAlpha(50);
                set1.setFillColor(Color.WHITE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return new LineData(xValues, set1);
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setStatusBarColor(int color) {
        // On KitKat and later, makes the status and navigation bars translucent and tints the
        // status bar with the colour resource; getActivity must be non-null, as it is during
        // onCreateView.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FragmentActivity activity = getActivity();
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintColor(getResources().getColor(color));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

}
