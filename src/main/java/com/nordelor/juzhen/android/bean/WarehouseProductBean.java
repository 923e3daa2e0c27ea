/*
 * Gson data model for a warehouse product response: the outer object carries a numeric status code
 * and a list of DataBean rows, and each row holds one product entry with its warehouse, location,
 * batch and count fields. Gson fills the fields by reflection using their exact names, so the
 * snake_case field names must match the JSON keys. The getters and setters are plain accessors
 * with no checks. Both classes implement Serializable, so whole responses or single rows can go
 * through Java serialization, for example as an Intent or Bundle extra.
 */
package com.nordelor.juzhen.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WarehouseProductBean implements Serializable {

    /**
     * Response status as sent by the server; it is Integer rather than int so a missing key stays
     * null instead of reading as 0.
     */
    private Integer code;
    /**
     * Rows of the response, null when the key is absent; Gson builds each element as a DataBean
     * because it reads the field's generic type.
     */
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One product row. It is static so Gson and serialization can create it without an outer
     * WarehouseProductBean instance, and it must itself be Serializable because the outer list is
     * serialized along with it.
     */
    public static class DataBean implements Serializable {

        /**
         * Fields typed Object take whatever shape the JSON value has: with Gson's default handling
         * a number becomes a Double, a string a String, an object a map and an array a list, and
         * null stays null, so callers must check the type before casting.
         */
        private Object color;
        private Integer craft_id;
        private String pver;
        /**
         * changNum and isFouse are primitives, so when the JSON lacks these keys they stay 0 and
         * false rather than null; they are matched by field name like the rest and can also be set
         * locally through their setters.
         */
        private int changNum;
        private Integer location_id;
        private String cver;
        private boolean isFouse;
        private Integer product_id;
        private Object retention_time;
        private Integer id;
        private String source_no;
        private String batch_no;
        private Object proOrder;
        private Object term_validity;
        private Integer warehouse_location_id;
        private String import_product_name;
        private Integer is_delete;
        private Integer procedure_id;
        private Object eu;
        private String ct;
        private Object unit;
        private String location_name;
        private Object cu;
        private String warehouse_name;
        /**
         * The JSON key is import, a reserved word in Java, so the field is named importX and this
         * annotation maps the key onto it for both parsing and output.
         */
        @SerializedName("import")
        private Integer importX;
        private Object import_product_code;
        private Object sourceBillId;
        /**
         * Count held as an Integer, so it is null when absent and unboxing it straight into an int
         * would throw.
         */
        private Integer num;
        private Object import_procedure_name;
        private Integer warehouse_id;

        public int getChangNum() {
            return changNum;
        }

        public void setChangNum(int changNum) {
            this.changNum = changNum;
        }

        /**
         * Getter and setter follow the JavaBeans boolean pattern, so the property reads as fouse,
         * not isFouse.
         */
        public boolean isFouse() {
            return isFouse;
        }

        public void setFouse(boolean fouse) {
            isFouse = fouse;
        }

        public Object getImport_product_code() {
            return import_product_code;
        }

        public void setImport_product_code(Object import_product_code) {
            this.import_product_code = import_product_code;
        }

        public Integer getImportX() {
            return importX;
        }

        public void setImportX(Integer importX) {
            this.importX = importX;
        }

        public Object getColor() {
            return color;
        }

        public void setColor(Object color) {
            this.color = color;
        }

        public Integer getProcedure_id() {
            return procedure_id;
        }

        public void setProcedure_id(Integer procedure_id) {
            this.procedure_id = procedure_id;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public String getPver() {
            return pver;
        }

        public void setPver(String pver) {
            this.pver = pver;
        }

        public Integer getLocation_id() {
            return location_id;
        }

        public void setLocation_id(Integer location_id) {
            this.location_id = location_id;
        }

        public String getCver() {
            return cver;
        }

        public void setCver(String cver) {
            this.cver = cver;
        }

        public Integer getProduct_id() {
            return product_id;
        }

        public void setProduct_id(Integer product_id) {
            this.product_id = product_id;
        }

        public Object getRetention_time() {
            return retention_time;
        }

        public void setRetention_time(Object retention_time) {
            this.retention_time = retention_time;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getSource_no() {
            return source_no;
        }

        public void setSource_no(String source_no) {
            this.source_no = source_no;
        }

        public String getBatch_no() {
            return batch_no;
        }

        public void setBatch_no(String batch_no) {
            this.batch_no = batch_no;
        }

        public Object getProOrder() {
            return proOrder;
        }

        public void setProOrder(Object proOrder) {
            this.proOrder = proOrder;
        }

        public Object getTerm_validity() {
            return term_validity;
        }

        public void setTerm_validity(Object term_validity) {
            this.term_validity = term_validity;
        }

        public Integer getWarehouse_location_id() {
            return warehouse_location_id;
        }

        public void setWarehouse_location_id(Integer warehouse_location_id) {
            this.warehouse_location_id = warehouse_location_id;
        }

        public String getImport_product_name() {
            return import_product_name;
        }

        public void setImport_product_name(String import_product_name) {
            this.import_product_name = import_product_name;
        }

        public Integer getCraft_id() {
            return craft_id;
        }

        public void setCraft_id(Integer craft_id) {
            this.craft_id = craft_id;
        }

        public Integer getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(Integer is_delete) {
            this.is_delete = is_delete;
        }

        public Object getEu() {
            return eu;
        }

        public void setEu(Object eu) {
            this.eu = eu;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public Object getImport_procedure_name() {
            return import_procedure_name;
        }

        public void setImport_procedure_name(Object import_procedure_name) {
            this.import_procedure_name = import_procedure_name;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public Object getUnit() {
            return unit;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public Object getCu() {
            return cu;
        }

        public void setCu(Object cu) {
            this.cu = cu;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        public Object getSourceBillId() {
            return sourceBillId;
        }

        public void setSourceBillId(Object sourceBillId) {
            this.sourceBillId = sourceBillId;
        }

        public Integer getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(Integer warehouse_id) {
            this.warehouse_id = warehouse_id;
        }
    }
}
