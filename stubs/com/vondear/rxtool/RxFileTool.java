// Stand-in for RxTool 2.x (com.vondear.rxtool.RxFileTool): the path of the shared external storage.
package com.vondear.rxtool;

import android.os.Environment;

public class RxFileTool {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
