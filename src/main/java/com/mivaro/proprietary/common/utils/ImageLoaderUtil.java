/*
 * Loads image URLs into Fresco drawee views and later evicts them from Fresco's caches. Views can
 * be circle-cropped, resized from the decoded image's size, or have that size reported to a
 * callback. The overloads that take a classTag record each URL in the static cacheMap under that
 * tag. clearCaches(classTag) later evicts from memory only the URLs recorded under that tag, and
 * clearAllCaches empties the whole memory cache and drops the map. Every controller-based load
 * reuses the view's old controller and acts in onFinalImageSet, which runs once the image has been
 * decoded and set.
 */
package com.mivaro.proprietary.common.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.photodraweeview.PhotoDraweeView;

public class ImageLoaderUtil {
    /**
     * Maps a caller-chosen tag to the set of URLs loaded under it. It is null until first use and
     * again after clearAllCaches, and putUriToCacheMap creates it lazily.
     */
    private static Map<String, Set<String>> cacheMap;

    /**
     * In both branches the map ends up empty and non-null. When it still holds entries, the same
     * HashMap instance is cleared rather than replaced.
     */
    public static void initImageCacheMap() {
        if (cacheMap == null || cacheMap.isEmpty()) {
            cacheMap = new HashMap<>();
        } else {
            cacheMap.clear();
        }
    }

    /**
     * An empty or null tag or URL records nothing. Because the set removes duplicates, loading one
     * URL twice under the same tag keeps a single entry.
     */
    private static void putUriToCacheMap(String classTag, String url) {
        if (TextUtils.isEmpty(classTag) || TextUtils.isEmpty(url)) {
            return;
        }
        // The map can be null here because clearAllCaches nulls it, so it is recreated before use.
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        Set<String> set;
        if (cacheMap.containsKey(classTag)) {
            set = cacheMap.get(classTag);
        } else {
            set = new HashSet<>();
            cacheMap.put(classTag, set);
        }
        set.add(url);
    }

    private static ImagePipeline getImagePipeline() {
        return Fresco.getImagePipeline();
    }

