package com.nordelor.juzhen.android.utils;

/**
 * Told when the server answers that the log-in has expired.
 */
public interface TimerOutInter {
    void onResult();
}
