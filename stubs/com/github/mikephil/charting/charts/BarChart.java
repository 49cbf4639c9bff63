// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), because MPAndroidChart is not served.
// The code only places it in layouts and binding fields and never gives it data, so it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * MPAndroidChart's shows no-data text instead.
 */
public class BarChart extends View {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
