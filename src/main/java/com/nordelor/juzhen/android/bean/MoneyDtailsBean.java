package com.nordelor.juzhen.android.bean;

/**
 * One line of a payslip: its name and amount.
 */
public class MoneyDtailsBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
