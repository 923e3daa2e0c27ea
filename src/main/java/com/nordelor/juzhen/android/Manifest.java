package com.nordelor.juzhen.android;

public final class Manifest {
    public static final class permission {
        /**
         * The two literals join at compile time into
         * getui.permission.GetuiService.com.nordelor.juzhen.android, so this stays a constant.
         */
        public static final String android="getui.permission.GetuiService"+".com.nordelor.juzhen.android";
        //小米推送权限
        public static final String MIPUSH_RECEIVE = "com.nordelor.juzhen.android.permission.MIPUSH_RECEIVE";
        /**
         * Every name here embeds the package com.nordelor.juzhen.android, so a package rename must
         * update each string.
         */
        public static final String MESSAGE = "com.nordelor.juzhen.android.push.permission.MESSAGE";
        public static final String PUSH_WRITE_PROVIDER = "com.nordelor.juzhen.android.permission.PUSH_WRITE_PROVIDER";
        public static final String PUSH_PROVIDER = "com.nordelor.juzhen.android.permission.PUSH_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.nordelor.juzhen.android.permission.PROCESS_PUSH_MSG";
        public static final String C2D_MESSAGE = "com.nordelor.juzhen.android.permission.C2D_MESSAGE";

    }
}
