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

    /** The same fields as a colleague of the department tree. */
    public static class DataBean extends MailListBean.DataBean.UserListViewBean {
    }
}
