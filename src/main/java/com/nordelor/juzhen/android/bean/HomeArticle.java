/*
 * Holds two lists from one answer: articleViews for the banner, each exposing a title and a cover,
 * and notifyViews for the latest notices, each exposing only a title. The other fields (ids,
 * times, targetId and the notice content) have no getters, so they are stored but cannot be read
 * from outside the class.
 */
package com.nordelor.juzhen.android.bean;

import java.util.List;

/**
 * The old home page's banner articles and latest notices (app/home/article): data.
 */
public class HomeArticle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticleViewsBean> articleViews;
        private List<NotifyViewsBean> notifyViews;

        public List<ArticleViewsBean> getArticleViews() {
            return articleViews;
        }

        public List<NotifyViewsBean> getNotifyViews() {
            return notifyViews;
        }

        public static class ArticleViewsBean {
            private String id;
            private String title;
            private String cover;
            private String createTime;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }

        public static class NotifyViewsBean {
            private String id;
            private String targetId;
            private String notifyTime;
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }
        }
    }
}
