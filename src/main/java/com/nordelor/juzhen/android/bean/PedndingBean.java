/*
 * Models a response envelope with a code, a message and a data object holding eight counts. Every
 * field is a boxed Integer, so any value left unset stays null rather than 0.
 */
package com.nordelor.juzhen.android.bean;

public class PedndingBean {

    /**
     * An Integer, unlike the int code of the other response beans here. Comparing getCode() == 200
     * unboxes it and throws NullPointerException when it is null.
     */
    private Integer code;
    private String message;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Eight independent counts. number is stored as given and is not summed from the other seven,
     * so any total has to be set or computed by the caller.
     */
    public static class DataBean {

        private Integer receiptItemNumber;
        private Integer outItemNumber;
        private Integer occupyNumber;
        private Integer borrowItemNumber;
        private Integer overCollectionNumber;
        private Integer inventoryNumber;
        private Integer transferNumber;
        /**
         * Adding these with + unboxes each one. For example, a receiptItemNumber of 3 plus a null
         * outItemNumber throws instead of giving 3.
         */
        private Integer number;

        public Integer getReceiptItemNumber() {
            return receiptItemNumber;
        }

        public void setReceiptItemNumber(Integer receiptItemNumber) {
            this.receiptItemNumber = receiptItemNumber;
        }

        public Integer getOutItemNumber() {
            return outItemNumber;
        }

        public void setOutItemNumber(Integer outItemNumber) {
            this.outItemNumber = outItemNumber;
        }

        public Integer getOccupyNumber() {
            return occupyNumber;
        }

        public void setOccupyNumber(Integer occupyNumber) {
            this.occupyNumber = occupyNumber;
        }

        public Integer getBorrowItemNumber() {
            return borrowItemNumber;
        }

        public void setBorrowItemNumber(Integer borrowItemNumber) {
            this.borrowItemNumber = borrowItemNumber;
        }

        public Integer getOverCollectionNumber() {
            return overCollectionNumber;
        }

        public void setOverCollectionNumber(Integer overCollectionNumber) {
            this.overCollectionNumber = overCollectionNumber;
        }

        public Integer getInventoryNumber() {
            return inventoryNumber;
        }

        public void setInventoryNumber(Integer inventoryNumber) {
            this.inventoryNumber = inventoryNumber;
        }

        public Integer getTransferNumber() {
            return transferNumber;
        }

        public void setTransferNumber(Integer transferNumber) {
            this.transferNumber = transferNumber;
        }

        public Integer getNumber() {
            return number;
        }

        public void setNumber(Integer number) {
            this.number = number;
        }
    }
}
