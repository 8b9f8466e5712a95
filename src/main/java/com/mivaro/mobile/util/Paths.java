package com.mivaro.mobile.util;

import com.mivaro.mobile.module.BaseModule;

import java.io.File;

/**
 * Folders of the app's files: pictures made for sharing are written to the cache folder.
 */
public class Paths {

    /**
     * The app's cache folder on external storage, the internal one when there is none.
     */
    public static String cacheDirectory() {
        File dir = BaseModule.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = BaseModule.getApplication().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
