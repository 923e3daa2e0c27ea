// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.data.PieDataSet): the slices of a pie
// with their label, colours and display settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private float selectionShift;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** Colours in entry order. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }
}
