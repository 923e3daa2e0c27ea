/*
 * Holds one stock-out item under data: identifiers, product text, coded fields and two int
 * quantities, all read-only. source and productAttributes are codes held as text, so callers
 * compare them as strings, e.g. "0".equals(getSource()), not as numbers.
 */
package com.nordelor.juzhen.android.bean;

/**
 * One stock-out item (common/info).
 */
public class StoreChuInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String no;
        private String itemNo;
        /**
         * sourceItemNo is a separate identifier beside itemNo and no, and nothing here links the
         * three.
         */
        private String sourceItemNo;
        private String productNo;
        /** "0" self-made, otherwise bought in. */
        private String productAttributes;
        private String spec;
        private String craft;
        private String working;
        /**
         * productEndTime and confirmTime are text and stay unparsed here.
         */
        private String productEndTime;
        private String batchNo;
        /** "0".."3": new, picking, over-picking, borrowing. */
        private String source;
        private String warehouse;
        private String unit;
        private String productId;
        private String storeItemId;
        private String confirmTime;
        /**
         * number and issuedNumber are primitive ints that read 0 when unfilled, unlike the text
         * fields, which read null.
         */
        private int number;
        private int issuedNumber;

        public String getProductName() {
            return productName;
        }

        public String getNo() {
            return no;
        }

        public String getItemNo() {
            return itemNo;
        }

        public String getSourceItemNo() {
            return sourceItemNo;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getProductAttributes() {
            return productAttributes;
        }

        public String getSpec() {
            return spec;
        }

        public String getCraft() {
            return craft;
        }

        public String getWorking() {
            return working;
        }

        public String getProductEndTime() {
            return productEndTime;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getSource() {
            return source;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public String getUnit() {
            return unit;
        }

        public String getProductId() {
            return productId;
        }

        public String getStoreItemId() {
            return storeItemId;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public int getNumber() {
            return number;
        }

        public int getIssuedNumber() {
            return issuedNumber;
        }
    }
}
