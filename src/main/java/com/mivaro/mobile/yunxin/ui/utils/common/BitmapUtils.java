package com.mivaro.mobile.yunxin.ui.utils.common;

import android.graphics.Bitmap;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes chat pictures to files.
 */
public class BitmapUtils {

    /**
     * Writes the picture into directory/name, as PNG for a .png name and JPEG otherwise.
     */
    public static void saveBitmap(Bitmap bitmap, String directory, String name) {
        Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            OutputStream os = new FileOutputStream(new File(directory, name));
            try {
                bitmap.compress(format, 100, os);
            } finally {
                os.close();
            }
        } catch (Exception e) {
            SuningLog.e("BitmapUtils", e);
        }
    }

    /**
     * Copies the picture file at srcPath to destPath; nothing happens when there is no such file.
     */
    public static void copyPicByPath(String srcPath, String destPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out;
            try {
                out = new FileOutputStream(destPath);
            } catch (Exception e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            SuningLog.e("BitmapUtils", e);
        }
    }
}
