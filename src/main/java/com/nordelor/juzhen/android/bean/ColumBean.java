package com.nordelor.juzhen.android.bean;

/**
 * One bar of a column card; value and max are numbers as text.
 */
public class ColumBean {
    private String explain;
    private String value;
    private String max;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
