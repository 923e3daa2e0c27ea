// Stand-in for AppUpdate 2.x (com.azhon.appupdate.listener.OnDownloadListenerAdapter): download progress
// callback with an empty default, overridden by the app.
package com.azhon.appupdate.listener;

public abstract class OnDownloadListenerAdapter {

    public void downloading(int max, int progress) {
    }
}
