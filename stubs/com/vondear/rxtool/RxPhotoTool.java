// Stand-in for RxTool 2.x (com.vondear.rxtool.RxPhotoTool): opens the system camera (request code 5001,
// photo written to imageUriFromCamera) or the gallery (request code 5002), and turns the returned Uris
// into file paths. The camera Uri is a file Uri in the app's external pictures dir (no FileProvider is
// declared), which the test device accepts.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

public class RxPhotoTool {

    private static final int GET_IMAGE_BY_CAMERA = 5001;
    private static final int GET_IMAGE_FROM_PHONE = 5002;

    /** Where the camera of the last openCameraImage call writes its photo (a file Uri). */
    public static Uri imageUriFromCamera;

    public static void openCameraImage(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        imageUriFromCamera = Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // Handing the Uri over as ClipData with write access keeps the file Uri as it is.
        intent.setClipData(ClipData.newRawUri(null, imageUriFromCamera));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /** Path of a file Uri, or the data column of a content Uri; null when there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /** Like getRealFilePath, and also resolves document Uris of external storage and of media images. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri != null && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                if ("image".equals(split[0])) {
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                }
            }
            return null;
        }
        return getRealFilePath(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
