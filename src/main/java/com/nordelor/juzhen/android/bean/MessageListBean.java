/*
 * Holds the conversation list as data, one row per chat. Each row has its type, an unread count,
 * the last message's text and type, and the time of that message. A row carries both chat fields
 * (chatName, position, chatId, chatIcon) and group fields (groupName, groupId), so type decides
 * which set to read.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of the conversation list. type 1 is a one-to-one chat, 2 a group; contentType is the type
 * of the last message.
 */
public class MessageListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int unRead;
        /**
         * This uses the message type codes listed for ChatMessageBean, so lastContent must be read
         * by it: with 1, for example, lastContent is an image URL rather than text.
         */
        private int contentType;
        private String chatName;
        private String position;
        private String chatId;
        private String chatIcon;
        private String groupName;
        private String groupId;
        private String contentUpdateTime;
        private String lastContent;

        public int getType() {
            return type;
        }

        public int getUnRead() {
            return unRead;
        }

        public int getContentType() {
            return contentType;
        }

        public String getChatName() {
            return chatName;
        }

        public String getPosition() {
            return position;
        }

        public String getChatId() {
            return chatId;
        }

        public String getChatIcon() {
            return chatIcon;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getContentUpdateTime() {
            return contentUpdateTime;
        }

        public String getLastContent() {
            return lastContent;
        }
    }
}
