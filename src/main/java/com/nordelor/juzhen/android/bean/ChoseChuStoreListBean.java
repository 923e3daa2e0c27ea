/*
 * Holds the stock batches of one product, each identified by storeItemId, with its warehouse,
 * batch number and productEndTime. storeItemId and warehouse have the same names as the two fields
 * that a ChukuListBean row lets callers set.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * The stock batches of one product to issue from (common/{productId}): data is a list.
 */
public class ChoseChuStoreListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String storeItemId;
        /** "warehouse-location". */
        private String warehouse;
        private String batchNo;
        private String productEndTime;

        public String getStoreItemId() {
            return storeItemId;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getProductEndTime() {
            return productEndTime;
        }
    }
}
