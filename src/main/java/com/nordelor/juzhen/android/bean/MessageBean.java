/*
 * Holds task notices as object.obj, a list of lists: the outer list holds one group per day, and
 * each inner list holds that day's notices, each with an id, a name, a message, a url and a
 * createTime. A flat view means walking both levels in order. For example, groups of sizes 2 and 3
 * give five notices, with the first day's two coming first.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * Task notices (bpmTaskNotice/getMsgList), payload under object: obj holds groups of notices, one
 * group per day, newest first.
 */
public class MessageBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private List<List<ObjBean>> obj;

        public List<List<ObjBean>> getObj() {
            return obj;
        }

        public static class ObjBean {

            private String id;
            private String name;
            private String message;
            private String url;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMessage() {
                return message;
            }

            public String getUrl() {
                return url;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
