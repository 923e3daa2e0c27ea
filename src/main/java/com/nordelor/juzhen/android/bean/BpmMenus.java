/*
 * Holds the process-menu answer as a tree of read-only values: object is a list of menu groups,
 * each with a name, an icon and two lists of entries. Callers walk object, then a group's
 * bpmFlowls or bpmBoards, and each entry pairs a display name with a url. There are no setters, so
 * nothing can change the data through this class.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Process menu groups (phoneApp/getBpmMenus), payload under object.
 */
public class BpmMenus {

    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;
        private String icon;
        /**
         * Flow entries and board entries have the same shape, a name plus a url, but they are kept
         * in separate lists and separate types.
         */
        private List<BpmFlowlsBean> bpmFlowls;
        private List<BpmBoardsBean> bpmBoards;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public List<BpmFlowlsBean> getBpmFlowls() {
            return bpmFlowls;
        }

        public List<BpmBoardsBean> getBpmBoards() {
            return bpmBoards;
        }

        public static class BpmFlowlsBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class BpmBoardsBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
