/*
 * Read-only holder for the "my" centre answer: nothing here sets the fields, so the nested data's
 * icon, name, position and task count come only from whatever fills them.
 */
package com.nordelor.juzhen.android.bean;

/**
 * The "my" centre summary (MyCenterFragment): data.
 */
public class PersonCenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String name;
        private String position;
        /**
         * A primitive int, so a missing count reads as 0, never null.
         */
        private int myTaskNum;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public int getMyTaskNum() {
            return myTaskNum;
        }
    }
}
