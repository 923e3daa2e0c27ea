/*
 * Holds the chart dashboard answer as object.obj, a list of cards kept in order. All card kinds
 * share one DataBean type, so the fields a card's model does not use stay at their defaults: null
 * for lists and text, 0 for numbers. Only ResultSetListBean has a setter, so the row shading is
 * the one value callers can change after the answer is read.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Answer of the chart dashboard (DataFragment): object.obj holds one card per item. model names the
 * card (table, progressBar, pie, smallPiece, column) and decides which parts of data it reads.
 */
public class ChartBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ObjBean> obj;

        public List<ObjBean> getObj() {
            return obj;
        }

        /**
         * One card, with name as its title. model and data must agree: a pie card reads only
         * resultSetList and ignores tableHeader even when it is present.
         */
        public static class ObjBean {
            private String model;
            private String name;
            private DataBean data;

            public String getModel() {
                return model;
            }

            public String getName() {
                return name;
            }

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                /** table: column titles and rows; pie: rows only */
                private TableHeaderBean tableHeader;
                /**
                 * These rows are shared by table and pie cards; each row holds a caption
                 * (explain), a code and an int value.
                 */
                private List<ResultSetListBean> resultSetList;
                /** progressBar: a percentage */
                private int value;
                /** smallPiece: the figure and its caption */
                private String info;
                /**
                 * explain is the caption that goes with info. Both are text, so the figure is kept
                 * exactly as sent.
                 */
                private String explain;
                /** column: bar captions, bar values and the largest value */
                private List<String> explainList;
                /**
                 * valueList lines up with explainList by index, so bar i has the caption
                 * explainList[i] and the value valueList[i]. For example, with values 30 and 120
                 * and max 120, the first bar is a quarter of the tallest.
                 */
                private List<Integer> valueList;
                /**
                 * max is 0 when the answer leaves it out, and a ratio against it is then
                 * undefined.
                 */
                private int max;

                public TableHeaderBean getTableHeader() {
                    return tableHeader;
                }

                public List<ResultSetListBean> getResultSetList() {
                    return resultSetList;
                }

                public int getValue() {
                    return value;
                }

                public String getInfo() {
                    return info;
                }

                public String getExplain() {
                    return explain;
                }

                public List<String> getExplainList() {
                    return explainList;
                }

                public List<Integer> getValueList() {
                    return valueList;
                }

                public int getMax() {
                    return max;
                }

                /**
                 * Column titles of a table card. All three header cells are text, while a row's
                 * value is an int.
                 */
                public static class TableHeaderBean {
                    private String explain;
                    private String code;
                    private String value;

                    public String getExplain() {
                        return explain;
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getValue() {
                        return value;
                    }
                }

                public static class ResultSetListBean {
                    private String explain;
                    private String code;
                    private int value;
                    /** set by the adapter: 1 on even rows, 0 on odd rows */
                    private int colorBg;

                    public String getExplain() {
                        return explain;
                    }

                    public String getCode() {
                        return code;
                    }

                    public int getValue() {
                        return value;
                    }

                    public int getColorBg() {
                        return colorBg;
                    }

                    /**
                     * This is the only mutator in the answer tree, so the shading is stored on the
                     * row itself. For example, rows 0, 1 and 2 get 1, 0 and 1.
                     */
                    public void setColorBg(int colorBg) {
                        this.colorBg = colorBg;
                    }
                }
            }
        }
    }
}
