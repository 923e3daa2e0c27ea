package com.nordelor.juzhen.android.bean;

/**
 * Answer of the to-do counters (HomeNewFragment). The three values are text, shown as they come.
 */
public class TaskNumBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String toDoTask;
        private String finishTask;
        private String taskQuality;

        public String getToDoTask() {
            return toDoTask;
        }

        public String getFinishTask() {
            return finishTask;
        }

        public String getTaskQuality() {
            return taskQuality;
        }
    }
}
