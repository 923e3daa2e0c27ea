/*
 * Holds one process task list as read-only rows. object is a list of tasks, each with the flow's
 * name, its current step, its status, its creator, its last update time and a url. Every value,
 * the update time included, is text, so any date parsing or sorting is left to callers.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * A process task list (bpm/getBacklogJob etc.), payload under object.
 */
public class BpmTaskBean {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String url;
        private String flowName;
        private String updateDt;
        private String createName;
        private String stepName;
        private String flowStatus;

        public String getUrl() {
            return url;
        }

        public String getFlowName() {
            return flowName;
        }

        public String getUpdateDt() {
            return updateDt;
        }

        public String getCreateName() {
            return createName;
        }

        public String getStepName() {
            return stepName;
        }

        public String getFlowStatus() {
            return flowStatus;
        }
    }
}
