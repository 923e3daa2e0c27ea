/*
 * Holds the location found for a scanned code under data: its id plus the warehouse and location
 * names, all read-only text. data stays null if it was never filled, so check it before reading
 * the id.
 */
package com.nordelor.juzhen.android.bean;

/**
 * The location a scanned label names (common/warehouseLocationScanner/{code}).
 */
public class ScanWareHouseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String warehouseLocationId;
        private String warehouseName;
        private String warehouseLocationName;

        public String getWarehouseLocationId() {
            return warehouseLocationId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getWarehouseLocationName() {
            return warehouseLocationName;
        }
    }
}
