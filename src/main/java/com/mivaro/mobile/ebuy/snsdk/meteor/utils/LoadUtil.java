/*
 * Normalises and classifies image addresses, reads a local file or a raw resource into a byte
 * array, and reports screen and view sizes. An address starting with "/" counts as a local file. A
 * resource is addressed by the decimal string from resIdToUrl, which drawableToByteArray parses
 * back into an id. Screen sizes are read from the default display once and stay cached in static
 * fields. Read and parse errors are caught and become false or null.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class LoadUtil {
    private static final String TAG = "LoadUtil";

    private static final int SIZE_ORIGINAL = -100;

    private static Integer mDisplayWidth;
    private static Integer mDisplayHeight;

    public static String httpFilter(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            url = "http:" + url;
        }
        return url;
    }

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (LoadUtil.isFile(url)) return url.toLowerCase(Locale.ENGLISH).endsWith(".gif");
        try {
            final URL _url = new URL(url);
            return _url.getPath().toLowerCase(Locale.ENGLISH).endsWith(".gif");
        } catch (MalformedURLException e) {
            if (SuningLog.logEnabled) SuningLog.e("LoadUtil : isGif", e);
        }
        return false;
    }

    /**
     * Only a leading slash marks a local path, so a relative path like "img/a.png" is not treated
     * as a file.
     */
    public static boolean isFile(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.startsWith("/");
    }

    /**
     * Encodes a resource id as its decimal string, e.g. 42 becomes "42", the form
     * drawableToByteArray expects.
     */
    public static String resIdToUrl(final int resId) {
        return resId + "";
    }

    /**
     * Returns null when the file is absent or cannot be opened; otherwise returns what the 8 KB
     * copy loop collected.
     */
    public static byte[] fileToByteArray(String url) {
        final File file = new File(url);
        if (file.exists()) {
            FileInputStream is = null;
            ByteArrayOutputStream os = null;
            try {
                is = new FileInputStream(file);
                os = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int i;
                while ((i = is.read(buf)) != -1) os.write(buf, 0, i);
                os.flush();
            } catch (Exception e) {
                if (SuningLog.logEnabled) SuningLog.e("LoadUtil : fileToByteArray", e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {}
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {}
                }
            }
            // Closing a ByteArrayOutputStream does not discard its contents, so reading them after
            // the finally block still works.
            return os != null ? os.toByteArray() : null;
        }
        return null;
    }

    public static byte[] drawableToByteArray(Resources resources, String url) {
        InputStream is = null;
        ByteArrayOutputStream os = null;
        // A non-numeric address throws NumberFormatException and an unknown id throws
        // Resources.NotFoundException; both are caught before the output stream exists, so null is
        // returned.
        try {
            is = resources.openRawResource(Integer.parseInt(url));
            os = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int i;
            while ((i = is.read(buf)) != -1) os.write(buf, 0, i);
            os.flush();
        } catch (Exception e) {
            if (SuningLog.logEnabled) SuningLog.e("LoadUtil : drawableToByteArray", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {}
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {}
            }
        }
        return os != null ? os.toByteArray() : null;
    }


    /**
     * Measured on the first call and cached; later calls return that value whatever context is
     * passed, and getDisplayHeight works the same way.
     */
    public static Integer getDisplayWidth(Context context) {
        if (mDisplayWidth == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mDisplayWidth = size.x;
        }
        return mDisplayWidth;
    }

    public static Integer getDisplayHeight(Context context) {
        if (mDisplayHeight == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mDisplayHeight = size.y;
        }
        return mDisplayHeight;
    }

    /**
     * Returns the requested width from the layout params rather than a measured size, so it can be
     * MATCH_PARENT (-1) or WRAP_CONTENT (-2); a view without layout params gives 0, and
     * getViewHeight mirrors this.
     */
    public static int getViewWidth(View view) {
        int width;
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            width = params.width;
        } else {
            width = 0;
        }
        if (SuningLog.logEnabled) SuningLog.e(TAG, "view width = " + width);
        return width;
    }

    public static int getViewHeight(View view) {
        int height;
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            height = params.height;
        } else {
            height = 0;
        }
        if (SuningLog.logEnabled) SuningLog.e(TAG, "view heigth = " + height);
        return height;
    }


}
