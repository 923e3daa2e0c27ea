package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of a group's member list. add marks the "add member" tile the screen puts after them.
 */
public class UserInfoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        private String icon;
        private boolean add;

        public DataBean() {
        }

        public DataBean(boolean add) {
            this.add = add;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isAdd() {
            return add;
        }
    }
}
