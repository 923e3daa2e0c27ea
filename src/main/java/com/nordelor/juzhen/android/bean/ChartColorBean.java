package com.nordelor.juzhen.android.bean;

/**
 * One legend entry of a pie card: its text and its colour as "#AARRGGBB".
 */
public class ChartColorBean {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
