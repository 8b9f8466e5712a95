/*
 * Lets the user pick images through the system document picker and hands back local file copies.
 * onCreate reads the selection type from the intent and launches one of three pickers.
 * onActivityResult routes each request code either to a crop step or to saveImageToSandboxPath,
 * which decodes the picked images on a worker thread and writes them as JPEGs into app-specific
 * storage. Cropping goes through CropImageActivity or the system crop intent, and both write to
 * outPath. The result paths and the cancel paths end in setActivityResult, which posts the outcome
 * on the UI thread and finishes the activity.
 */
package com.mivaro.mobile.albumselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.mivaro.mobile.components.camera.CropImageActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.snbase.SNBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择图片activity,含裁剪
 */
public class SNAlbumSelectActivity extends SNBaseActivity {
    public static final String TAG = "SNAlbumSelectActivity";
    /**
     * Bundle key under which outPath survives activity recreation, so a crop result delivered to a
     * new instance can still find its output file.
     */
    private static final String KEY_OUT_PATH = "album_select_out_path";
    private static final int REQUEST_CODE_ONE_PIC_CROP = 101;
    private static final int REQUEST_CODE_MULTI_PIC_NORMAL = 102;
    private static final int REQUEST_CODE_ONE_PIC_NEED_CROP = 100;
    private static final int REQUEST_CODE_ONE_PIC_NORMAL = 103;
    /**
     * Upper bound applied to max_pic_nub in onCreate.
     */
    private static final int MAX_PIC_NUB = 10;

    private int width;
    private int height;
    /**
     * Target file of the current crop, set by toCrop or createCropIntent and read when
     * REQUEST_CODE_ONE_PIC_CROP returns.
     */
    private String outPath;
    /**
     * Maximum number of picked images that get copied; 6 by default, clamped in onCreate.
     */
    public int max_pic_nub = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first so that outPath is available if the crop result arrives in this recreated
        // instance.
        if (savedInstanceState != null) {
            outPath = savedInstanceState.getString(KEY_OUT_PATH);
        }
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without extras the single uncropped picker is used; width, height and max_pic_nub keep
        // their defaults.
        if (getIntent() == null || getIntent().getExtras() == null) {
            openSystemAlbumWithOnePic();
            return;
        }
        Bundle intentExtras = getIntent().getExtras();
        // Crop size where 0 means unspecified; the output size is only passed to a cropper when
        // both values are above 0.
        width = intentExtras.getInt(ReadMediaUtil.ALBUM_CROP_W, 0);
        height = intentExtras.getInt(ReadMediaUtil.ALBUM_CROP_H, 0);
        int albumSelectType = intentExtras.getInt(ReadMediaUtil.ALBUM_SELECT_TYPE_KEY);

