package com.nordelor.juzhen.android.bean;

/**
 * Answer of the file upload: data is the URL of the stored file.
 */
public class UpImagBean {

    private String data;

    public String getData() {
        return data;
    }
}
