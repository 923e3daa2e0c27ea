/*
 * Holds the app-centre home list as object, with each entry a name, an icon and a url. All are
 * text, read-only through getters, and the list keeps the order in which the entries were sent.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Entries of the app-centre home list (phoneApp/getHomePageList), payload under object.
 */
public class HotAppBean {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
