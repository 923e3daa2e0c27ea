// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.components.Description): the chart's
// description label; keeps whether it is shown.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
