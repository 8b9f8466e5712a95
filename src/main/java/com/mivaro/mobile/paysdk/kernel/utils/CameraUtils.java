/*
 * Launches the system image picker, the still camera and the video recorder, and copies picked
 * images into the app cache. Capture output goes to a cache subfolder under a name stamped by
 * getyMdhmsStr. Before capture starts, camera access is probed by briefly opening the camera; if
 * the probe fails, a dialog leads to the app's settings page instead. Every launcher first checks
 * that the activity is not destroyed, and results return through the activity's onActivityResult
 * under the request codes used here.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 调用拍照功能的服务
 */
public class CameraUtils {

    /**
     * Request code for the settings page opened from the camera-denied dialog. The other launchers
     * use 11 for video, 12 for photo, and 13 and 14 for the pickers.
     */
    public static final int REQUEST_SETTING_CAMERA_PERMISSION = 10003;
    /**
     * The pattern gives 17 digits: 4 for year, 2 for month, 2 for day, 2 for the 12-hour clock
     * hour, 2 for minute, 2 for second and 3 for millisecond. One instance is shared by every
     * caller.
     */
    static SimpleDateFormat dateyMdhms = new SimpleDateFormat("yyyyMMddhhmmssSSS");

    /**
     * 以文件形式选择照片(点击不弹出框)
     *
     * @param activity
     */
    public static void openFileChooserImpl(Activity activity) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), 13);
        }
    }

    /**
     * 以文件形式选择照片（点击弹出有图库）
     *
     * @param activity
     */
    public static void openShowFileChooserImpl(Activity activity) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            activity.startActivityForResult(chooserIntent, 14);
        }
    }

    /**
     * 启动系统相机(获取返回文件)
     *
     * @param activity
     */
    public static File openShowFileChooserCamera(final Activity activity) {
        // This stays null unless the capture activity is actually started, so a null return means
        // no photo will arrive for request 12.
        File takePhotoFile = null;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            File cameraFile = null;
            String tempPath = activity.getCacheDir() + "//SNEPA/paysdk/h5/";
            File file = new File(tempPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String date = getyMdhmsStr(new Date());
            String fileName = "camera_" + date + ".jpg";
            cameraFile = new File(tempPath, fileName);
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // With EXTRA_OUTPUT set, the camera app writes the full image straight into cameraFile
            // through this content Uri.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(activity, cameraFile));
            // There are three outcomes. If no app handles capture, a toast is shown. If the camera
            // probe fails, the settings dialog is shown. Otherwise capture starts, and only this
            // last case sets the return value.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                if (checkCameraPermission(activity)) {
                    activity.startActivityForResult(takePictureIntent, 12);
                    takePhotoFile = cameraFile;
                } else {
                    CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "无法访问相机", "请在\"设置>权限\"中，设置为打开状态", "取消", null, "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(i, REQUEST_SETTING_CAMERA_PERMISSION);
                        }
                    }, false);
                }

            } else {
                ToastUtil.showMessage("未检测到相机设备");
            }
        }
        return takePhotoFile;
    }

    /**
     * H5调用系统摄像机录影
     *
     * @param
     */
    public static Uri openCameraRecordVideo(final Activity activity) {
        // Unlike the photo launcher, this returns the content Uri rather than the File, and only
        // when recording starts.
        Uri uriResult = null;
        if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
            String tempPath = activity.getCacheDir() + "//SNEPA/paysdk/h5/";
            File file = new File(tempPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String date = getyMdhmsStr(new Date());
            String fileName = "camera_" + date + ".mp4";
            File cameraFile = new File(tempPath, fileName);
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uri = FileUtil.getUriForFile(activity, cameraFile);

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                if (checkCameraPermission(activity)) {
                    // The front-camera and quality extras are added only after the probe succeeds.
                    // The size limit is 20 * 1024 * 1024 = 20,971,520 bytes.
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);//软件打开前置摄像头
                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20 * 1024 * 1024);//文件大小限制
                    activity.startActivityForResult(cameraIntent, 11);
                    uriResult = uri;
                } else {
                    CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "无法访问相机", "请在\"设置>权限\"中，设置为打开状态", "取消", null, "去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(i, REQUEST_SETTING_CAMERA_PERMISSION);
                        }
                    }, false);
                }
            } else {
                ToastUtil.showMessage("未检测到相机设备");
            }
        }
        return uriResult;
    }

    /**
     * 检查相机权限
     *
     * @param activity
     * @return
     */
    private static boolean checkCameraPermission(Activity activity) {
        // The probe opens the default camera. Any exception, such as denied access or a busy
        // camera, leaves the result false. If open returns null without throwing, the result is
        // still true.
        boolean result = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            result = true;
        } catch (Exception e) {
        }
        // The camera is released straight away so that it is free for the capture app launched
        // next.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Decodes the image at fromUri into a Bitmap, saves it in the cache folder under an img_ JPEG
     * name and returns a Uri for the copy. A destroyed activity, a null fromUri or any exception
     * while decoding or saving returns null.
     */
    public static Uri transforBitmapToCache(final Activity activity, Uri fromUri) {
        if (!ActivityLifeCycleUtil.isActivityDestory(activity) && null != fromUri) {
            String tempPath = activity.getCacheDir() + "//SNEPA/paysdk/h5/";
            File file = new File(tempPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String date = getyMdhmsStr(new Date());
            String fileName = tempPath + "img_" + date + ".jpg";
            try {
                Bitmap bitmap = FileUtil.getBitmapFromUri(activity, fromUri);
                return FileUtil.getUriForFile(activity, FileUtil.saveBitmapFile(bitmap, fileName));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getyMdhmsStr(Date date) {
        Date mDate = date;
        // A null date falls back to the current time.
        if (date == null) {
            mDate = new Date();
        }
        return dateyMdhms.format(mDate);
    }
}
