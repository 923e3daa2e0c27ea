/*
 * Holds one page of stock levels as data.records, one row per product with its name, productNo,
 * working and three counts: totalNum, availableNum and occupiedNum. The counts are strings, so
 * sums or comparisons need parsing first. Nothing here ties the three counts together, so "10",
 * "7", "3" and "10", "7", "5" are both held as they are.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of stock levels (common/store): data.records.
 */
public class InventoryQuerBean {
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
            private String productName;
            private String productNo;
            private String working;
            private String totalNum;
            private String availableNum;
            private String occupiedNum;

            public String getProductName() {
                return productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getWorking() {
                return working;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getAvailableNum() {
                return availableNum;
            }

            public String getOccupiedNum() {
                return occupiedNum;
            }
        }
    }
}
