/*
 * Wraps a single int; instances come only from getInstance, as the constructor is private.
 */
package com.nordelor.juzhen.android.bean;

public class MessageWrap {

    public static MessageWrap getInstance( int message){
        return new MessageWrap(message);

    }


    private MessageWrap(int message) {
        this.message = message;
    }
    public int message;
}
