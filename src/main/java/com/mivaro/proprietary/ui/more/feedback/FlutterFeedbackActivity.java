/*
 * Hosts a Flutter feedback page and links it to native features over one MethodChannel. Dart can
 * close the page, open the image picker, or report that it is ready, and native code then pushes
 * customer, device and app details back as a JSON string. Picking camera or gallery goes through a
 * PrivacyGrantManager permission dialog, and once access is granted grantPermissionOver starts a
 * camera capture or PictureSelectActivity. onActivityResult turns the outcome into PictureModel
 * entries and uploads them with CompressUploadTask, whose callbacks post to mHandler, which
 * returns the uploaded image string to Flutter. onCamera and onGallery set permissionName and
 * selectTakePhone, which the dialog listener reads later, and mTakePicName is mirrored in shared
 * preferences.
 */
package com.mivaro.proprietary.ui.more.feedback;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CompressUploadTask;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生和Flutter容器交互类，意见反馈Flutter容器
 */
public class FlutterFeedbackActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler, ImagePickerDialogFragment.PickerListener {

    /**
     * Created in processLogic, so it is null before that point, which is why onDestroy checks it.
     */
    private MethodChannel methodChannel;
    /**
     * The Dart side must open a channel with exactly this name, and call or handle the method
     * names below, for any call to arrive.
     */
    private static final String CHANNEL_NAME = "proprietary.flutter.io/method/more/feedback_page";
    private static final String METHOD_FINISH = "proprietary.flutter.io/method/more/feedback/finishActivity";
    private static final String METHOD_PICKER_IMAGE = "proprietary.flutter.io/method/more/feedback/pickerImage";
    private static final String METHOD_PICKER_IMAGE_RESULT = "proprietary.flutter.io/method/more/feedback/pickerImageResult";
    private static final String FEEDBACK_INIT_CONTENT = "proprietary.flutter.io/method/more/feedback/initContent";
    private static final String FEEDBACK_PAGE_IS_READY = "proprietary.flutter.io/method/more/feedback/pageIsReady";
    /**
     * onCamera and onGallery read indexes 0 to 3 of these arrays, so each resource array needs at
     * least four entries.
     */
    private String[] mCameraArray;
    private String[] mGalleryArray;
    /**
     * Set the first time takePicture finds external storage mounted, then reused for later
     * captures.
     */
    private String mCameraFolder;
    /**
     * Full path the camera app is asked to write to; also kept under TEMP_PIC_PATH so it can be
     * recovered.
     */
    private String mTakePicName;
    private PrivacyGrantManager.NotifyListenterImpl notifyListener;
    /**
     * Decides what grantPermissionOver does: CAMERA starts a capture, READ_EXTERNAL_STORAGE opens
     * the album, and any other value does nothing.
     */
    private String permissionName;
    private PrivacyGrantManager mManager;
    /**
     * The camera path requests both entries; the gallery path requests only permissionName.
     */
    private String[] permissionArray = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //选中的操作
    private boolean selectTakePhone;
    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_TAKE_PICTURE = 2;

    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_349));
        mCameraArray = getResources().getStringArray(R.array.cart3_camera_permission_array);
        mGalleryArray = getResources().getStringArray(R.array.cart2_galley_permission_array);
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME);
        // The dialog listener is passed in here, so its callbacks drive the follow-up after each
        // permission prompt.
        mManager = new PrivacyGrantManager(this, mDialogListener);
        notifyListener = mManager.new NotifyListenterImpl();
        // Registered last so that any Dart call finds the arrays, manager and listener already
        // set.
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        if (methodChannel != null) {
            // Unregisters the handler so the engine stops sending calls to a destroyed activity.
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                /* 原生框架先注册了Dart宿主环境需回调的方法句柄（Handler）对象，
                 * 当Dart宿主环境需要回调到Android原生平台时，可直接触发Handler处理，实现对应方法，
                 * 最终完成了Dart环境-->Android原生环境的通信
                 */
        switch (call.method) {
            // No branch replies through result, and method names not listed here are ignored.
            case METHOD_FINISH:
                finish();
                break;
            case METHOD_PICKER_IMAGE:
                showPickerImage();
                break;
            // Init data is sent only after Dart reports the page is ready, so its handler for
            // FEEDBACK_INIT_CONTENT is already in place.
            case FEEDBACK_PAGE_IS_READY:
                initContent();
                break;
        }
    }

    private void showPickerImage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ImagePickerDialogFragment dialogFragment = new ImagePickerDialogFragment();
        dialogFragment.setPickerListener(this);
        transaction.add(dialogFragment, "imagePickerDialogFragment");
        // commitAllowingStateLoss still shows the dialog after the activity state is saved, where
        // commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化页面所需数据
     */
    private void initContent() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Falls back to an empty string when no user is stored.
            jsonObject.put("custNo", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
            jsonObject.put("custDevice", DeviceUtil.getOdin(FlutterFeedbackActivity.this));
            jsonObject.put("phoneModel", DeviceUtil.getPhoneModel());
            jsonObject.put("appVersion", ApkUtil.getVersionName(FlutterFeedbackActivity.this));
            // Sent as a JSON string rather than a map, so the Dart side has to decode it.
            methodChannel.invokeMethod(FEEDBACK_INIT_CONTENT, jsonObject.toString());
        } catch (JSONException e) {
            // On a JSONException nothing is sent to Flutter.
            e.printStackTrace();
        }
    }

    /*相机*/

    @Override
    public void onCamera() {
        selectTakePhone = true;
        permissionName = Manifest.permission.CAMERA;
        // The four array strings become the texts of the permission explanation dialog.
        notifyListener.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2], mCameraArray[3]);
        // Passes the whole array, so the camera path asks for storage write access as well as the
        // camera.
        grantPermission(mManager, getClass().getSimpleName(), "feedback", permissionArray, notifyListener);
    }

    /*相册*/

    @Override
    public void onGallery() {
        selectTakePhone = false;
        permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
        notifyListener.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2], mGalleryArray[3]);
        // Only the single read permission is requested for the album.
        grantPermission(mManager, getClass().getSimpleName(), "feedback", permissionName, notifyListener);
    }

    private void takePicture() {

        if (mCameraFolder == null) {
            // 获取外部存储卡可用状态
            String sdState = Environment.getExternalStorageState();
            // If storage is not mounted the folder stays null and the check runs again on the next
            // attempt.
            if (!sdState.equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.show(getApplicationContext(), R.string.toast_sdcard_not_avilable);
                return;
            }
            mCameraFolder = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        }
        File createFile = new File(mCameraFolder, "");
        if (!createFile.exists()) {
            // The mkdirs result is not checked; canWrite below decides whether capture goes ahead.
            createFile.mkdirs();
        }
        if (createFile.canWrite()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is "IMG", the current millisecond time and ".jpg", e.g. mCameraFolder +
            // "/IMG1234567890123.jpg".
            mTakePicName = mCameraFolder + "/" + "IMG" + System.currentTimeMillis() + ".jpg";
            File file = new File(mTakePicName);
            // Persisted so that a recreated activity can still find the file when the camera
            // result comes back.
            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH, mTakePicName);
            Uri uri;
            //android7.0要改用fileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            // With no URI the camera is not started and the user gets no message.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            ToastUtils.show(this, R.string.toast_sdcard_not_writable);

        }
    }


    ///////////////////////////////////////////////////////////////////////////
