package com.nordelor.juzhen.android.bean;

/**
 * Answer of adding members to a group: the group's name.
 */
public class AddMemberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;

        public String getGroupName() {
            return groupName;
        }
    }
}
