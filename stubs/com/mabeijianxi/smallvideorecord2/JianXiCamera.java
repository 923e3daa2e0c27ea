// Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2.JianXiCamera), a camera recorder:
// plain stand-in that keeps the settings the app passes; nothing is recorded.
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {

    private static String videoCachePath;
    private static boolean debug;
    private static String logPath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void initialize(boolean isDebug, String logFolder) {
        debug = isDebug;
        logPath = logFolder;
    }
}
