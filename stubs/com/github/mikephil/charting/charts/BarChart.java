// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.charts.BarChart): the app only
// declares a field of this type, so this is a plain view usable from XML.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