        // Type 1 crops and type 2 allows several images; any other value, including a missing key
        // read as 0, picks one uncropped image.
        if (albumSelectType == ReadMediaUtil.ALBUM_SELECT_TYPE_ONE_PIC_CROP) {
            openSystemAlbumWithOnePicAndCrop();
        } else if (albumSelectType == ReadMediaUtil.ALBUM_SELECT_TYPE_MULTI_PICS) {
            openSystemAlbumWithMultiPic();
        } else {//其余参数类型默认单张照片非裁剪切图片
            openSystemAlbumWithOnePic();
        }
        // The limit is stored after the picker is launched, but it is only read in
        // saveImageToSandboxPath, which runs once a result arrives. Clamp examples: 0 or a
        // negative value becomes 1, 15 becomes 10, and a missing key keeps 6.
        int maxBitmaps = intentExtras.getInt(ReadMediaUtil.ALBUM_SELECT_MAX_NUMBER, max_pic_nub);
        max_pic_nub = maxBitmaps;
        if (maxBitmaps <= 0) { max_pic_nub = 1; } else if (maxBitmaps > MAX_PIC_NUB) { max_pic_nub = MAX_PIC_NUB; }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the pending crop path, which onCreate reads back.
        outState.putString(KEY_OUT_PATH, outPath);
    }

    /**
     * 系统相册一张照片并裁剪
     */
    private void openSystemAlbumWithOnePicAndCrop() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        startActivityForResult(intent, REQUEST_CODE_ONE_PIC_NEED_CROP);
    }

    /**
     * 系统相册多选不裁剪
     */
    private void openSystemAlbumWithMultiPic() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        // With multiple selection the result may come as a single data URI or as a ClipData list;
        // onActivityResult handles both.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//多选
        startActivityForResult(intent, REQUEST_CODE_MULTI_PIC_NORMAL);
    }

    /**
     * 系统相册一张照片不裁剪
     */
    private void openSystemAlbumWithOnePic() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        startActivityForResult(intent, REQUEST_CODE_ONE_PIC_NORMAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or failure from the picker or cropper ends this activity with RESULT_CANCELED
        // through setActivityResult(null).
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ONE_PIC_NORMAL://相册选取一张照片
                    if (data == null) {
                        setActivityResult(null);
                        return;
                    }
                    // The picked image is copied rather than returned as a URI, so the caller
                    // always receives local file paths.
                    Uri resultUri = data.getData();
                    if (resultUri != null) {
                        ArrayList<Uri> resultUriList = new ArrayList<>();
                        resultUriList.add(resultUri);
                        saveImageToSandboxPath(resultUriList);
                    } else {
                        setActivityResult(null);
                    }
                    break;

                case REQUEST_CODE_ONE_PIC_NEED_CROP://相册选取一张照片准备裁剪
                    if (data == null) {
                        setActivityResult(null);
                        return;
                    }
                    toCrop(data);
                    break;

                case REQUEST_CODE_MULTI_PIC_NORMAL://相册选取多张照片
                    if (data == null) {
                        setActivityResult(null);
                        return;
                    }
                    // A single selection may arrive in getData, so it is checked before the
                    // ClipData list.
                    Uri uri = data.getData();
                    if (uri != null) {
                        ArrayList<Uri> uriArrayList = new ArrayList<>();
                        uriArrayList.add(uri);
                        saveImageToSandboxPath(uriArrayList);
                        return;
                    }

                    ClipData clipData = data.getClipData();
                    if (clipData == null) {
                        setActivityResult(null);
                        return;
                    }
                    ArrayList<Uri> uriArrayList = new ArrayList<>();

                    // Every ClipData item is collected here; trimming to max_pic_nub happens in
                    // saveImageToSandboxPath, so 8 items with a limit of 6 copy only the first 6.
                    int count = clipData.getItemCount();
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uriArrayList.add(item.getUri());
                    }
                    saveImageToSandboxPath(uriArrayList);
                    break;

                case REQUEST_CODE_ONE_PIC_CROP://裁剪成功处理onActivityResult结果
                    // The cropper writes to outPath; if no file exists there, the empty list leads
                    // to RESULT_CANCELED.
                    File file = new File(outPath);
                    ArrayList<String> tempPicList = new ArrayList<>();
                    if (file.exists()) {
                        tempPicList.add(outPath);
                    }
                    setActivityResult(tempPicList);
                    break;

                default:
                    break;
            }
        } else {//resultCode != Activity.RESULT_OK
            setActivityResult(null);
        }

    }

    /**
     * crop（剪裁）
     *
     * @param data 获得图片的结果
     */
    private void toCrop(Intent data) {
        //以下机型及 Android 11 以上使用自定义的 Crop 界面，其余使用系统裁剪
        if (Build.MODEL.startsWith("HUAWEI P") || Build.DEVICE.startsWith("hwp")
                || "Nexus 4".equals(Build.MODEL) || "mako".equals(Build.DEVICE)
                || Build.MODEL.startsWith("Coolpad") || Build.MODEL.contains("360")
                || Build.MODEL.equals("SM-G9608") || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
            // This is the custom cropper branch: it gets the picked image, a 1:1 aspect ratio, an
            // optional fixed output size and an output URI.
            Uri sourceUri = data.getData();
            Intent intentCrop = new Intent(SNAlbumSelectActivity.this, CropImageActivity.class);
            intentCrop.setData(sourceUri);
            //aspect宽高比例
            intentCrop.putExtra("aspectX", 1);
            intentCrop.putExtra("aspectY", 1);
            if (width > 0 && height > 0) {
                intentCrop.putExtra("outputX", width);
                intentCrop.putExtra("outputY", height);
            }
            // Timestamped file in app-specific Downloads storage; the path is kept in outPath for
            // the crop result.
            outPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +
                    "/" + System.currentTimeMillis() + ".png";
            Uri outUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(outPath));
            } else {
                outUri = Uri.fromFile(new File(outPath));
            }
            intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intentCrop, REQUEST_CODE_ONE_PIC_CROP);
        } else {

            // On other devices the system crop action built by createCropIntent is used, and it
            // also sets outPath.
            startActivityForResult(createCropIntent(data), REQUEST_CODE_ONE_PIC_CROP);
        }
    }

    /**
     * 结果统一回调处理
     */
    public void setActivityResult(ArrayList<String> resultUriList) {//toUI
        // Called from the worker thread in saveImageToSandboxPath as well as from the UI thread,
        // so the result and finish are always posted to the UI thread. A null or empty list means
        // RESULT_CANCELED; otherwise the absolute paths go under ALBUM_RESULT_URI_LIST_KEY.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();
                Intent result = new Intent();
                if (resultUriList == null || resultUriList.isEmpty()) {
                    setResult(Activity.RESULT_CANCELED, result);
                    finish();
                } else {
                    result.putStringArrayListExtra(ReadMediaUtil.ALBUM_RESULT_URI_LIST_KEY, resultUriList);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        });
    }


    /**
     * 通过uri转为沙盒路径，返回沙盒路径列表，结果通过setActivityResults返回
     *
     * @param resultUriList 多张图片列表的数据，最多处理max_pic_nub张
     */
    private void saveImageToSandboxPath(ArrayList<Uri> resultUriList) {
        // Empty input cancels at once without starting a thread.
        if (resultUriList == null || resultUriList.isEmpty()) {
            setActivityResult(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> filePathList = new ArrayList<>();
                // Caps the work at max_pic_nub; for example, 3 URIs with a limit of 6 process all
                // 3.
                int minSize = Math.min(resultUriList.size(), max_pic_nub);
                for (int i = 0; i < minSize; i++) {
                    Uri uri = resultUriList.get(i);
                    if (uri == null) {
                        continue;
                    }
                    Bitmap bitmap = null;
                    try {
                        // The full bitmap is decoded here on the worker thread; a failed decode
                        // only skips this image.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    } catch (IOException e) {
                        SuningLog.e(TAG, "get bitmap error:" + e.getMessage());
                    }
                    if (bitmap == null) { continue; }

                    // The index is appended after the millisecond time, so two images saved in the
                    // same millisecond get different candidate names.
                    String curTime = "SN_img" + System.currentTimeMillis() + i + ".jpg";
                    // The name from AlbumUtil.getMediaSaveName is prefixed with "/", and
                    // fileSaveToInside reduces it to its last path component.
                    String mediaSaveName = "/" + AlbumUtil.getMediaSaveName(SNAlbumSelectActivity.this, uri, curTime);
                    String localPath = fileSaveToInside(SNAlbumSelectActivity.this, mediaSaveName, bitmap);
                    if (!TextUtils.isEmpty(localPath)) {
                        filePathList.add(localPath);
                    }
                }
                //结果通过setActivityResults返回
                setActivityResult(filePathList);
            }
        }).start();
        // This runs after the thread starts. The hide in setActivityResult is posted to the UI
        // thread, so it runs only after this method returns.
        showLoadingView();
    }

    /**
     * 保存图片到沙盒路径
     *
     * @param context
     * @param fileName
     * @param bitmap
     * @return
     */
    public String fileSaveToInside(Context context, String fileName, Bitmap bitmap) {
        File file;
        boolean dirExists;
        FileOutputStream fos = null;
        String filePath = null;
        try {
            // Images go to the app-specific external Pictures directory; any exception here is
            // logged and leads to a null return.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            //不存在就创建一个
            dirExists = dir.exists();
            if (!dirExists) {
                // mkdir creates only the last directory level; if it fails, nothing is written and
                // null is returned.
                dirExists = dir.mkdir();
            }
            if (dirExists) {
                file = new File(dir, baseName(fileName));
                fos = new FileOutputStream(file);
                // Saved as JPEG at quality 100, whatever the source format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                filePath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "save file error:" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, "close FileOutputStream error:" + e.getMessage());
                }
            }
        }
        // Null on any failure, and the caller then drops that image from the result list.
        return filePath;
    }

    private static String baseName(String fileName) throws IOException {
        // Keeps only the last path component, so "/a/b.jpg" becomes "b.jpg"; a name of "/", "." or
        // ".." is rejected with IOException.
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IOException("invalid file name: " + fileName);
        }
        return name;
    }

    /**
     * 创建一个调向系统裁剪的intent
     */
    private Intent createCropIntent(Intent intent) {
        Uri sourceUri = intent.getData();
        // Same timestamped output file scheme as the custom cropper, stored in outPath for
        // REQUEST_CODE_ONE_PIC_CROP.
        outPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() +
                "/" + System.currentTimeMillis() + ".png";
        Uri outUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(outPath));
        } else {
            outUri = Uri.fromFile(new File(outPath));
        }
        // Implicit crop action; grantUriPermission may turn it into an explicit intent for a
        // resolved handler.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(sourceUri, "image/*");
        //进行裁剪 return-data=true 直接返回裁剪的图片，false直接返回裁剪的图片在URL中
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        cropIntent.putExtra("crop", "true");
        if (width > 0 && height > 0) {
            cropIntent.putExtra("outputX", width);
            cropIntent.putExtra("outputY", height);
        }
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // The cropping app needs write access to the output URI, because a FileProvider URI is not
        // readable by other apps without a grant.
        grantUriPermission(this, cropIntent, outUri);
        return cropIntent;
    }

    /**
     * 赋予裁剪文件权限
     *
     * @param context
     * @param intent
     * @param uri
     */
    private void grantUriPermission(Context context, Intent intent, Uri uri) {
        // setFlags replaces any existing flags on the intent with these two.
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        intent.setFlags(flag);
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }
        // Lists the activities that can handle the crop action; each is granted read and write
        // access to the output URI.
        @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            try {
                context.grantUriPermission(packageName, uri, flag);
            } catch (Exception e) {
                SuningLog.e(TAG, "grantUriPermission e == " + e);
                continue;
            }
            // Each successful grant makes the intent explicit for that handler, so with several
            // handlers the last one granted is started. Failed grants leave the intent unchanged,
            // and with no handler it stays implicit.
            intent.setAction(null);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
        }
    }

    /**
     * 是否开启 统计
     *
     * @return
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        // Page statistics are turned off for this screen, and no statistics title is given.
        return false;
    }

    /**
     * 返回 统计编码
     *
     * @return
     */
    @Override
    public String getStatisticsTitle() {
        return null;
    }
}
