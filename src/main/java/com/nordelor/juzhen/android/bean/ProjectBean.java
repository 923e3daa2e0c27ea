package com.nordelor.juzhen.android.bean;

/**
 * A project page's item; TabFragment only holds one.
 */
public class ProjectBean {

    public static class DataBean {
    }
}
