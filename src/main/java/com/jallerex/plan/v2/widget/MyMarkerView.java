package com.jallerex.plan.v2.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jallerex.plan.R;

/**
 * 自定义x轴y轴显示
 *
 */

public class MyMarkerView  extends MarkerView {

    private TextView contentView;
    private static final int POWERS_OF_TEN[] = {
            1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000
    };

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            // For candle entries the marker shows the high value.
            contentView.setText("" + formatNumber(ce.getHigh(), 3, true));
        } else {
        	contentView.setText("" + formatNumber(e.getVal(), 3, true));
        }
    }
    
    /**
     * Formats the given number to the given number of decimals, and returns the
     * formatted number. If separateThousands is set to true, ',' will be inserted
     * between the thousands groups.
     * 
     * @param number the number to be formatted
     * @param digitCount number of digits after the decimal point
     * @param separateThousands insert ',' between all thousands groups if true
     */
	public static String formatNumber(float number, int digitCount,
			boolean separateThousands) {
		// With ',' as the separator, 1234.5 at 3 digits gives "1,234.500".
		return formatNumberWithSeparator(number,
				digitCount, separateThousands, ',');
	}

	public static String formatNumberWithSeparator(float value, int digitsAfter,
			boolean separateThousands, char separator) {
		final int MAXIMUM_NUMBER_DIGITS = 35;
		char[] number = new char[MAXIMUM_NUMBER_DIGITS];

		// -0.0f also equals 0.0f, so both give "0" with no decimals.
		if (value == 0.0f) {
			number[0] = '0';
			return new String(number, 0, 1);
		}

		int bufferStart = number.length - 1;
		// In this case the loop writes no integer digits, so a leading '0' is added after it.
		boolean zeroBefore = value < 1.0f && value > -1.0f;
		boolean negativeNumber = value < 0.0f;
		boolean dotFound = false;

		if (negativeNumber)
			value = -value;

        // The table has 10 entries, so at most 9 decimals are kept.
        if (digitsAfter >= POWERS_OF_TEN.length)
            digitsAfter = POWERS_OF_TEN.length - 1;

		// For example, 1234.5 at 3 digits becomes 1234500. The digits are then written from the
		// right end of the buffer.
		long longValue = Math.round(value * POWERS_OF_TEN[digitsAfter]);

		int digit;
		int counter = 0;

		// Keeps going past longValue == 0 until every fraction digit and the dot are written. 0.05
		// at 3 digits gives 50, written as "050" and a dot, then the leading '0' makes "0.050".
		while (longValue != 0 || counter < digitsAfter + 1) {
			digit = (int) (longValue % 10L);
			longValue /= 10L;
			number[bufferStart--] = (char) (digit + '0');
			counter++;

			// counter counts every character written, including the dot and the separators, so the
			// dot lands after exactly digitsAfter digits.
			if (counter == digitsAfter) {
				number[bufferStart--] = '.';
				counter++;
				dotFound = true;
				continue;
			}

			// 整数部分每三位插入一个分隔符
			if (separateThousands && longValue != 0 && counter > digitsAfter) {
				if (dotFound) {
					// After the dot, a group of three digits plus one separator spans 4
					// characters, hence the modulo 4.
					if ((counter - digitsAfter) % 4 == 0) {
						number[bufferStart--] = separator;
						counter++;
					}
				} else if ((counter - digitsAfter) % 4 == 3) {
					number[bufferStart--] = separator;
					counter++;
				}
			}
		}

		if (zeroBefore) {
			number[bufferStart--] = '0';
			counter++;
		}

		if (negativeNumber) {
			number[bufferStart--] = '-';
			counter++;
		}

		// counter equals the number of characters written, so this slice is exactly the formatted
		// text.
		return new String(number, bufferStart + 1, counter);
	}

}
