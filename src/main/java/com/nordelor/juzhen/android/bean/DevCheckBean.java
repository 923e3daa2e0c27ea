/*
 * Models a device spot-check response: an int code and a message wrapping one object. That object
 * carries a batch code, the device's identifying codes and name, and a list of check items. Each
 * check item holds its content, method, position, type, pictures, times, a remark, two flags that
 * start true, and a nested record with result pictures, a pass value and a time. Every type is a
 * plain mutable holder whose setters store references as given.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

public class DevCheckBean {

    /**
     * A primitive, so it reads 0 when never set, not null.
     */
    private int code;
    private String message;
    /**
     * Null until set; every nested value is reached through this object.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String batchCode;
        private DeviceInfromationBean deviceInfromation;
        /**
         * The setter keeps the list reference it is given, so changes made later to that list also
         * show in what the getter returns.
         */
        private List<DeviceSpotCheckListBean> deviceSpotCheckList;

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public DeviceInfromationBean getDeviceInfromation() {
            return deviceInfromation;
        }

        public void setDeviceInfromation(DeviceInfromationBean deviceInfromation) {
            this.deviceInfromation = deviceInfromation;
        }

        public List<DeviceSpotCheckListBean> getDeviceSpotCheckList() {
            return deviceSpotCheckList;
        }

        public void setDeviceSpotCheckList(List<DeviceSpotCheckListBean> deviceSpotCheckList) {
            this.deviceSpotCheckList = deviceSpotCheckList;
        }

        /**
         * Identifying strings of the checked device, each null until set.
         */
        public static class DeviceInfromationBean {

            private String companyCode;
            private String deviceCode;
            private String deviceName;
            private String enterCode;
            private String typeCode;

            public String getCompanyCode() {
                return companyCode;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getEnterCode() {
                return enterCode;
            }

            public void setEnterCode(String enterCode) {
                this.enterCode = enterCode;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public void setTypeCode(String typeCode) {
                this.typeCode = typeCode;
            }
        }

        /**
         * One check item of the batch. Its fields are declared in several groups, but they form
         * one flat holder.
         */
        public static class DeviceSpotCheckListBean {

            private String imagBefore;
            private String imagAfter;
            /**
             * Both flags start true, so an item built with new is checked and passing before any
             * setter runs. Without the initialiser a boolean field would start false.
             */
            private boolean isChecked=true;
            private boolean isCheckedPass=true;

            private String reamrk;
            /**
             * The field and the nested type share the name spotCheckRecord. The accessors spell
             * out the fully qualified name, which names the nested class below.
             */
            private spotCheckRecord spotCheckRecord;

            /**
             * The accessors follow JavaBean boolean style: isCheckedPass() reads the field and
             * setCheckedPass writes it.
             */
            public boolean isCheckedPass() {
                return isCheckedPass;
            }

            public void setCheckedPass(boolean checkedPass) {
                isCheckedPass = checkedPass;
            }

            public String getReamrk() {
                return reamrk;
            }

            public void setReamrk(String reamrk) {
                this.reamrk = reamrk;
            }

            public com.nordelor.juzhen.android.bean.DevCheckBean.ObjectBean.DeviceSpotCheckListBean.spotCheckRecord getSpotCheckRecord() {
                return spotCheckRecord;
            }

            public void setSpotCheckRecord(com.nordelor.juzhen.android.bean.DevCheckBean.ObjectBean.DeviceSpotCheckListBean.spotCheckRecord spotCheckRecord) {
                this.spotCheckRecord = spotCheckRecord;
            }

            /**
             * This batchCode belongs to the item and is separate from ObjectBean's batchCode;
             * nothing here keeps the two in step.
             */
            public String getBatchCode() {
                return batchCode;
            }

            public void setBatchCode(String batchCode) {
                this.batchCode = batchCode;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getImagBefore() {
                return imagBefore;
            }

            public void setImagBefore(String imagBefore) {
                this.imagBefore = imagBefore;
            }

            public String getImagAfter() {
                return imagAfter;
            }

            public void setImagAfter(String imagAfter) {
                this.imagAfter = imagAfter;
            }

            public String getCheckContent() {
                return checkContent;
            }

            public void setCheckContent(String checkContent) {
                this.checkContent = checkContent;
            }

            public String getCheckItem() {
                return checkItem;
            }

            public void setCheckItem(String checkItem) {
                this.checkItem = checkItem;
            }

            public String getCheckMethod() {
                return checkMethod;
            }

            public void setCheckMethod(String checkMethod) {
                this.checkMethod = checkMethod;
            }

            public String getCheckPic() {
                return checkPic;
            }

            public void setCheckPic(String checkPic) {
                this.checkPic = checkPic;
            }

            public String getCheckPosition() {
                return checkPosition;
            }

            public void setCheckPosition(String checkPosition) {
                this.checkPosition = checkPosition;
            }

            public String getCheckType() {
                return checkType;
            }

            public void setCheckType(String checkType) {
                this.checkType = checkType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Independent of the companyCode held in DeviceInfromationBean; setting one leaves the
             * other unchanged.
             */
            public String getCompanyCode() {
                return companyCode;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            /**
             * stringTime and the long time are stored separately, so setting one does not update
             * the other.
             */
            public String getStringTime() {
                return stringTime;
            }

            public void setStringTime(String stringTime) {
                this.stringTime = stringTime;
            }
            /**
             * The fields sit after their accessors, which Java allows. Each string starts null.
             */
            private String batchCode;
            private String checkContent;
            private String checkItem;
            private String checkMethod;
            private String checkPic;
            private String checkPosition;
            private String checkType;
            private String code;
            private String companyCode;
            private String stringTime;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
            /**
             * A long, so an item whose time was never set reads 0.
             */
            private long time;



            /**
             * The nested result record of a check item. Its batch code and time are separate from
             * the enclosing item's fields of the same names.
             */
            public static class spotCheckRecord {

                private String afterPic;
                private String batchCode;
                private String remarks;
                /**
                 * adopt is an int and pass is a String, so a missing adopt reads 0 while a missing
                 * pass reads null.
                 */
                private int adopt;
                private String checkCode;
                private String pass;
                private String spotCheckName;
                private long time;


                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public int getAdopt() {
                    return adopt;
                }

                public void setAdopt(int adopt) {
                    this.adopt = adopt;
                }

                /**
                 * afterPic holds one string and afterPics holds a list. They are stored
                 * independently, so setting one leaves the other as it was.
                 */
                public String getAfterPic() {
                    return afterPic;
                }

                public void setAfterPic(String afterPic) {
                    this.afterPic = afterPic;
                }

                public String getBatchCode() {
                    return batchCode;
                }

                public void setBatchCode(String batchCode) {
                    this.batchCode = batchCode;
                }

                public String getCheckCode() {
                    return checkCode;
                }

                public void setCheckCode(String checkCode) {
                    this.checkCode = checkCode;
                }

                public String getPass() {
                    return pass;
                }

                public void setPass(String pass) {
                    this.pass = pass;
                }

                public String getSpotCheckName() {
                    return spotCheckName;
                }

                public void setSpotCheckName(String spotCheckName) {
                    this.spotCheckName = spotCheckName;
                }

                public List<String> getAfterPics() {
                    return afterPics;
                }

                /**
                 * Stores the given list reference without copying it.
                 */
                public void setAfterPics(List<String> afterPics) {
                    this.afterPics = afterPics;
                }

                public long getTime() {
                    return time;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                private List<String> afterPics;


            }

        }
    }
}
