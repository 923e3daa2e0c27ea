/*
 * Holds one stock-in item under data, read-only, with every field stored as text. source,
 * productAttributes and inventoryValidity are codes compared as strings, so e.g.
 * "0".equals(getInventoryValidity()) tests for no validity.
 */
package com.nordelor.juzhen.android.bean;

/**
 * One stock-in item (store/info/{id}).
 */
public class StoreInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String batchNo;
        /** "0".."4": purchase, production, new, returned materials, return. */
        private String source;
        private String no;
        private String itemNo;
        /**
         * sourceNo is a separate identifier from no and itemNo, and nothing here links the three.
         */
        private String sourceNo;
        private String productNo;
        /** "0" self-made, otherwise bought in. */
        private String productAttributes;
        private String specifications;
        private String model;
        private String craftName;
        private String processName;
        /** "0" when the product keeps no validity. */
        private String inventoryValidity;
        /** Text, shown and edited as is. */
        private String number;
        private String unit;
        private String warehouseName;
        /**
         * confirmationTime is text and stays unparsed here.
         */
        private String confirmationTime;

        public String getProductName() {
            return productName;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getSource() {
            return source;
        }

        public String getNo() {
            return no;
        }

        public String getItemNo() {
            return itemNo;
        }

        public String getSourceNo() {
            return sourceNo;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getProductAttributes() {
            return productAttributes;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getModel() {
            return model;
        }

        public String getCraftName() {
            return craftName;
        }

        public String getProcessName() {
            return processName;
        }

        public String getInventoryValidity() {
            return inventoryValidity;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit() {
            return unit;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getConfirmationTime() {
            return confirmationTime;
        }
    }
}
