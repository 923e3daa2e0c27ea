package com.nordelor.juzhen.android.bean;

/**
 * One row of a QR stock-out (editQRCodeOutWarehouse): the stock row id and the quantity to take.
 */
public class SureCangkuBean {
    private Integer id;
    private int changNum;

    public SureCangkuBean(Integer id, int changNum) {
        this.id = id;
        this.changNum = changNum;
    }
}
