// Stand-in for MPAndroidChart v3.1.0 (com.github.mikephil.charting.data.PieData): the data of a pie
// chart, which has one data set.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
