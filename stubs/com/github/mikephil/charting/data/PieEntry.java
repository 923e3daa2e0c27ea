// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.data.PieEntry): one slice value.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
