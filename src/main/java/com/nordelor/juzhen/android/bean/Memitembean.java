package com.nordelor.juzhen.android.bean;

/**
 * One memo (GET app/memo/memo/{id}): data.
 */
public class Memitembean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String memoTitle;
        private String memoContent;
        /** yyyy-MM-dd HH:mm */
        private String memoTime;
        private String reminderTime;
        /** 1 reminder on, 0 off. */
        private int isReminder;

        public String getId() {
            return id;
        }

        public String getMemoTitle() {
            return memoTitle;
        }

        public String getMemoContent() {
            return memoContent;
        }

        public String getMemoTime() {
            return memoTime;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public int getIsReminder() {
            return isReminder;
        }
    }
}
