/*
 * Holds one page of stock-take rows under data.records. Each row mixes read-only server fields
 * with four fields that have setters and so can change after loading: number, changeNum, cha and
 * fouse. difference has no setter and stays as it was filled.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One page of stock-take items (common/list4app): data.records.
 */
public class PncunListBean {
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
            /** 0 pending, 1 counted. */
            private int status;
            private String itemNo;
            private String remark;
            private String warehouseName;
            private String locationName;
            private String productName;
            private String craftName;
            private String spec;
            /** The book quantity. */
            private String sumNum;
            /** The counted quantity. */
            private String number;
            /** The count entered on the row. */
            private String changeNum;
            /** changeNum minus sumNum, kept by the row. */
            private float cha;
            /** Counted minus book, from the server once counted. */
            private double difference;
            /** Client side: the row last tapped. */
            private boolean fouse;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getItemNo() {
                return itemNo;
            }

            public String getRemark() {
                return remark;
            }

            public String getWarehouseName() {
                return warehouseName;
            }

            public String getLocationName() {
                return locationName;
            }

            public String getProductName() {
                return productName;
            }

            public String getCraftName() {
                return craftName;
            }

            public String getSpec() {
                return spec;
            }

            public String getSumNum() {
                return sumNum;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getChangeNum() {
                return changeNum;
            }

            public void setChangeNum(String changeNum) {
                this.changeNum = changeNum;
            }

            public float getCha() {
                return cha;
            }

            public void setCha(float cha) {
                this.cha = cha;
            }

            public double getDifference() {
                return difference;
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
