/*
 * Holds chat-record search hits as data. Each hit has the sender's icon and realName, the message
 * time and content, and findContent. All fields are text with getters only, and createTime is kept
 * as sent, so any formatting is left to callers.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of the chat-record search: the messages that contain findContent.
 */
public class ChatRecordBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String realName;
        private String createTime;
        private String content;
        private String findContent;

        public String getIcon() {
            return icon;
        }

        public String getRealName() {
            return realName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getFindContent() {
            return findContent;
        }
    }
}
