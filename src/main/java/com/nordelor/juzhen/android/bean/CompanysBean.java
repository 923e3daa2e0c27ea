/*
 * Holds the user's companies as data, a list of rows each with an id, a name and a logo, all text
 * and read-only through getters.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * The companies the user belongs to.
 */
public class CompanysBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
