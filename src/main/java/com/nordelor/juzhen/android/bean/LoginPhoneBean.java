/*
 * Holds the log-in answer as data, whose only value, jzAppToken, is the token string that both
 * calls return.
 */
package com.nordelor.juzhen.android.bean;

/**
 * Answer of both log-in calls.
 */
public class LoginPhoneBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jzAppToken;

        public String getJzAppToken() {
            return jzAppToken;
        }
    }
}
