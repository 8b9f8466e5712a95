// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive.common.util): copies an asset to a file.
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /** false when the asset is missing or the file can't be written. */
    public static boolean copyAssetsToFile(Context context, String assetName, String filePath) {
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = context.getAssets().open(assetName);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
