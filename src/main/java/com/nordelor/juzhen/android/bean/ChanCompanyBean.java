package com.nordelor.juzhen.android.bean;

/**
 * Answer of a company switch: the company's address.
 */
public class ChanCompanyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String domain;

        public String getDomain() {
            return domain;
        }
    }
}
