// Stand-in for MPAndroidChart (not served by any registry): chart data made of line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(List<String> xVals, ILineDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    private static List<ILineDataSet> single(ILineDataSet set) {
        List<ILineDataSet> list = new ArrayList<ILineDataSet>();
        if (set != null) list.add(set);
        return list;
    }
}
