/*
 * Holds one page of location search hits under data.records, each a locationId and a display text,
 * both read-only.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of storage locations found by a search (store/warehouse): data.records. Not WarehouseBean.
 */
public class Warehouse {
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
            private String locationId;
            /** "warehouse-location". */
            private String warehouseName;

            public String getLocationId() {
                return locationId;
            }

            public String getWarehouseName() {
                return warehouseName;
            }
        }
    }
}
