/*
 * Holds one level of the department tree as data: userIdList, the colleagues at this level as
 * UserListViewBean, and the sub-departments as SonDepartmentViewsBean, each of which can hold the
 * same three lists again. SonDepartmentViewsBean also serves as a list row: built with the
 * six-argument constructor it stands for one colleague, so one list can mix departments and
 * people, and isPerson tells them apart. Only its selection state, isSelect and ifChose, can be
 * changed by callers. UserListViewBean and SonDepartmentViewsBean are Serializable; the two outer
 * holders are not.
 */
package com.nordelor.juzhen.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the department tree: one level with its colleagues, its sub-departments (recursive) and
 * the ids of everyone in it.
 */
public class MailListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> userIdList;
        private List<UserListViewBean> userListView;
        private List<SonDepartmentViewsBean> sonDepartmentViews;

        public List<String> getUserIdList() {
            return userIdList;
        }

        public List<UserListViewBean> getUserListView() {
            return userListView;
        }

        public List<SonDepartmentViewsBean> getSonDepartmentViews() {
            return sonDepartmentViews;
        }

        /**
         * Has the same person fields as a person row of SonDepartmentViewsBean, but here isManager
         * can be read through a getter.
         */
        public static class UserListViewBean implements Serializable {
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

        /**
         * A department, or (person true) a colleague put in the same list. isSelect: 0 not chosen,
         * 1 chosen, 2 not selectable; ifChose shows the selection box.
         */
        public static class SonDepartmentViewsBean implements Serializable {
            private String departmentName;
            /**
             * A count sent as an int. Nothing here ties it to the size of userIdList.
             */
            private int propleNum;
            /**
             * The three lists start empty rather than null, so a node built in code, as a person
             * or with the no-argument constructor, can be walked without null checks.
             */
            private List<String> userIdList = new ArrayList<>();
            private List<UserListViewBean> userListView = new ArrayList<>();
            private List<SonDepartmentViewsBean> sonDepartmentViews = new ArrayList<>();
            private int isSelect;
            private boolean ifChose;
            /**
             * person has no setter, so a row's kind is fixed once it is built.
             */
            private boolean person;
            private String userId;
            private String userName;
            private String userPosition;
            private String icon;
            /**
             * There is no getter for isManager on this type, so for a person row it is stored but
             * cannot be read from outside the class.
             */
            private int isManager;

            public SonDepartmentViewsBean() {
            }

            /**
             * Builds a person row. Its department fields stay at their defaults, so departmentName
             * reads null and propleNum reads 0.
             */
            public SonDepartmentViewsBean(String userId, String userName, String userPosition, String icon, int isManager, boolean person) {
                this.userId = userId;
                this.userName = userName;
                this.userPosition = userPosition;
                this.icon = icon;
                this.isManager = isManager;
                this.person = person;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public int getPropleNum() {
                return propleNum;
            }

            public List<String> getUserIdList() {
                return userIdList;
            }

            public List<UserListViewBean> getUserListView() {
                return userListView;
            }

            public List<SonDepartmentViewsBean> getSonDepartmentViews() {
                return sonDepartmentViews;
            }

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * Takes any int. Only 0, 1 and 2 carry a meaning, so any other value falls outside
             * every case.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public boolean isIfChose() {
                return ifChose;
            }

            public void setIfChose(boolean ifChose) {
                this.ifChose = ifChose;
            }

            public boolean isPerson() {
                return person;
            }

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
        }
    }
}
