/*
 * Holds the start form of a fixed process as object.fixedProcessModuleNode, which has a nextDoType
 * flag and an ordered list of form items. Each item has a model, two field names (fieldEName and
 * fieldCName), its content and, for choice fields, an enumList of options. The form is filled in
 * place: setContent stores an item's value and setIsDef moves the choice mark among the options,
 * so the objects read from the answer end up carrying the user's input.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Start form of a fixed process (getEntrustModule / getCheckMachineModule), payload under object.
 */
public class EntrustModuleBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private FixedProcessModuleNodeBean fixedProcessModuleNode;

        public FixedProcessModuleNodeBean getFixedProcessModuleNode() {
            return fixedProcessModuleNode;
        }

        public static class FixedProcessModuleNodeBean {

            /**
             * 2: the next step needs a user picked by the starter.
             */
            private int nextDoType;
            private List<FixedModuleItemListBean> fixedModuleItemList;

            /**
             * This is read as a plain int, and 2 is the only value given a meaning.
             */
            public int getNextDoType() {
                return nextDoType;
            }

            public List<FixedModuleItemListBean> getFixedModuleItemList() {
                return fixedModuleItemList;
            }

            /**
             * One form field. content holds its current value as text and is replaced whole by
             * setContent.
             */
            public static class FixedModuleItemListBean {

                private String model;
                private String fieldEName;
                private String fieldCName;
                private String content;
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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<EnumListBean> getEnumList() {
                    return enumList;
                }

                public static class EnumListBean {

                    private String value;
                    private String text;
                    /**
                     * 1 marks the chosen entry, 2 the others.
                     */
                    private int isDef;

                    public String getValue() {
                        return value;
                    }

                    public String getText() {
                        return text;
                    }

                    public int getIsDef() {
                        return isDef;
                    }

                    /**
                     * Nothing here enforces a single 1. Moving the choice means setting the new
                     * entry to 1 and every other to 2; for example, options A, B and C with B
                     * picked read 2, 1, 2.
                     */
                    public void setIsDef(int isDef) {
                        this.isDef = isDef;
                    }
                }
            }
        }
    }
}
