/*
 * Holds one month's attendance reply: the outer object wraps a single data block of counters and
 * hour totals. Both classes only have getters, so values reach the fields only through code that
 * writes them directly, such as a reflective JSON parser.
 */
package com.nordelor.juzhen.android.bean;

/**
 * A month's attendance figures (app/home/statistics/workAttendance, app/attendance/{month}): data.
 */
public class WorkAttendance {
    /**
     * Stays null when the reply has no data block, so callers of getData must expect null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Whole-number tallies are ints and hour totals are doubles; a field the reply leaves out
     * keeps its Java default of 0 or 0.0.
     */
    public static class DataBean {
        private int attendanceTimes;
        private int lateTimes;
        private int earlyTimes;
        private int notSignedTimes;
        private int absenteeismTimes;
        private int fieldWorkTimes;
        private int overtimeTimes;
        private double overtimeHours;
        private double fieldWorkHours;
        private double monthlyWorkTimeout;
        private double monthlyWorkingHours;

        public int getAttendanceTimes() {
            return attendanceTimes;
        }

        public int getLateTimes() {
            return lateTimes;
        }

        public int getEarlyTimes() {
            return earlyTimes;
        }

        public int getNotSignedTimes() {
            return notSignedTimes;
        }

        public int getAbsenteeismTimes() {
            return absenteeismTimes;
        }

        public int getFieldWorkTimes() {
            return fieldWorkTimes;
        }

        public int getOvertimeTimes() {
            return overtimeTimes;
        }

        public double getOvertimeHours() {
            return overtimeHours;
        }

        public double getFieldWorkHours() {
            return fieldWorkHours;
        }

        public double getMonthlyWorkTimeout() {
            return monthlyWorkTimeout;
        }

        public double getMonthlyWorkingHours() {
            return monthlyWorkingHours;
        }
    }
}
