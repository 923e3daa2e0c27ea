package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of my to-dos and their total count (app/home/toDOTask/{p}/{s}).
 */
public class TodoTaskBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int taskNum;
        private List<TaskListViewsBean> taskListViews;

        public int getTaskNum() {
            return taskNum;
        }

        public List<TaskListViewsBean> getTaskListViews() {
            return taskListViews;
        }

        /** The same fields as a task of the other lists. */
        public static class TaskListViewsBean extends TaskBean.DataBean {
        }
    }
}
