/*
 * Holds notices as a list of lists, where the outer list is the grouping and each inner list holds
 * the notices of one group. The server's fields are read-only. Only haveTime and showTime have
 * setters, so display code can mark which rows show a time and what text they show.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Company notices (app/home/notice/{p}/{s}): data.records holds groups of notices, newest first.
 */
public class NoticBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Read a notice as records.get(group).get(row); either level stays null if it was never
         * filled.
         */
        private List<List<RecordsBean>> records;

        public List<List<RecordsBean>> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String id;
            private String targetId;
            private String notifyTime;
            private String title;
            private String content;
            /**
             * Set on the app side: whether the row shows its time, and the time as shown.
             */
            private boolean haveTime;
            /**
             * showTime starts null and haveTime starts false until their setters run.
             */
            private String showTime;

            public String getId() {
                return id;
            }

            public String getTargetId() {
                return targetId;
            }

            public String getNotifyTime() {
                return notifyTime;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public boolean isHaveTime() {
                return haveTime;
            }

            public void setHaveTime(boolean haveTime) {
                this.haveTime = haveTime;
            }

            public String getShowTime() {
                return showTime;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }
        }
    }
}
