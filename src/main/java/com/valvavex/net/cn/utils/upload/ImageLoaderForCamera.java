package com.valvavex.net.cn.utils.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads local pictures as thumbnails on the pool threads: a memory cache keyed by file path and
 * requested size, and thumbnail files in the folder given to init. Results are delivered on the
 * main thread, only to a view whose latest request was that path.
 */
public class ImageLoaderForCamera {
    private LruCache<String, Bitmap> mLruCache;
    private File mCacheDir;
    private final Map<ImageView, String> mRequests = new WeakHashMap<ImageView, String>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mClosed = false;

    public interface OnLoadCompleteListener {
        void onLoadComplete(Bitmap bitmap, View view, String url, ImageLoadedParams loadedParams);
    }

    public void init(Context context, String cachePath, String folderName) {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        File base = TextUtils.isEmpty(cachePath) ? context.getCacheDir() : new File(cachePath);
        mCacheDir = new File(base, folderName);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        mClosed = false;
    }

    public boolean isExistInLruCahe(String path) {
        return path != null && mLruCache != null && mLruCache.get(path) != null;
    }

    /**
     * Whether the picture of this path is cached at this requested size.
     */
    public boolean isExistInLruCahe(String path, int reqWidth, int reqHeight) {
        return isExistInLruCahe(path + "_" + reqWidth + "x" + reqHeight);
    }

    /**
     * Shows the cached picture at once; else shows the placeholder and decodes the file on a pool
     * thread. Without a listener the picture is set on the view.
     */
    public void loadImage(final ImageView imageView, final String path, int defaultResId,
                          final int reqWidth, final int reqHeight, final OnLoadCompleteListener listener) {
        if (imageView == null) {
            return;
        }
        synchronized (mRequests) {
            mRequests.put(imageView, path);
        }
        final String key = path + "_" + reqWidth + "x" + reqHeight;
        Bitmap cached = isExistInLruCahe(key) ? mLruCache.get(key) : null;
        if (cached != null) {
            deliver(imageView, path, cached, reqWidth, reqHeight, listener);
            return;
        }
        imageView.setImageResource(defaultResId);
        if (TextUtils.isEmpty(path) || mClosed || mLruCache == null) {
            return;
        }
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeThumbnail(path, reqWidth, reqHeight);
                if (bitmap == null || mClosed) {
                    return;
                }
                mLruCache.put(key, bitmap);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mRequests) {
                            if (mClosed || !path.equals(mRequests.get(imageView))) {
                                return;
                            }
                        }
                        deliver(imageView, path, bitmap, reqWidth, reqHeight, listener);
                    }
                });
            }
        });
    }

    private void deliver(ImageView imageView, String path, Bitmap bitmap, int reqWidth, int reqHeight,
                         OnLoadCompleteListener listener) {
        if (listener != null) {
            listener.onLoadComplete(bitmap, imageView, path, new ImageLoadedParams(reqWidth, reqHeight));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private Bitmap decodeThumbnail(String path, int reqWidth, int reqHeight) {
        File thumb = mCacheDir == null ? null
                : new File(mCacheDir, "thumb_" + Integer.toHexString(path.hashCode()) + "_" + reqWidth + "x" + reqHeight);
        if (thumb != null && thumb.exists() && thumb.lastModified() >= new File(path).lastModified()) {
            Bitmap bitmap = BitmapFactory.decodeFile(thumb.getAbsolutePath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, reqWidth, reqHeight);
        if (bitmap != null && thumb != null) {
            try {
                FileOutputStream fos = new FileOutputStream(thumb);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
            } catch (Exception e) {
                thumb.delete();
            }
        }
        return bitmap;
    }

    /**
     * Stops the loader: loads still running deliver nothing and no new decode starts.
     */
    public void close() {
        mClosed = true;
        synchronized (mRequests) {
            mRequests.clear();
        }
    }

    /**
     * Drops the pictures held in memory.
     */
    public void destory() {
        if (mLruCache != null) {
            mLruCache.evictAll();
        }
    }
}
