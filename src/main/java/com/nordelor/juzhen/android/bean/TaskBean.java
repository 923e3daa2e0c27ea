package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of tasks I started, handled or was copied on (app/home/...Task/{p}/{s}).
 */
public class TaskBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String routePath;
        private String taskName;
        private String creator;
        private String createTD;
        /**
         * A number as text; null when the task has none.
         */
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