// Application Request Permission Callback
///////////////////////////////////////////////////////////////////////////

    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager.PermissionDialogListener() {

        @Override
        public void selectAgree(int position) {
            // 3、4：申请权限；5：跳转应用详情设置；6：权限已授予
            switch (position) {
                // Both request paths use the same request code, 1011.
                case 3:
                case 4:
                    if (selectTakePhone) {
                        BaseApplication.startRequestPermision(FlutterFeedbackActivity.this, permissionArray, 1011);
                    } else {
                        BaseApplication.startRequestPermision(FlutterFeedbackActivity.this, permissionName, 1011);
                    }
                    break;
                case 5:
                    // Opens this app's system details screen so the user can switch the permission
                    // on by hand.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                    break;
                case 6:
                    grantPermissionOver();
                    break;
            }
        }

        // A refusal does nothing further; the picker dialog has already been dismissed.
        @Override
        public void selectDeny(int position) {
        }

        @Override
        public void grantPermissionOver() {
            if (Manifest.permission.CAMERA.equals(permissionName)) {
                takePicture();
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
                selectAlbum();
            }
        }

        @Override
        public void switchClosed() {
            // Camera path: the loop stops at the first permission not yet granted and requests the
            // whole array, e.g. CAMERA granted but storage write not, so both are requested again;
            // only when every permission is granted does it proceed.
            if (selectTakePhone) {
                boolean isOpenPermission = false;
                for (int i = 0; i < permissionArray.length; i++) {
                    if (!BaseApplication.checkPermission(FlutterFeedbackActivity.this, permissionArray[i])) {
                        BaseApplication.startRequestPermision(FlutterFeedbackActivity.this, permissionArray, 1011);
                        isOpenPermission = true;
                        break;
                    }
                }
                if (!isOpenPermission) {
                    grantPermissionOver();
                }
            } else {
                // Gallery path: checks the single permission and either proceeds or requests it.
                if (BaseApplication.checkPermission(FlutterFeedbackActivity.this, permissionName)) {
                    grantPermissionOver();
                } else {
                    BaseApplication.startRequestPermision(FlutterFeedbackActivity.this, permissionName, 1011);
                }
            }
        }
    };

    // 拍照temp路径
    private static final String TEMP_PIC_PATH = "tempPicPath";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a cancelled pick is caught by null data or an empty list.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                ArrayList<PictureModel> selectedPic = data.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
                if (selectedPic == null || selectedPic.isEmpty()) {
                    return;
                } else {
                    // Only the first entry gets the upload URL, type and file flag, but the whole
                    // list is passed to uploadPicToNet.
                    PictureModel pictureModel = selectedPic.get(0);
                    pictureModel.setTargetUpLoadPath(SuningUrl.getInstance().uploadFeedbackImgUrl);
                    pictureModel.setFilePath(selectedPic.get(0).getFilePath());
                    pictureModel.setMineType(1);
                    pictureModel.setFile(true);
                    uploadPicToNet(selectedPic);
                }

            }
        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            // After recreation the field is empty, so the path saved in takePicture is read back.
            if (mTakePicName == null || TextUtils.isEmpty(mTakePicName)) {
                mTakePicName = ZSGlobleData.getInstance().getmSharePref().getString(TEMP_PIC_PATH, "");
            }
            File imgFile = new File(mTakePicName);
            // The saved path is cleared before the existence check, so it is not reused by a later
            // result.
            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH, "");
            // If the capture was cancelled the camera wrote no file, so nothing is uploaded.
            if (imgFile.exists()) {
                ArrayList<PictureModel> selectedPic = new ArrayList<>();
                Uri uri = Uri.fromFile(imgFile);
                PictureModel pictureModel = new PictureModel();
                pictureModel.setTargetUpLoadPath(SuningUrl.getInstance().uploadFeedbackImgUrl);
                pictureModel.setFilePath(uri.getPath());
                pictureModel.setMineType(1);
                pictureModel.setFile(true);
                selectedPic.add(pictureModel);
                uploadPicToNet(selectedPic);
            }
        }
    }

    /**
     * 相册选择
     */
    private void selectAlbum() {
        Intent intent = new Intent(this, PictureSelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 上传图片
     *
     * @param mPicturesList 上传的图片实体
     */
    public void uploadPicToNet(ArrayList<PictureModel> mPicturesList) {
        // When offline, only a toast is shown: no progress dialog, no upload.
        if (NetworkUtil.isNetworkConnected(this)) {
            // The progress dialog is closed in mHandler when the success or failure message
            // arrives.
            showProgressDialog("", true);
            new CompressUploadTask(mPicturesList, false, null, true).start(new CompressUploadTask.OnCompressUploadListener() {
                // Only onFeedbackSuccess and onFail are acted on; the other callbacks are left
                // empty.
                @Override
                public void onSuccess() {
                }

                @Override
                public void onProgress(int mUploadCount, int mTotalCount, int mFailCount) {

                }

                @Override
                public void onFeedbackSuccess(String imageString) {
                    // Results go through mHandler so that the dialog, channel and toast calls run
                    // on that handler's looper thread.
                    Message msg = Message.obtain();
                    msg.what = ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS;
                    msg.obj = imageString;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onCart2Success(UploadBean uploadBean) {

                }

                @Override
                public void onFail(String msg) {
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_FAIL);
                }
            });

        } else {
            ToastUtils.show(FlutterFeedbackActivity.this, R.string.net_error_check_net_set);
        }
    }


    /**
     * Built during field initialisation, so it is bound to the looper of the thread that creates
     * the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress dialog is closed for every message, including unknown ones.
            closeProgressDialog();
            switch (msg.what) {
                case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_SUCCESS:
                    // A non-String payload closes the dialog but sends nothing to Flutter and
                    // shows no toast.
                    if (msg.obj instanceof String) {
                        String result = (String) msg.obj;
                        // The upload task's string is passed to Dart unchanged.
                        methodChannel.invokeMethod(METHOD_PICKER_IMAGE_RESULT, result);
                        String resultTip = "上传成功";
                        ToastUtils.show(FlutterFeedbackActivity.this, resultTip);
                    }
                    break;
                case ZsHandleMessage.MSG_COMPRESS_UPLOAD_ALL_PICTURE_FAIL:
                    String resultTip = "上传失败";
                    ToastUtils.show(FlutterFeedbackActivity.this, resultTip);
                    break;
                default:
                    break;
            }
            return true;
        }
    });
}
