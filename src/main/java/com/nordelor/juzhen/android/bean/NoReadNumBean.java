package com.nordelor.juzhen.android.bean;

/**
 * Answer of the unread task-notice count (HomeNewFragment bell).
 */
public class NoReadNumBean {
    private int object;

    public int getObject() {
        return object;
    }
}
