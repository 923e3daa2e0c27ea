package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of the colleague search by name.
 */
public class SearchMemberBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String userName;
        private String userPosition;
        private String icon;
        private int isManager;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPosition() {
            return userPosition;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsManager() {
            return isManager;
        }
    }
}
