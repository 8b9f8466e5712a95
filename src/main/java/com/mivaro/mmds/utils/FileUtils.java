package com.mivaro.mmds.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Path of a file of the given name in the root of the external storage.
     */
    public static String getSdCardFilePath(String fileName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Writes the text as UTF-8 and a line break, appending to the file or replacing it.
     */
    public static void writeFile(String path, String content, boolean append) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file, append);
        try {
            fos.write((content + "\n").getBytes("UTF-8"));
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
