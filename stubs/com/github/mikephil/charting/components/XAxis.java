// Stand-in for MPAndroidChart (not served by any registry): the x axis, labelled with the data's x values (drawn on top).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
