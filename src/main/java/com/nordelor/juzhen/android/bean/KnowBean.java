/*
 * Holds knowledge groups as data, each with a name and a list of children, and each child has an
 * int id and a name. Only ChildrenBean is Serializable, so a child can be put in an Intent extra
 * whole, while its group and the outer list cannot.
 */
package com.nordelor.juzhen.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Knowledge groups, each with its child entries; a child is passed to TagDetailActivity whole.
 */
public class KnowBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
