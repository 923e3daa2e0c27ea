/*
 * Holds the candidate users as a list under object. userCode and showName are read-only, while
 * ifSelect is false until setIfSelect runs and records whether a row is picked.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Users that can be appointed (process/candy/appoint/user/search), payload under object.
 */
public class UserSelectBean {

    /**
     * object stays null if it was never filled, so check it before iterating.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String userCode;
        private String showName;
        private boolean ifSelect;

        public String getUserCode() {
            return userCode;
        }

        public String getShowName() {
            return showName;
        }

        public boolean isIfSelect() {
            return ifSelect;
        }

        public void setIfSelect(boolean ifSelect) {
            this.ifSelect = ifSelect;
        }
    }
}
