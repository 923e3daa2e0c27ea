package com.nordelor.juzhen.android.bean;

/**
 * One memo (GET app/memo/memo/{id}): data.
 */
public class Memitembean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The same fields as a memo of the list. */
    public static class DataBean extends MemoBean.DataBean {
    }
}
