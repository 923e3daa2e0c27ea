/*
 * Holds one page of stock-out items as data.records. Each row describes a product (name, craft,
 * spec, no, unit), its warehouse and three quantities: number, issuedNumber and the editable
 * outNumber. The quantities are strings, so any arithmetic needs parsing, and blank or non-numeric
 * text must be handled by the caller. Four fields have setters: storeItemId, warehouse, outNumber
 * and fouse. The rest stay as sent.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of stock-out items (common/list): data.records.
 */
public class ChukuListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * Several ids tie the row to server records: id, productId, outItemId, locationId and
             * storeItemId. Of these, only storeItemId can be changed here.
             */
            private String id;
            private String productId;
            private String outItemId;
            private String locationId;
            private String storeItemId;
            private String productName;
            private String craft;
            private String spec;
            private String no;
            private String unit;
            private String warehouse;
            /** Numbers as text, e.g. "10". */
            private String number;
            /**
             * Like number, this is text, such as "4". Comparing it with number or outNumber means
             * parsing both first, because as strings "10" sorts before "4".
             */
            private String issuedNumber;
            /** The quantity to issue, edited on the row. */
            private String outNumber;
            /** Client side: the row last tapped. */
            private boolean fouse;

            public String getId() {
                return id;
            }

            public String getProductId() {
                return productId;
            }

            public String getOutItemId() {
                return outItemId;
            }

            public String getLocationId() {
                return locationId;
            }

            public String getStoreItemId() {
                return storeItemId;
            }

            public void setStoreItemId(String storeItemId) {
                this.storeItemId = storeItemId;
            }

            public String getProductName() {
                return productName;
            }

            public String getCraft() {
                return craft;
            }

            public String getSpec() {
                return spec;
            }

            public String getNo() {
                return no;
            }

            public String getUnit() {
                return unit;
            }

            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public String getNumber() {
                return number;
            }

            public String getIssuedNumber() {
                return issuedNumber;
            }

            public String getOutNumber() {
                return outNumber;
            }

            /**
             * Stores the text as given, with no check that it is a number or that it stays within
             * number.
             */
            public void setOutNumber(String outNumber) {
                this.outNumber = outNumber;
            }

            public boolean isFouse() {
                return fouse;
            }

            /**
             * Setting one row to true does not clear the others, so keeping a single row in focus
             * is up to the caller.
             */
            public void setFouse(boolean fouse) {
                this.fouse = fouse;
            }
        }
    }
}
