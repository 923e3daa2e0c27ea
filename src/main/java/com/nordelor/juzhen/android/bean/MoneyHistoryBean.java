package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * The months that have a payslip (app/salary/history): data, newest first, e.g. "2024-05".
 */
public class MoneyHistoryBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
