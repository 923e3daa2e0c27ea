/*
 * Holds one page of private-disk files under data.records, and every field is read-only text.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of my private-disk files (app/file/list): data.records.
 */
public class PrivatePanBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String id;
            private String name;
            /** The file's link. */
            private String url;
            /**
             * size and time are Strings with no format set here, so parse them before any sort or
             * arithmetic.
             */
            private String size;
            private String time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getSize() {
                return size;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