    /**
     * 加载图片
     *
     * @param url
     * @param simpleDraweeView
     */
    public static void display(String url, SimpleDraweeView simpleDraweeView, boolean round) {
        // An empty URL or a null view returns without touching the view, so whatever image it
        // showed stays in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        // When the view has no hierarchy, a default one is built from the application resources,
        // so the rounding below has a hierarchy to configure.
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
        // With round false, the hierarchy's existing rounding params are left untouched, so a view
        // that was made circular earlier stays circular.
        if (round) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            hierarchy.setRoundingParams(roundingParams);
        }
        // setImageURI lets the view build its own controller, so this overload attaches no
        // listener.
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    /**
     * The view must be non-null, because getController is called on it before anything is checked.
     * The URL is also not checked for emptiness.
     */
    public static void loadPhotoDraweeView(String url, final PhotoDraweeView mPhotoDraweeView) {

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(url);
        // Handing over the old controller lets Fresco reuse it for the new request instead of
        // creating another one.
        controllerBuilder.setOldController(mPhotoDraweeView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                // Passes the decoded size to the zoomable view, which needs it for scaling; a
                // 1080x1920 image calls update(1080, 1920).
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        mPhotoDraweeView.setController(controllerBuilder.build());
    }

    /**
     * Reports the decoded width and height through listener once the final image is set. With a
     * null listener the image still loads and nothing is reported.
     */
    public static void display(String url, SimpleDraweeView simpleDraweeView, final OnImageSizeListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (listener != null && imageInfo != null) {
                    listener.onImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        // A default hierarchy is set only when the view has none, so an existing hierarchy and its
        // rounding are kept.
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    /**
     * Fixes the view width to dstWidth and derives the height from the decoded aspect ratio. The
     * view's layout params are edited in place and then reassigned, so the view lays itself out
     * again with the new values.
     */
    public static void displayByDstWidth(String url, final SimpleDraweeView simpleDraweeView, final int dstWidth) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                int imgWidth = imageInfo.getWidth();
                int imgHeight = imageInfo.getHeight();

                ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
                lp.width = dstWidth;
                // Integer arithmetic truncates the result: an 800x600 image with dstWidth 400
                // gives 400*600/800 = 300, and a 3x1000 image with dstWidth 100 gives 33333.
                lp.height = dstWidth * imgHeight / imgWidth;
                simpleDraweeView.setLayoutParams(lp);
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    /**
     * Ignores the decoded size and forces both dimensions. The resize happens only after the image
     * is set, so the view keeps its previous size while the load is running.
     */
    public static void displayByDstWidthAndHeight(String url, final SimpleDraweeView simpleDraweeView, final int dstWidth, final int dstHeight) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
                lp.width = dstWidth;
                lp.height = dstHeight;
                simpleDraweeView.setLayoutParams(lp);
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    /**
     * 根据url获取图片缓存文件
     *
     * @param url
     * @return
     */
    public static File getImageFileFromUri(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // Builds a cache key for the URL with Fresco's default key factory and looks it up in the
        // main disk file cache. A miss returns null; a hit is cast to FileBinaryResource and its
        // backing file is returned.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getBitmapCacheKey(imageRequest, ImageLoaderUtil.class);
        FileBinaryResource fileBinaryResource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
        if (fileBinaryResource == null) {
            return null;
        }
        return fileBinaryResource.getFile();
    }

    /**
     * Works like the untagged version, but first records the URL under classTag so
     * clearCaches(classTag) can evict it. The URL is recorded before the load starts, whether or
     * not the load later succeeds.
     */
    public static void displayByDstWidth(String url, final SimpleDraweeView simpleDraweeView, final int dstWidth, String classTag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        putUriToCacheMap(classTag, url);
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                int imgWidth = imageInfo.getWidth();
                int imgHeight = imageInfo.getHeight();

                ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
                lp.width = dstWidth;
                lp.height = dstWidth * imgHeight / imgWidth;
                simpleDraweeView.setLayoutParams(lp);
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    /**
     * Works like the untagged width-and-height version, and also records the URL under classTag
     * before loading.
     */
    public static void displayByDstWidthAndHeight(String url, final SimpleDraweeView simpleDraweeView, final int dstWidth, final int dstHeight, String classTag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        putUriToCacheMap(classTag, url);
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);

                ViewGroup.LayoutParams lp = simpleDraweeView.getLayoutParams();
                lp.width = dstWidth;
                lp.height = dstHeight;
                simpleDraweeView.setLayoutParams(lp);
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    public static void display(String url, SimpleDraweeView simpleDraweeView, boolean round, String classTag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        // The URL is recorded only after the empty-URL and null-view checks have passed. The
        // rounding and loading steps below match the untagged overload.
        putUriToCacheMap(classTag, url);
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        if (hierarchy == null) {
            hierarchy = new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build();
            simpleDraweeView.setHierarchy(hierarchy);
        }
        if (round) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            hierarchy.setRoundingParams(roundingParams);
        }
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    public static void loadPhotoDraweeView(String url, final PhotoDraweeView mPhotoDraweeView, String classTag) {
        // Records the URL before anything else runs. An empty URL is skipped by putUriToCacheMap
        // but is still handed to the builder.
        putUriToCacheMap(classTag, url);
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setUri(url);
        controllerBuilder.setOldController(mPhotoDraweeView.getController());
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        mPhotoDraweeView.setController(controllerBuilder.build());
    }

    public static void display(String url, SimpleDraweeView simpleDraweeView, final OnImageSizeListener listener, String classTag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (simpleDraweeView == null) {
            return;
        }
        // Records the URL under classTag, then loads exactly like the untagged listener overload.
        putUriToCacheMap(classTag, url);
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                if (listener != null && imageInfo != null) {
                    listener.onImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        };
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setOldController(simpleDraweeView.getController())
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        if (simpleDraweeView.getHierarchy() == null) {
            simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(BaseApplication.getInstance().getResources()).build());
        }
        simpleDraweeView.setController(controller);

    }

    /**
     * 清除图片缓存
     *
     * @param imgUri
     */
    public static void deleteCache(String imgUri) {
        // evictFromCache removes the URI from Fresco's memory and disk caches. The clearCaches
        // overloads touch only the memory caches.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        if (imagePipeline != null) {
            imagePipeline.evictFromCache(Uri.parse(imgUri));
        }
    }

    /**
     * 清除图片缓存
     *
     * @param imgUris
     */
    public static void clearCaches(List<String> imgUris) {
        // A null or empty list does nothing. Otherwise each entry is evicted from memory only, and
        // the caller's list is then emptied.
        if (imgUris == null || imgUris.isEmpty()) {
            return;
        }
        ImagePipeline imagePipeline = ImageLoaderUtil.getImagePipeline();
        if (imagePipeline != null) {
            for (int i = 0; i < imgUris.size(); i++) {
                imagePipeline.evictFromMemoryCache(Uri.parse(imgUris.get(i)));
            }
            // The list is emptied only when a pipeline was obtained, so without one the entries
            // stay in it.
            imgUris.clear();
        }
    }

    /**
     * 清除图片缓存
     *
     * @param imgUris
     */
    public static void clearCaches(Set<String> imgUris) {
        // When given a set taken from cacheMap, this empties that set in place, so the tag stays
        // mapped to an empty set.
        if (imgUris == null || imgUris.isEmpty()) {
            return;
        }
        ImagePipeline imagePipeline = ImageLoaderUtil.getImagePipeline();
        if (imagePipeline != null && imgUris != null) {
            for (Iterator<String> iterator = imgUris.iterator(); iterator != null && iterator.hasNext(); ) {
                imagePipeline.evictFromMemoryCache(Uri.parse(iterator.next()));
            }
            imgUris.clear();
        }
    }

    public static void clearCaches(String classTag) {
        // A blank tag, or the literal text "null" in any case, is ignored. An unknown tag looks up
        // null, which the set overload rejects. For example, tag "Home" holding {a, b} evicts a
        // and b from memory and leaves "Home" mapped to {}.
        if (!TextUtils.isEmpty(classTag) && !"null".equalsIgnoreCase(classTag)) {
            if (cacheMap != null) {
                clearCaches(cacheMap.get(classTag));
            }
        }
    }

    /***
     * 清除缓存 清除所有cacheMap
     */
    public static void clearAllCaches() {
        // Clears every image from the memory caches, not just the tagged ones, and then discards
        // the map. The next tagged load creates a new map.
        getImagePipeline().clearMemoryCaches();
        if (cacheMap != null) {
            cacheMap.clear();
            cacheMap = null;
        }
    }


    /**
     * Receives the decoded width and height of the image, in pixels, from the display overloads
     * that take a listener.
     */
    @FunctionalInterface
    public interface OnImageSizeListener {
        void onImageSize(int w, int h);
    }
}
