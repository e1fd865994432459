/*
 * Charts one series, optionally against a comparison series, on a hellocharts line chart after
 * cutting both to a recent window chosen by the range code. onCreateView restores saved inputs,
 * trims each list with selectPeriod, drops the oldest comparison entries so both series end
 * together, turns step returns into a growth index with toGrowthIndex, then sets minValue and
 * maxValue and calls drawLines and updateViewport. The fields keep the raw inputs, and those raw
 * inputs are what onSaveInstanceState stores, so a recreated fragment repeats every step from
 * scratch.
 */
package com.jallerex.plan.chart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;
import com.jallerex.plan.utils.ToolsUtils;
import com.jallerex.plan.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class LineChartFragment extends Fragment {

	private LineChartView chartView;
	private LineChartData chartData;
	
	private int periodType = 1;
	private int rows = 4;
	private int columns = 12;
	float[][] targetValues = new float[rows][columns];
	// Modifiable values
	private boolean axisYVisible = true;
	private boolean showAxisName = false;
	private boolean hasLines = true;
	private boolean hasPoints = false;
	private ValueShape shape = ValueShape.CIRCLE;
	private boolean filled = false;
	private boolean hasLabels = false;
	private boolean cubic = false; // 曲线
	private boolean hasLabelsOnlyForSelected = false;
	private boolean selectionEnabled;
	private int lineColor = 0;
	double minValue;
	double maxValue;

	/**
	 * When false, the main series is drawn as given while the comparison series is still turned
	 * into a growth index.
	 */
	private boolean normalize = true;

	private List<Double> values;

	private List<Double> compareValues;
    private int range;

	@SuppressLint("ValidFragment")
	public LineChartFragment(List<Double> values, List<Double> compareValues, int range) {
		super();
		this.values = values;
		this.compareValues = compareValues;
		this.range = range;
	}
	/**
	 * Used when the fragment is recreated; every input then comes from the saved state read in
	 * onCreateView, and a missing list key leaves that field null.
	 */
	public LineChartFragment()
	{
		super();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// List itself is not Serializable, so each list is copied into an ArrayList before
		// storing; null stays null.
		outState.putSerializable("values", values == null ? null : new ArrayList<Double>(values));
		outState.putSerializable("compareValues", compareValues == null ? null : new ArrayList<Double>(compareValues));
		outState.putInt("range", range);
		outState.putBoolean("normalize", normalize);
		outState.putInt("lineColor", lineColor);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.values = (List<Double>) savedInstanceState.getSerializable("values");
			this.compareValues = (List<Double>) savedInstanceState.getSerializable("compareValues");
			this.range = savedInstanceState.getInt("range", range);
			this.normalize = savedInstanceState.getBoolean("normalize", normalize);
			this.lineColor = savedInstanceState.getInt("lineColor", lineColor);
		}
		View rootView = inflater.inflate(R.layout.view_line_chart, container, false);
		chartView = (LineChartView) rootView.findViewById(R.id.chart);
		chartView.setOnValueTouchListener(new ValueTouchListener());
		chartView.setZoomEnabled(false);

		// These locals shadow the fields, so only the local copies are windowed and converted
		// while the fields keep the raw data; a null field leaves its local list empty.
		List compareValues = new ArrayList();
		List values = new ArrayList();

		if(this.values!=null)
			values = selectPeriod(range, this.values);
		if(this.compareValues!=null)
			compareValues = selectPeriod(range, this.compareValues);
		   //计算两个值的偏移量
        if (values.size() < compareValues.size()) {
            compareValues = compareValues.subList(compareValues.size() - values.size(), compareValues.size());
        }

		if(normalize){
			values = toGrowthIndex(values);
		}
		// Comparison values are always converted, whatever normalize says.
		compareValues = toGrowthIndex(compareValues);

		chartView.setViewportCalculationEnabled(false);

		// The window width follows the shorter list, and the vertical range spans both lines.
		if(compareValues.size()!=0)
		{
			this.maxValue = ToolsUtils.maxOfTwo(ToolsUtils.maxOfList(values), ToolsUtils.maxOfList(compareValues));
			this.minValue = ToolsUtils.minOfTwo(ToolsUtils.minOfList(values), ToolsUtils.minOfList(compareValues));
			drawLines(values, compareValues);
            updateViewport((int) ToolsUtils.minOfTwo(values.size(), compareValues.size()));

		}else{
			this.maxValue = ToolsUtils.maxOfList(values);
			this.minValue = ToolsUtils.minOfList(values);
			drawLines(values, compareValues);
            updateViewport(values.size());

		}


		return rootView;
	}


    /**
     * Codes 1 to 4 and 6 to 10 keep a recent slice once the series exceeds the listed length, code
     * 5 keeps everything, and any other code yields an empty list.
     */
    private List selectPeriod(int periodType, List values) {
        List targetValue = new ArrayList();
        switch (periodType) {
            case 1:
                targetValue = takeRecent(values, 5, 1);
                break;
            case 2:
                targetValue = takeRecent(values, 20, 2);
                break;
            case 3:
                targetValue = takeRecent(values, 60, 3);
                break;
            case 4:
                targetValue = takeRecent(values, 240, 4);
                break;
            case 5:
                targetValue = takeLast(values, values.size());
                break;
            case 6:
                targetValue = takeRecent(values, 720, 6);
                break;
            case 7:
                targetValue = takeRecent(values, 1200, 7);
                break;
			case 8:
				targetValue = takeRecent(values, 12, 8);
				break;
			case 9:
				targetValue = takeRecent(values, 36, 9);
				break;
			case 10:
				targetValue = takeRecent(values, 72, 10);
		}

        return targetValue;
    }



	/**
	 * When the list is longer than maxDays, the last ToolsUtils.getHoldingDays(period) entries are
	 * kept; otherwise the whole list is kept, so a short series is never padded.
	 */
	private List<Double> takeRecent(List values, int maxDays, int period) {
		List targetValue = new ArrayList();
		if(values.size() > maxDays) {
            targetValue = takeLast(values, ToolsUtils.getHoldingDays(period));
        } else {
            targetValue = takeLast(values, values.size()); // 取全部
        }
		return targetValue;
	}


    /**
     * Copies the last days entries in order; days must not exceed the list size, since a negative
     * start index makes get throw.
     */
    private List takeLast(List<Double> values, int days) {
        List takeValue = new ArrayList();
        for(int i = values.size()-days; i < values.size(); i++) {
            takeValue.add(values.get(i));
        }
        return takeValue;
    }

    /**
     * Builds a running product that starts at 1 and applies each return one step late, so the
     * output has the input's length and ignores the last return; for 0.1, -0.05, 0.02 it gives 1,
     * 1.1, 1.045.
     */
    private List<Double> toGrowthIndex(List<Double> values) {
        List<Double> growths = new ArrayList();
        Double growth = 1d;
        for(int i=0; i<values.size(); i++) {
			growths.add(growth);
			growth = growth*(1 + values.get(i)*1.0d);
        }
        return growths;
    }

    @SuppressLint("ValidFragment")
	public LineChartFragment(List<Double> values, int range) {
		super();
		this.values = values;
		this.range = range;
	}

	/**
	 * Sets random target heights from 0 to 100 at the same x; it needs chartData from drawLines.
	 */
	private void randomizeTargets() {
		for (Line line : chartData.getLines()) {
			for (PointValue value : line.getValues()) {
				value.setTarget(value.getX(), (float) Math.random() * 100);
			}
		}
	}

	/**
	 * Resets the style flags; it reads chartView, so it must follow onCreateView, and the flags
	 * matter only on the next drawLines call.
	 */
	public void reset() {
		periodType = 1;
		axisYVisible = true;
		showAxisName = false;
		hasLines = true;
		hasPoints = false;
		shape = ValueShape.CIRCLE;
		filled = false;
		hasLabels = false;
		cubic = false;
		hasLabelsOnlyForSelected = false;
		selectionEnabled = false;
		
		chartView.setValueSelectionEnabled(hasLabelsOnlyForSelected);
	}

    /**
     * Pads each formatted bound by 0.1 and puts the right edge at the point count, one unit past
     * the last x; minValue and maxValue must be set first.
     */
    public void updateViewport(int rc){
        final Viewport v = new Viewport(chartView.getMaximumViewport());
		v.bottom = Float.parseFloat(UIUtils.format2Decimals((float)minValue))-0.1f;
        v.top = Float.parseFloat(UIUtils.format2Decimals(maxValue))+0.1f;
        v.left = 0;
        v.right = rc;
        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
    }

	/**
	 * List elements are cast to double, so both lists must hold Doubles; an empty comparison list
	 * still adds a second line with no points.
	 */
	public void drawLines(List values, List compareValues){
		List<Line> lines = new ArrayList<Line>();
		List<PointValue> valuesList;
			valuesList = new ArrayList<PointValue>();
			for(int i=0; i < values.size();i++){
				double value = (double) values.get(i);
				valuesList.add(new PointValue(i, (float)value));
			}

			Line line = new Line(valuesList);
			line.setColor(lineColor!=0?lineColor:UIUtils.getResources().getColor(R.color.main_title_bg));
			line.setShape(shape);
			line.setCubic(cubic);
			line.setFilled(filled);
			line.setHasLabels(hasLabels);
			line.setHasLabelsOnlyForSelected(hasLabelsOnlyForSelected);
			line.setHasLines(hasLines);
			line.setHasPoints(hasPoints);
			line.setStrokeWidth(1);
			lines.add(line);

			valuesList = new ArrayList<PointValue>();
            for(int i=0; i < compareValues.size();i++){
                double compareValue = (double) compareValues.get(i);
                valuesList.add(new PointValue(i, (float)compareValue));
            }
			Line compareLine = new Line(valuesList);
			compareLine.setColor(UIUtils.getResources().getColor(R.color.question_rb_color));
			compareLine.setShape(shape);
			compareLine.setCubic(cubic);
			compareLine.setFilled(filled);
			compareLine.setHasLabels(hasLabels);
			compareLine.setHasLabelsOnlyForSelected(hasLabelsOnlyForSelected);
			compareLine.setHasLines(hasLines);
			compareLine.setHasPoints(hasPoints);
			compareLine.setStrokeWidth(1);
			lines.add(compareLine);
		

		chartData = new LineChartData(lines);
		// Only the default color with a visible axis gets a left Y axis with grid lines; a custom
		// lineColor with a visible axis attaches none, and a hidden axis clears both.
		if(lineColor == 0) {
			if (axisYVisible) {
				Axis axisY = new Axis().setHasLines(true);
				if (showAxisName) {
					axisY.setName("波动率");
				}
				chartData.setAxisYLeft(axisY);
			} else {
				chartData.setAxisXBottom(null);
				chartData.setAxisYLeft(null);
			}
		} else {
			if (axisYVisible) {
				if (showAxisName) {
				}
			} else {
				chartData.setAxisXBottom(null);
				chartData.setAxisYLeft(null);
			}
		}
		chartData.setBaseValue(Float.NEGATIVE_INFINITY);
		chartView.setLineChartData(chartData);
	}

	/**
	 * A non-zero lineColor replaces the main line's color resource and also keeps drawLines from
	 * adding the Y axis.
	 */
	@SuppressLint("ValidFragment")
	public LineChartFragment(List<Double> values, int range, boolean normalize, int lineColor) {
		super();
		this.values = values;
		this.range = range;
		this.normalize = normalize;
		this.lineColor = lineColor;
	}

	@SuppressLint("ValidFragment")
	public LineChartFragment(List<Double> values, int range, boolean normalize) {
		super();
		this.values = values;
		this.range = range;
		this.normalize = normalize;
	}


	@SuppressLint("ValidFragment")
	public LineChartFragment(List<Double> values, int range, int lineColor) {
		super();
		this.values = values;
		this.range = range;
		this.lineColor = lineColor;
	}


	/**
	 * Touching a point shows its value in a short toast; deselection is ignored.
	 */
	private class ValueTouchListener implements LineChartOnValueSelectListener {



		@Override
		public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

			Toast.makeText(getActivity(), "Selected: " + value, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onValueDeselected() {

		}


	}

}
