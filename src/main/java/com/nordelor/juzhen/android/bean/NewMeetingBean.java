/*
 * Holds one period's meeting counts under data: published, accepted and declined, as primitive
 * ints that read 0 unless filled.
 */
package com.nordelor.juzhen.android.bean;

/**
 * Meeting figures of one period (NewHomeFragment): data.
 */
public class NewMeetingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int publishTimes;
        private int acceptedTimes;
        private int declined;

        public int getPublishTimes() {
            return publishTimes;
        }

        public int getAcceptedTimes() {
            return acceptedTimes;
        }

        public int getDeclined() {
            return declined;
        }
    }
}
