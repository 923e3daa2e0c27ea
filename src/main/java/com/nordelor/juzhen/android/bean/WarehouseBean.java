package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * The warehouses (common/warehouse4app): data is a list of id and name. Not Warehouse.
 */
public class WarehouseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
