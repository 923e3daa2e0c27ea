/*
 * Models an app-version response: an int code and a message wrapping data. The data holds an APK
 * link and, for Android and for iOS, a remark, an int version number, a string version number and
 * an int force value. Int fields read 0 when a value is missing, and string fields read null.
 */
package com.nordelor.juzhen.android.bean;

public class VersionBean {
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * There is only this one link field; the iOS group has no link of its own.
         */
        private String apkUrl;

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        private String androidRemark;
        /**
         * The int version compares numerically, for example 12 > 9. The string form compared as
         * text puts "12" before "9". The two are stored separately, and nothing keeps them
         * consistent.
         */
        private int androidVersionNoIn;
        private String androidVersionNoOut;
        /**
         * Stored as an int rather than a boolean, so it reads 0 when left unset.
         */
        private int androidForce;

        public String getAndroidRemark() {
            return androidRemark;
        }

        public void setAndroidRemark(String androidRemark) {
            this.androidRemark = androidRemark;
        }

        public int getAndroidVersionNoIn() {
            return androidVersionNoIn;
        }

        public void setAndroidVersionNoIn(int androidVersionNoIn) {
            this.androidVersionNoIn = androidVersionNoIn;
        }

        public String getAndroidVersionNoOut() {
            return androidVersionNoOut;
        }

        public void setAndroidVersionNoOut(String androidVersionNoOut) {
            this.androidVersionNoOut = androidVersionNoOut;
        }

        public int getAndroidForce() {
            return androidForce;
        }

        public void setAndroidForce(int androidForce) {
            this.androidForce = androidForce;
        }

        public String getIosRemark() {
            return iosRemark;
        }

        public void setIosRemark(String iosRemark) {
            this.iosRemark = iosRemark;
        }

        public int getIosVersionNoIn() {
            return iosVersionNoIn;
        }

        public void setIosVersionNoIn(int iosVersionNoIn) {
            this.iosVersionNoIn = iosVersionNoIn;
        }

        public String getIosVersionNoOut() {
            return iosVersionNoOut;
        }

        public void setIosVersionNoOut(String iosVersionNoOut) {
            this.iosVersionNoOut = iosVersionNoOut;
        }

        public int getIosForce() {
            return iosForce;
        }

        public void setIosForce(int iosForce) {
            this.iosForce = iosForce;
        }

        /**
         * The iOS fields mirror the Android ones type for type. They are declared after their
         * accessors, which Java allows.
         */
        private String iosRemark;
        private int iosVersionNoIn;
        private String iosVersionNoOut;
        private int iosForce;

    }
}
