package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One month's payslip (app/salary/{month}): data, its lines.
 */
public class MoneyBean {
    private List<MoneyDtailsBean> data;

    public List<MoneyDtailsBean> getData() {
        return data;
    }
}
