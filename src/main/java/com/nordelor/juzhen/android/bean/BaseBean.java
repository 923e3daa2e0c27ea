package com.nordelor.juzhen.android.bean;

/**
 * An answer whose data is one value shown as text (headline, memo line, launcher badge count).
 */
public class BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
