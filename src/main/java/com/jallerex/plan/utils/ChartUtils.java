package com.jallerex.plan.utils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.jallerex.plan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows the return curves of the account and detail screens. Two kinds of data are
 * made: unlabelled curves (small previews, smoothed and filled) and curves with one x label per
 * value (date charts). setChartData shows either kind.
 */
public class ChartUtils {

    /** Duration of the left-to-right reveal when data is shown. */
    private static final int ANIMATE_MILLIS = 1000;

    /**
     * The last count items of list, in their order, as a new list; e.g. [1, 2, 3, 4] and 2 give
     * [3, 4]. A count above the size gives the whole list.
     */
    public static <T> List<T> subList(List<T> list, int count) {
        int start = Math.max(0, list.size() - count);
        return new ArrayList<T>(list.subList(start, list.size()));
    }

    /**
     * Preview curve of values: smoothed, filled below, without circles or value texts. Entry i is
     * values[i] at x index i.
     */
    public static LineDataSet prepareValues(List<Float> values) {
        LineDataSet set = newLineSet(values);
        set.setDrawCubic(true);
        setFilled(set, true);
        return set;
    }

    /**
     * Data for a preview curve, with one empty x label per entry.
     */
    public static LineData createLineData(LineDataSet set) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add("");
        }
        return new LineData(labels, set);
    }

    /**
     * Data for a preview curve of values; the same as createLineData(prepareValues(values)).
     */
    public static LineData createLineData(List<Float> values) {
        return createLineData(prepareValues(values));
    }

    /**
     * Data for a dated curve: straight segments, not filled. labels[i] names values[i].
     */
    public static LineData createLineData(List<Float> values, List<String> labels) {
        return createLineData(values, labels, false);
    }

    /**
     * Data for a dated curve with straight segments; filled fills the area between the line and
     * zero. labels[i] names values[i].
     */
    public static LineData createLineData(List<Float> values, List<String> labels, boolean filled) {
        LineDataSet set = newLineSet(values);
        setFilled(set, filled);
        return new LineData(new ArrayList<String>(labels), set);
    }

    /**
     * Shows data on chart without description, legend, grid background, right axis, drag or
     * zoom, and reveals it from left to right. The x labels and the left axis are shown only when
     * some x label is non-empty; a preview curve fills the whole view. Touch highlighting and the
     * no-data text stay as the caller set them.
     */
    public static void setChartData(LineChart chart, LineData data) {
        boolean labelled = false;
        for (String label : data.getXVals()) {
            if (label != null && label.length() > 0) {
                labelled = true;
                break;
            }
        }
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(labelled);
        chart.getXAxis().setEnabled(labelled);
        if (!labelled) {
            chart.setViewPortOffsets(0, 0, 0, 0);
        }
        chart.setData(data);
        chart.animateX(ANIMATE_MILLIS, Easing.EasingOption.EaseInOutQuart);
    }

    /**
     * A line in the main colour, without circles or value texts.
     */
    private static LineDataSet newLineSet(List<Float> values) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(values.get(i), i));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(UIUtils.getResources().getColor(R.color.main_title_bg));
        set.setLineWidth(1.5f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        return set;
    }

    private static void setFilled(LineDataSet set, boolean filled) {
        set.setDrawFilled(filled);
        if (filled) {
            set.setFillDrawable(UIUtils.getResources().getDrawable(R.drawable.fill_line_chart));
        }
    }
}
