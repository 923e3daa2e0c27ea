/*
 * Holds one page of stock-in rows under data.records. Server fields are read-only, while
 * warehouseName, locationId, changeNum and fouse have setters. A row can therefore take a new
 * storage location, an edited quantity and a tap flag after it loads.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of stock-in items (store/list): data.records.
 */
public class StoreListBean {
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
            private String id;
            private String productName;
            private String craftName;
            private String no;
            private String itemSourceNo;
            private String model;
            /**
             * number is the row's quantity as loaded; changeNum is a separate field, so editing
             * changeNum leaves number unchanged.
             */
            private String number;
            private String unit;
            private String warehouseName;
            /**
             * setLocationId and setWarehouseName are independent, and nothing here keeps the id
             * and the name in step, so a caller changing one should change the other.
             */
            private String locationId;
            /** The quantity to store, edited on the row. */
            private String changeNum;
            /** Client side: the row last tapped. */
            private boolean fouse;

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getCraftName() {
                return craftName;
            }

            public String getNo() {
                return no;
            }

            public String getItemSourceNo() {
                return itemSourceNo;
            }

            public String getModel() {
                return model;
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

            public void setWarehouseName(String warehouseName) {
                this.warehouseName = warehouseName;
            }

            public String getLocationId() {
                return locationId;
            }

            public void setLocationId(String locationId) {
                this.locationId = locationId;
            }

            public String getChangeNum() {
                return changeNum;
            }

            public void setChangeNum(String changeNum) {
                this.changeNum = changeNum;
            }

            public boolean isFouse() {
                return fouse;
            }

            public void setFouse(boolean fouse) {
                this.fouse = fouse;
            }
        }
    }
}
