package com.nordelor.juzhen.android.bean;

/**
 * A scanned entry as ScanBpmAdapter lists it.
 */
public class ScanBean {

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
