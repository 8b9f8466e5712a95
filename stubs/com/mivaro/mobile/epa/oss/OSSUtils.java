// Stand-in for the epa OSS module, which uploads images to the payment company's cloud object storage (can't be had here).
// An upload keeps the bytes in memory under a new object key ("<bucket>/<uuid><suffix>", bucket "fviss" when none is given)
// and reports, on the main thread, the object key of each named image; images and suffixes are paired in order, and an
// empty image or a missing suffix fails the whole upload.
package com.mivaro.mobile.epa.oss;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OSSUtils {

    public interface IOSSSuccess {
        /** image name -> object key */
        void success(Map<String, String> objectKeys);
    }

    public interface IFail {
        void fail(String message);
    }

    private static final OSSUtils INSTANCE = new OSSUtils();
    private final Map<String, byte[]> mStored = new HashMap<>();

    public static OSSUtils getInstance() {
        return INSTANCE;
    }

    public void fvissOssUpload(List<String> fileSuffix, Map<String, byte[]> images, final IOSSSuccess success,
            final IFail fail, String bucketName) {
        final Map<String, String> keys = new HashMap<>();
        String failure = null;
        Iterator<String> suffixes = fileSuffix.iterator();
        for (Map.Entry<String, byte[]> image : images.entrySet()) {
            if (image.getValue() == null || image.getValue().length == 0 || !suffixes.hasNext()) {
                failure = "upload failed: " + image.getKey();
                break;
            }
            String key = (bucketName == null ? "fviss" : bucketName) + "/" + UUID.randomUUID() + suffixes.next();
            synchronized (mStored) {
                mStored.put(key, image.getValue());
            }
            keys.put(image.getKey(), key);
        }
        final String message = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    success.success(keys);
                } else if (fail != null) {
                    fail.fail(message);
                }
            }
        });
    }
}
