package com.nordelor.juzhen.android.bean;

/**
 * Answer of sending or withdrawing one chat message: that message as the chat shows it.
 */
public class SendMessageBean {
    private ChatMessageBean.DataBean data;

    public ChatMessageBean.DataBean getData() {
        return data;
    }
}
