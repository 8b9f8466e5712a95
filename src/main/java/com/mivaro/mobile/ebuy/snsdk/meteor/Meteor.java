package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.MeteorRequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.LoadUtil;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.PlaceHolderUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.proprietary.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loader of the modules: reads an http(s) URL, a local file path or a resource id (as
 * LoadUtil.resIdToUrl writes it) on a worker thread, decodes it and, on the main thread, shows it
 * in the target view (ImageView content, background of other views) or hands it to a listener.
 */
public class Meteor {

    private static final String TAG = "Meteor";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    private Meteor(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Meteor with(Context context) {
        return new Meteor(context);
    }

    public void loadImage(String url, View target) {
        load(url, target, -1, 0, null);
    }

    /**
     * @param placeholderResId shown until the image arrives and when it fails; -1 for none
     */
    public void loadImage(String url, View target, int placeholderResId) {
        load(url, target, placeholderResId, 0, null);
    }

    /**
     * The listener gets the result and decides what to show; the view is only passed back.
     */
    public void loadImage(String url, View target, LoadListener listener) {
        load(url, target, -1, 0, listener);
    }

    public void loadImage(String url, LoadListener listener) {
        load(url, null, -1, 0, listener);
    }

    public void loadImage(String url, View target, MeteorRequestOptions options) {
        load(url, target, -1, options == null ? 0 : options.getOverrideSize(), null);
    }

    public void loadImage(String url, LoadOptions options) {
        load(url, options.target, options.placeholderResId, Math.max(options.width, options.height), null);
    }

    private void load(String rawUrl, final View target, final int placeholderResId, final int size,
                      final LoadListener listener) {
        final String url = LoadUtil.httpFilter(rawUrl);
        if (target != null) {
            target.setTag(R.id.meteor_load_url, url);
            if (listener == null && placeholderResId > 0) {
                show(target, PlaceHolderUtil.getPlaceHolderDrawable(mContext, placeholderResId));
            }
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = TextUtils.isEmpty(url) ? null : decode(read(url), size);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled row that now shows another image is left alone.
                        if (target != null && !TextUtils.equals(url, (String) target.getTag(R.id.meteor_load_url))) {
                            return;
                        }
                        Drawable drawable = bitmap == null ? null : new BitmapDrawable(mContext.getResources(), bitmap);
                        if (listener != null) {
                            listener.onLoadCompleted(target, new ImageInfo(bitmap, drawable));
                        } else if (target != null && drawable != null) {
                            show(target, drawable);
                        }
                    }
                });
            }
        });
    }

    private static void show(View target, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (target instanceof ImageView) {
            ((ImageView) target).setImageDrawable(drawable);
        } else {
            target.setBackground(drawable);
        }
    }

    private byte[] read(String url) {
        if (LoadUtil.isFile(url)) {
            return LoadUtil.fileToByteArray(url);
        }
        if (TextUtils.isDigitsOnly(url)) {
            return LoadUtil.drawableToByteArray(mContext.getResources(), url);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            is.close();
            return os.toByteArray();
        } catch (Exception e) {
            SuningLog.e(TAG, "load " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Bitmap decode(byte[] data, int size) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (size > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= size) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
