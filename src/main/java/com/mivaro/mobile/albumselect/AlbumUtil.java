package com.mivaro.mobile.albumselect;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

/**
 * Names of the media the user picked.
 */
public class AlbumUtil {

    /**
     * The picked file's own name (the one the content provider shows), defaultName when it has
     * none.
     */
    public static String getMediaSaveName(Context context, Uri uri, String defaultName) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            name = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return TextUtils.isEmpty(name) ? defaultName : name;
    }
}
