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

        public static class TaskListViewsBean {

            private String routePath;
            private String taskName;
            private String creator;
            private String createTD;
            private String level;

            public String getRoutePath() {
                return routePath;
            }

            public String getTaskName() {
                return taskName;
            }

            public String getCreator() {
                return creator;
            }

            public String getCreateTD() {
                return createTD;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
