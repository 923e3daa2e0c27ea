/*
 * Holds the user's memos as data, each with an id, title, content, memoTime, reminderTime and an
 * isReminder flag. memoTime uses the fixed-width pattern yyyy-MM-dd HH:mm, so it parses with a
 * matching SimpleDateFormat, and ordering the strings also orders the times. The single-memo
 * answer reuses this row type by extending it.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * My memos (GET app/memo/memo): data is the list.
 */
public class MemoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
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
