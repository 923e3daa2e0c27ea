/*
 * Gson target for one page of transfers. data holds a list of RecordsBean, each carrying the
 * server's values for a product move between two warehouses, plus two fields the client edits,
 * changeNum and fouse. Gson fills the fields through reflection, so only those two have setters. A
 * key missing from the JSON leaves the field null, 0 or false.
 */
package com.nordelor.juzhen.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of transfers (common/transferList4App): data.records. A record travels to the detail
 * screens as the "recordsBean" extra.
 */
public class AllocationBean {
    /**
     * Null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Null when the page has no records key, and empty when the server sends an empty array.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Serializable so that a record fits in an Intent extra.
         */
        public static class RecordsBean implements Serializable {
            private String id;
            /** 1 pending, 2 done. */
            private int status;
            private String statusDesc;
            private String productName;
            private String productNo;
            private String batchNo;
            private String attributes;
            private String spec;
            private String craft;
            private String working;
            private String unit;
            private String inventoryValidity;
            private String warehouseNameFrom;
            private String warehouseNameTo;
            /** The quantity to transfer (done: the quantity moved). */
            private Number number;
            /** What the source location holds. */
            private Number sumNum;
            /**
             * Times stay as the server's strings; nothing here parses them.
             */
            private String createTime;
            private String finishTime;
            /** The quantity to confirm, edited on the row. */
            private String changeNum;
            /** Client side: the row last tapped. */
            private boolean fouse;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public String getAttributes() {
                return attributes;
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

            public String getUnit() {
                return unit;
            }

            public String getInventoryValidity() {
                return inventoryValidity;
            }

            public String getWarehouseNameFrom() {
                return warehouseNameFrom;
            }

            public String getWarehouseNameTo() {
                return warehouseNameTo;
            }

            /**
             * Returned as Number, so callers choose intValue or doubleValue; a JSON value of 3.5
             * reads back as 3.5 through doubleValue.
             */
            public Number getNumber() {
                return number;
            }

            public Number getSumNum() {
                return sumNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFinishTime() {
                return finishTime;
            }

            /**
             * changeNum is text, so callers must parse it before comparing it with number or
             * sumNum; it is null unless the JSON carries it or it is set.
             */
            public String getChangeNum() {
                return changeNum;
            }

            /**
             * Setting it changes this object only; a record already passed as an extra is a
             * serialized snapshot and does not see the change.
             */
            public void setChangeNum(String changeNum) {
                this.changeNum = changeNum;
            }

            public boolean isFouse() {
                return fouse;
            }

            /**
             * Set by the client to mark the row last tapped; Gson leaves it false when the key is
             * absent.
             */
            public void setFouse(boolean fouse) {
                this.fouse = fouse;
            }
        }
    }
}
