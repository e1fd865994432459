/*
 * A guide page that loads a full-screen background image and, when startAnimation is called, draws
 * a rising filled line chart while three labels and their check marks pop in one after another.
 * startAnimation builds the points, turns them into chart data, configures the chart, and starts
 * the staggered animations. The bound views and points are shared between these steps.
 * onDestroyView frees the background bitmap and then unbinds the views.
 */
package com.jallerex.plan.v2.animation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;
import com.jallerex.plan.widget.MyImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Guide4AnimationFragment extends Fragment {
    @Bind(R.id.chart_guide4)
    LineChart chart;
    @Bind(R.id.guide4_house)
    TextView house;
    @Bind(R.id.guide4_done_1)
    ImageView done1;
    @Bind(R.id.guide4_done_2)
    ImageView done2;
    @Bind(R.id.guide4_edu)
    TextView edu;
    @Bind(R.id.guide4_old)
    TextView old;
    @Bind(R.id.guide4_done_3)
    ImageView done3;

    private List<Float> points;
    @Bind(R.id.relative_bg)
    MyImageView background;

    /**
     * Both sets grow from 0 to 130% and settle at 100% while fading from half to full opacity. The
     * check mark starts 300 ms after its label and runs 500 ms instead of 800.
     */
    private void animateIn(TextView view, ImageView doneView, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.3f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.3f, 1.0f)
                );
        animatorSet.setStartDelay(delay);
        animatorSet.setDuration(800).start();

        AnimatorSet doneSet=new AnimatorSet();
        doneSet.playTogether(
                ObjectAnimator.ofFloat(doneView, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(doneView, "scaleX", 0.0f, 1.3f, 1.0f),
                ObjectAnimator.ofFloat(doneView, "scaleY", 0.0f, 1.3f, 1.0f)
        );
        doneSet.setStartDelay(300+delay);
        doneSet.setDuration(500).start();
    }

    /**
     * Each point becomes one chart entry, and its list index serves both as its x label and its x
     * position.
     */
    private LineData buildLineData(List<Float> points) {
        int countx = points.size();
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < countx; i++) {
            xVals.add(i +"");
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < countx; i++) {
            float num=points.get(i);
            // In this chart API the constructor takes the value first and then the x index.
            Entry entry=new Entry(num,i);
            yVals.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        lineDataSet.setLineWidth(2);
        lineDataSet.setColor(Color.WHITE);

        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCubic(true);
        // From Jelly Bean MR2 on, the fill under the line comes from a drawable. Older versions
        // use a flat white fill at alpha 50.
        if (ToolsUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.fill_line_chart);
            lineDataSet.setFillDrawable(drawable);
        } else {
            lineDataSet.setFillAlpha(50);
            lineDataSet.setFillColor(Color.WHITE);
        }
        return new LineData(xVals, lineDataSet);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // only runs while the first check mark is still hidden
        if(done1!=null){
            int condition=0;
            // Each animateIn run leaves done1 at alpha 1, so later calls skip the whole block and
            // the animation plays at most once per view.
            float alpha=done1.getAlpha();
            if(0f==alpha){
                condition=1;
            }
            if(condition==1){
                // The points list is rebuilt on each run that passes the check, so the chart
                // always starts from the same data.
                points = new ArrayList<Float>();
                points = generatePoints(points);
                LineData lineData = buildLineData(points);
                setupChart(chart, lineData, points);
                // The delays put the labels in at 0, 700 and 1200 ms and their check marks in at
                // 300, 1000 and 1500 ms.
                animateIn(house, done1, 0);
                animateIn(edu, done2, 700);
                animateIn(old, done3, 1200);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide4_animation, container, false);
        ButterKnife.bind(this, view);
        // On this one device model the bitmap is decoded downsampled to 480×800 directly. Every
        // other device loads it through Picasso.
        if ("Redmi Note 2".equals(Build.MODEL)) {
            Bitmap bitmap = ToolsUtils.decodeSampledResource(this.getResources(), R.drawable.v2_guide_4, 480, 800);
            background.setImageBitmap(bitmap);
        }else {
            // RGB_565 uses 2 bytes per pixel instead of 4, and skipping the memory cache keeps the
            // bitmap out of Picasso's cache.
            Picasso.with(UIUtils.getAppContext()).load(R.drawable.v2_guide_4).config(Bitmap.Config.RGB_565).skipMemoryCache().into(background);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(background!=null){
            // The background image is cleared and its callback detached before recycling, so the
            // view never draws a recycled bitmap.
            BitmapDrawable bmpDraw=(BitmapDrawable) background.getDrawable();
            if(bmpDraw!=null){
                background.setImageBitmap(null);
                bmpDraw.setCallback(null);
                Bitmap bmp=bmpDraw.getBitmap();
                if(bmp!=null&&!bmp.isRecycled()) bmp.recycle();
                System.gc();
            }
        }
        // Unbinding last nulls the fields that the cleanup above still needed.
        ButterKnife.unbind(this);
    }

    // six segments, alternating a gentle and a steep climb
    private List<Float> generatePoints(List<Float> points) {
        // Starting at 5, the segments run 6..29, 33..85, 86..109, 113..165, 166..189 and 193..245.
        // That gives 24 steps of 1 and 14 steps of 4 in turn, 114 points in total.
        boolean isA = true;
        float base = 5;
        for (int i = 0; i < 6; i++) {
            if (isA) {
                for (int j = 1; j < 25; j++) {
                    points.add(base + 1 * j);
                }
                isA = false;
            } else {
                for (int j = 1; j < 15; j++) {
                    points.add(base + 4 * j);
                }
                isA = true;
            }
            // Each segment starts from the last value of the one before, so the curve has no
            // jumps.
            base = points.get(points.size() - 1);
        }
        return points;
    }

    private void setupChart(LineChart chart, LineData lineData, List<Float> points) {
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setDescription("");
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        // The 10-pixel left and right offsets keep the 2-pixel line from being clipped at the
        // edges.
        chart.setViewPortOffsets(10, 0, 10, 0);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.setData(lineData);
        // The 2000 ms linear X animation reveals the curve from left to right.
        chart.animateX(2000, Easing.EasingOption.Linear);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        // The axis top is set to the last point (245 for the generated data), so the curve ends at
        // the top of the chart.
        chart.getAxisLeft().setAxisMaxValue(points.get(points.size() - 1));
    }
}
