/*
 * Holds the common status part of a reply, a numeric code and a message, both read-only.
 */
package com.nordelor.juzhen.android.bean;

/**
 * The envelope every answer carries.
 */
public class MyBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
