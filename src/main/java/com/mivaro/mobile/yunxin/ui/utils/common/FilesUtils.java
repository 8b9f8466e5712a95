package com.mivaro.mobile.yunxin.ui.utils.common;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the IM files: saved chat pictures go to the public Pictures folder.
 */
public class FilesUtils {

    public static String savePicDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
