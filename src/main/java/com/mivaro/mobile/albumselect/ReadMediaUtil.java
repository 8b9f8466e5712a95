/*
 * Entry points for the album pickers. Callers put a selection type, an optional crop size and a
 * maximum count in a Bundle, then start SNAlbumSelectActivity or SNVideoSelectActivity for a
 * result and read it under ALBUM_RESULT_URI_LIST_KEY. The image picker returns a string list of
 * copied file paths, and the video picker returns a single path string under the same key. The
 * deleteFile overloads let callers remove those copies afterwards.
 */
package com.mivaro.mobile.albumselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册图片、视频选择的入口工具类
 */
public class ReadMediaUtil {
    public static final int ALBUM_SELECT_TYPE_ONE_PIC_CROP = 1;//选择一张照片并支持裁剪
    public static final int ALBUM_SELECT_TYPE_MULTI_PICS = 2;//默认最多6张
    public static final int ALBUM_SELECT_TYPE_ONE_PIC_NORMAL = 3;//选择一张原图

    // Intent传值的key值
    public static final String ALBUM_SELECT_TYPE_KEY = "albumSelectType";
    /**
     * SNAlbumSelectActivity clamps this to the range 1 to 10 and uses 6 when it is absent; for
     * example, 15 becomes 10.
     */
    public static final String ALBUM_SELECT_MAX_NUMBER = "maxNub";//最大选择数量
    public static final String ALBUM_CROP_W = "outputX";//裁剪宽度
    public static final String ALBUM_CROP_H = "outputY";//裁剪高度

    // 返回结果的key值
    public static final String ALBUM_RESULT_URI_LIST_KEY = "resultUriListKey";

    /**
     * 打开响应的activity
     * @param actContext
     * @param requestCode
     * @param bundle
     */
    public static void startSNAlbumSelectActivity(Activity actContext, int requestCode, Bundle bundle) {

        // A null activity makes the call a silent no-op; the result comes back to actContext's
        // onActivityResult with requestCode.
        if (actContext != null) {
            Intent intent = new Intent(actContext, SNAlbumSelectActivity.class);
            intent.putExtras(bundle);
            actContext.startActivityForResult(intent, requestCode);
        }
    }

    public static void SNVideoSelectActivity(Activity actContext, int requestCode, Bundle bundle) {

        if (actContext != null) {
            Intent intent = new Intent(actContext, SNVideoSelectActivity.class);
            intent.putExtras(bundle);
            actContext.startActivityForResult(intent, requestCode);
        }
    }

    public static void deleteFile(String tempFile) {
        if (TextUtils.isEmpty(tempFile)) {
            return;
        }
        try {
            File file = new File(tempFile);
            // Only existing regular files are removed; directories are left alone and the delete
            // result is not checked.
            if(file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            SuningLog.e("SNAlbumSelectActivity", "save file error:" + e.getMessage());
        }
    }
    public static void deleteFile(ArrayList<String> tempFilesList) {
        if (tempFilesList != null && !tempFilesList.isEmpty()) {
            for (String tempFile:tempFilesList){
                deleteFile(tempFile);
            }
        }
    }
}
