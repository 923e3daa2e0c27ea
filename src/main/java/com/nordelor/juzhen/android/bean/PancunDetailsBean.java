/*
 * Holds one stock-take item's details under data, read-only: identifiers, product and location
 * text, dates and three quantity fields. The quantities use three types, with number as a String,
 * beforeNumber as a Number and difference as a double, so callers convert them to one type before
 * comparing.
 */
package com.nordelor.juzhen.android.bean;

/**
 * One stock-take item (common/detail4App/{id}): data.
 */
public class PancunDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String batchNo;
        private String no;
        private String itemNo;
        private String productNo;
        private String locationName;
        private String remark;
        private String model;
        private String craft;
        private String attr;
        private String working;
        private String inventoryValidity;
        /** Pending: the book quantity; counted: the count. */
        private String number;
        /** The book quantity before the count. */
        private Number beforeNumber;
        /** Counted minus book. */
        private double difference;
        /**
         * beginDate and endDate are text and stay unparsed here.
         */
        private String beginDate;
        private String endDate;

        public String getProductName() {
            return productName;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getNo() {
            return no;
        }

        public String getItemNo() {
            return itemNo;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getLocationName() {
            return locationName;
        }

        public String getRemark() {
            return remark;
        }

        public String getModel() {
            return model;
        }

        public String getCraft() {
            return craft;
        }

        public String getAttr() {
            return attr;
        }

        public String getWorking() {
            return working;
        }

        public String getInventoryValidity() {
            return inventoryValidity;
        }

        public String getNumber() {
            return number;
        }

        public Number getBeforeNumber() {
            return beforeNumber;
        }

        public double getDifference() {
            return difference;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
