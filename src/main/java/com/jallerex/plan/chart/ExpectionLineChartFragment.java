/*
 * Draws two compound-growth curves of twenty points each on a hellocharts line chart, one from
 * lowRate and one from highRate. onCreateView restores the saved inputs, builds both series with
 * buildCompoundValues, stores their joint extremes in minValue and maxValue, then calls drawLines
 * to hand both lines to the view and updateViewport to fix the visible window. reset and
 * randomizeTargets rely on the view and chart data that those steps create.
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

public class ExpectionLineChartFragment extends Fragment {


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

	private double baseValue;

	private double lowRate;

	private double highRate;


	/**
	 * Constructor for direct creation; the three values are also written to the saved state, so
	 * they survive recreation through the no-argument constructor.
	 */
	@SuppressLint("ValidFragment")
	public ExpectionLineChartFragment(double baseValue, double lowRate, double highRate) {
		super();
		this.baseValue = baseValue;
		this.lowRate = lowRate;
		this.highRate = highRate;
	}

	public ExpectionLineChartFragment()
	{
		super();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("baseValue", baseValue);
		outState.putDouble("lowRate", lowRate);
		outState.putDouble("highRate", highRate);
	}

	/**
	 * Restores the style flags to their starting values; it reads chartView, so it must run after
	 * onCreateView, and the flags only take effect on the next drawLines call.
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


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restoring must come before the series are built, since buildCompoundValues reads the
		// rates; each key falls back to the current field value when absent.
		if (savedInstanceState != null) {
			baseValue = savedInstanceState.getDouble("baseValue", baseValue);
			lowRate = savedInstanceState.getDouble("lowRate", lowRate);
			highRate = savedInstanceState.getDouble("highRate", highRate);
		}
		View rootView = inflater.inflate(R.layout.view_line_chart, container, false);
		chartView = (LineChartView) rootView.findViewById(R.id.chart);
		chartView.setOnValueTouchListener(new ValueTouchListener());
		chartView.setZoomEnabled(false);

		List compareValues = new ArrayList();
		List values = new ArrayList();

		values = buildCompoundValues(baseValue, lowRate);
		compareValues = buildCompoundValues(baseValue, highRate);

		// Automatic viewport calculation is off so the window set in updateViewport is not
		// recomputed from the data.
		chartView.setViewportCalculationEnabled(false);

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
	 * Pads each bound by 0.1 after passing it through format2Decimals and puts the right edge at
	 * the point count, so twenty points at x 0 to 19 end one unit before the edge at 20; minValue
	 * and maxValue must already be set.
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
	 * Each list element is cast to double, so both lists must hold Doubles; the main line takes
	 * lineColor when non-zero, the comparison line always takes its own color resource, and all
	 * other style flags are shared.
	 */
	public void drawLines(List values, List compareValues){
		List<Line> lines = new ArrayList<Line>();
		List<PointValue> valuesList;
		valuesList = new ArrayList<PointValue>();
		for (int i = 0; i < values.size(); ++i) {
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
		for (int i = 0; i < compareValues.size(); ++i) {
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
		// A left Y axis with grid lines is added only when lineColor is zero and axisYVisible is
		// set; a custom color with a visible axis attaches no axis, and a hidden axis clears both.
		if(lineColor == 0){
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
		}else{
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
	 * Point i is (1 + rate/100)^i, so the first point is always 1 and there are always twenty
	 * points; for a rate of 5 the series runs 1, 1.05, 1.1025 and so on to about 2.53 at i = 19.
	 */
	private List<Double> buildCompoundValues(double baseValue, double rate) {
		List<Double> orignalList = new ArrayList<>();
		List<Double> resultList = new ArrayList<>();
		Double standardValue = 0.0;
		double standard = rate * 0.01;
		for(int i=0; i < 20; i++){
			Double sm = Math.pow(standard + 1, i);
			resultList.add(sm);
		}

		return resultList;
	}




	/**
	 * Gives each point a random target height from 0 to 100 at the same x; it walks chartData, so
	 * drawLines must have run first.
	 */
	private void randomizeTargets() {
		for (Line line : chartData.getLines()) {
			for (PointValue value : line.getValues()) {
				value.setTarget(value.getX(), (float) Math.random() * 100);
			}
		}
	}

	/**
	 * Shows the touched point in a short toast when a value is selected; deselection does nothing.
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
