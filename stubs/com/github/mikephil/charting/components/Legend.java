// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.components.Legend): the chart's
// legend; keeps whether it is shown and whether it is drawn inside the chart.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;
    private boolean drawInside;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
