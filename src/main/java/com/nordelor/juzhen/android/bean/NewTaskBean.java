/*
 * Carries one period's task counts under data as five primitive ints, each 0 unless filled.
 */
package com.nordelor.juzhen.android.bean;

/**
 * Task figures of one period (NewHomeFragment chart): data.
 */
public class NewTaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int complete;
        private int incomplete;
        private int overTimeComplete;
        private int overtimeIncomplete;
        /**
         * totalTasks is read as given, not summed from the other four counts, so nothing here
         * checks that the parts add up to it.
         */
        private int totalTasks;

        public int getComplete() {
            return complete;
        }

        public int getIncomplete() {
            return incomplete;
        }

        public int getOverTimeComplete() {
            return overTimeComplete;
        }

        public int getOvertimeIncomplete() {
            return overtimeIncomplete;
        }

        public int getTotalTasks() {
            return totalTasks;
        }
    }
}
