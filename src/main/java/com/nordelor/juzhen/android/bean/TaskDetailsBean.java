package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * One task's form (checkMyJob / checkMyRelevantJob), payload under object.
 */
public class TaskDetailsBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<FixedModuleItemListBean> fixedModuleItemList;

        public List<FixedModuleItemListBean> getFixedModuleItemList() {
            return fixedModuleItemList;
        }

        public static class FixedModuleItemListBean {

            private String model;
            private String fieldEName;
            private String fieldCName;
            /**
             * The stored value, shown by read-only rows.
             */
            private String value;
            /**
             * What the user enters, sent on submit.
             */
            private String content;
            /**
             * True: the row is read-only.
             */
            private boolean showNoInput;
            private List<EnumListBean> enumList;

            public String getModel() {
                return model;
            }

            public String getFieldEName() {
                return fieldEName;
            }

            public String getFieldCName() {
                return fieldCName;
            }

            public String getValue() {
                return value;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isShowNoInput() {
                return showNoInput;
            }

            public List<EnumListBean> getEnumList() {
                return enumList;
            }

            /** The same fields as an entry of a process form's choice. */
            public static class EnumListBean extends EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean {
            }
        }
    }
}
