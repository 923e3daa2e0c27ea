/*
 * Holds a page of chat messages as data. Each row carries its sender (userId, realName, icon), an
 * isMySelf flag, its type and content, and a time caption in showTime that haveTime goes with.
 * content must be read by type: for types 2 and 5 it holds two comma-joined parts, so splitting on
 * the comma gives the url and the seconds for type 2, and the name and the url for type 5.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of a chat's history and of its new messages. type: 0 text, 1 image URL, 2 "url,seconds",
 * 3 video URL, 5 "name,url", 7 withdrawn notice.
 */
public class ChatMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userId;
        private String realName;
        private String icon;
        private int isMySelf;
        private int type;
        private String content;
        private boolean haveTime;
        private String showTime;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsMySelf() {
            return isMySelf;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public boolean isHaveTime() {
            return haveTime;
        }

        public String getShowTime() {
            return showTime;
        }
    }
}
