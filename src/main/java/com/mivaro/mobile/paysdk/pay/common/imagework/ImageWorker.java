package com.mivaro.mobile.paysdk.pay.common.imagework;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyRequestController;

/**
 * 收银台页面的网络图片加载：走 SDK 的请求队列，解码后的图片按地址存在一份共用的内存缓存里
 */
public class ImageWorker extends ImageLoader {

    private static final int CACHE_SIZE = 4 * 1024 * 1024;

    private static BitmapCache sCache;

    public ImageWorker() {
        super(VolleyRequestController.getInstance().getRequestQueue(), getCache());
    }

    private static synchronized BitmapCache getCache() {
        if (sCache == null) {
            sCache = new BitmapCache();
        }
        return sCache;
    }

    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

        BitmapCache() {
            super(CACHE_SIZE);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
