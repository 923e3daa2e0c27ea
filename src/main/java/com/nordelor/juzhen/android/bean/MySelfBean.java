/*
 * Models a profile reply in three nested levels, data then characterInfo then the person's fields,
 * so a reader walks getData().getCharacterInfo() before reading any field. Every field is only
 * read here, and none has a setter.
 */
package com.nordelor.juzhen.android.bean;

/**
 * Answer of a profile (mine or a colleague's).
 */
public class MySelfBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each reference along the chain stays null unless it was filled, so callers check each
         * step before going deeper.
         */
        private CharacterInfoBean characterInfo;

        public CharacterInfoBean getCharacterInfo() {
            return characterInfo;
        }

        public static class CharacterInfoBean {
            private String userId;
            private String name;
            private String position;
            private String department;
            private String mobilePhone;
            private String company;
            /**
             * jobTime is kept as text, and nothing here parses it as a date.
             */
            private String jobTime;
            /**
             * icon is held as a plain string, with no check of its form.
             */
            private String icon;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getDepartment() {
                return department;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getCompany() {
                return company;
            }

            public String getJobTime() {
                return jobTime;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
