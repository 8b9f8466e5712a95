/*
 * Saves an image into a directory as a PNG file and reports the outcome through SaveImageListener.
 * One overload first loads the image from its address with the shared image loader; the other
 * takes a Bitmap directly. Both create the directory when it is missing, compress and write on an
 * AsyncTask background thread, and deliver the result from onPostExecute on the main thread. A
 * non-empty path means success, and an empty path is passed on every failure.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MeteorCompat {

    private static final String TAG = "MeteorCompat";

    /**
     * Callback shared by both saveImage overloads; success is true exactly when savePath is
     * non-empty.
     */
    public interface SaveImageListener {
        /**
         *
         * @param success 是否保存成功
         * @param imageUrl 图片链接
         * @param savePath 图片本地保存路径
         */
        void onSaveImageResult(boolean success, String imageUrl, String savePath);
    }

    /**
     * 适用SaveImageListener回调返回值支持imageUrl的图片
     */
    public static void saveImage(final Context context, final String imageUrl, final String saveFileDirStr, final SaveImageListener listener) {
        final File saveFileDir = new File(saveFileDirStr);
        // The directory and its parents are created only when missing; if creation fails the
        // listener gets a failure at once on the calling thread and no load or write starts.
        if (saveFileDir.exists() || saveFileDir.mkdirs()) {
            Meteor.with(context).loadImage(imageUrl, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    // A load that yields no bitmap is reported as failure with an empty path.
                    if (imageInfo.getBitmap() == null) {
                        if (listener != null) {
                            listener.onSaveImageResult(false, imageUrl, "");
                        }
                        return;
                    }

                    // With no listener the method stops here, so no file is written.
                    if (listener == null) {
                        return;
                    }

                    // Compression and file writing run off the main thread, with the loaded bitmap
                    // passed as the task argument.
                    new AsyncTask<Bitmap, Void, String>() {
                        @Override
                        protected String doInBackground(Bitmap... objects) {
                            Bitmap bitmap = objects[0];
                            FileOutputStream fos = null;
                            try {
                                int index = imageUrl.lastIndexOf("/");
                                String saveImageName;
                                if (index == -1) {
                                    saveImageName = imageUrl;
                                } else {
                                    saveImageName = imageUrl.substring(index + 1);
                                }
                                File saveFile = new File(saveFileDir, saveImageName);
                                fos = new FileOutputStream(saveFile);
                                // PNG is lossless, so the quality value 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                fos.flush();
                                return saveFile.getAbsolutePath();
                            } catch (Exception e) {
                                if (SuningLog.logEnabled) {
                                    SuningLog.e(TAG + ":saveImage", e);
                                }
                            } finally {
                                if (fos != null)
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        if (SuningLog.logEnabled) {
                                            SuningLog.e(TAG + ":saveImage", e);
                                        }
                                    }
                            }
                            // Reached only after an exception, so the empty path tells
                            // onPostExecute to report failure.
                            return "";
                        }

                        @Override
                        protected void onPostExecute(String path) {
                            super.onPostExecute(path);
                            if (listener != null) {
                                listener.onSaveImageResult(!TextUtils.isEmpty(path), imageUrl, path);
                            }
                        }
                    }.execute(imageInfo.getBitmap());
                }
            });
        } else {
            if (listener != null) {
                listener.onSaveImageResult(false, imageUrl, "");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG + ":saveImage", "save image, make dirs fail : " + saveFileDirStr);
            }
        }
    }

    /**
     * 适用SaveImageListener回调返回值imageUrl为空的图片
     */
    public static void saveImage(final Context context, final Bitmap img, final String saveFileDirStr, final String saveImageName, final SaveImageListener listener) {
        // Same flow as the address-based overload but with no loading step, so the callback's
        // imageUrl is always empty.
        final File saveFileDir = new File(saveFileDirStr);
        if (saveFileDir.exists() || saveFileDir.mkdirs()) {
            new AsyncTask<Bitmap, Void, String>() {
                @Override
                protected String doInBackground(Bitmap... objects) {
                    Bitmap bitmap = objects[0];
                    // A null or recycled bitmap cannot be compressed, so it is reported as failure
                    // before any file is opened.
                    if (bitmap == null || bitmap.isRecycled()) {
                        SuningLog.e(TAG, "bitmap is null or bitmap is recycle");
                        return "";
                    }

                    FileOutputStream fos = null;
                    try {
                        // Without a name the file is called after the current time in milliseconds
                        // plus ".png"; a given name is used as is, and an existing file with it is
                        // overwritten.
                        String saveFileName = TextUtils.isEmpty(saveImageName) ? System.currentTimeMillis() + ".png" : saveImageName;
                        File saveFile = new File(saveFileDir, saveFileName);
                        fos = new FileOutputStream(saveFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        return saveFile.getAbsolutePath();
                    } catch (Exception e) {
                        if (SuningLog.logEnabled) {
                            SuningLog.e(TAG + ":saveImage", e);
                        }
                    } finally {
                        if (fos != null)
                            try {
                                fos.close();
                            } catch (IOException e) {
                                if (SuningLog.logEnabled) {
                                    SuningLog.e(TAG + ":saveImage", e);
                                }
                            }
                    }
                    return "";
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    if (listener != null) {
                        listener.onSaveImageResult(!TextUtils.isEmpty(path), "", path);
                    }
                }
            }.execute(img);
        } else {
            // Directory creation failed, so failure is reported at once on the calling thread with
            // empty address and path.
            if (listener != null) {
                listener.onSaveImageResult(false, "", "");
            }
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG + ":saveImage", "save image, make dirs fail : " + saveFileDirStr);
            }
        }
    }
}
