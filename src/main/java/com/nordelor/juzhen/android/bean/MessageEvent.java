package com.nordelor.juzhen.android.bean;

/**
 * EventBus event carrying a scanned code (MainActivity posts it with the scan result).
 */
public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
