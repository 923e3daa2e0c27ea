package com.nordelor.juzhen.android.bean;

/**
 * Answer of the unread notice count (NewHomeFragment bell).
 */
public class UnReadBean {
    private int data;

    public int getData() {
        return data;
    }
}
