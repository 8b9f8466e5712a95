package com.mivaro.mobile.yunxin.groupchat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.OutputStream;

/**
 * Saves a chat picture to the shared Pictures collection (Android 10 and later, no storage
 * permission needed).
 */
public class BitmapSaveUtils {

    /**
     * @return the saved picture's uri, "" when it could not be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return "";
            }
            OutputStream os = context.getContentResolver().openOutputStream(uri);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                os.close();
            }
            return uri.toString();
        } catch (Exception e) {
            SuningLog.e("BitmapSaveUtils", e);
            return "";
        }
    }
}
