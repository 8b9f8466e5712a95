/*
 * Connects a WebView's browser-side events to its hosting activity. Page progress and titles go to
 * registered listeners, and geolocation requests get an OK/Cancel dialog. File-chooser requests
 * from the page open an upload-type dialog; picking camera or gallery starts a permission flow
 * through the PrivacyGrantManager built in the constructor. Its mDialogListener ends in
 * grantPermissionOver, which starts the camera or the gallery picker with request code 10 on the
 * activity given by setActivity. The pending ValueCallback fields, imageUri and fileName stay
 * readable through the getters for the code that handles that result, and on cancel or denial the
 * callbacks receive null.
 */
package com.mivaro.proprietary.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.listener.HeaderCallBack;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class SuningWebChromeClient extends WebChromeClient {

    /**
     * Must be a BaseAppcompatActivity, because the constructor and the permission calls cast it;
     * any other Context throws ClassCastException at construction.
     */
    private Context mContext;

    /**
     * Exposed through getmUploadMessage; no method in this class assigns it.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file callback stored by onShowFileChooser; this class answers it with null on cancel
     * or denial, and the getter exposes it to whoever handles the picker result.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-Uri callback stored by the openFileChooser overloads and handled the same way as
     * mUploadCallbackAboveL.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    private Uri imageUri;
    private FlProgressListener listener;
    private OnPageLoadListener mOnPageLoadListener;
    private boolean jsAlertEnable = false;
    /**
     * Name of the last photo file, in the form IMG_yyyyMMdd_hhmmss.jpg; empty until takePhoto
     * runs.
     */
    String fileName = "";
    private HeaderCallBack mHeaderCallBack = null;
    private PrivacyGrantManager mManager;
    /**
     * Each array is read from resources, and indices 0 to 3 go to updateDialogContent, so each
     * resource needs at least four entries.
     */
    private String[] mGalleryArray;
    private String[] mCameraArray;
    /**
     * Chooses in mDialogListener whether the whole permissionArray or only permissionName is
     * requested.
     */
    private boolean selectTakePhone;
    /**
     * Either CAMERA or READ_EXTERNAL_STORAGE, and grantPermissionOver uses it to pick camera or
     * gallery; while it is still null, grantPermissionOver does nothing.
     */
    private String permissionName;
    /**
     * The camera path asks for both permissions because the photo is written to public external
     * storage.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Built lazily on first use and reused, so its selection listener stays the same for the
     * client's lifetime.
     */
    private UploadPicDialog uploadPicDialog;
    /**
     * Inner instance bound to mManager; its dialog text is swapped to camera or gallery wording
     * before each grant request.
     */
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    /**
     * Target for startActivityForResult; takePhoto and takeGallery do nothing while it is null.
     */
    private Activity activity;

    /**
     * mDialogListener is a field initializer, so it is already set when the body passes it to
     * PrivacyGrantManager here.
     */
    public SuningWebChromeClient(Context cxt) {
        mContext = cxt;
        mCameraArray = mContext.getResources().getStringArray(R.array.cart2_camera_permission_array);
        mGalleryArray = mContext.getResources().getStringArray(R.array.cart2_galley_permission_array);
        mManager = new PrivacyGrantManager((BaseAppcompatActivity) mContext, mDialogListener);
        notifyListenter = mManager.new NotifyListenterImpl();
    }

    public HeaderCallBack getmHeaderCallBack() {
        return mHeaderCallBack;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ValueCallback<Uri[]> getmUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    public ValueCallback<Uri> getmUploadCallbackBelow() {
        return mUploadCallbackBelow;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setmHeaderCallBack(HeaderCallBack headerCallBack) {
        mHeaderCallBack = headerCallBack;
    }

    public void setFlProgressListener(FlProgressListener listener) {
        this.listener = listener;
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        mOnPageLoadListener = listener;
    }

    public void setJSAlertEnable(boolean enable) {
        jsAlertEnable = enable;
    }

    /**
     * Treats 80% as loaded, so every progress call from 80 to 100 fires onAfterPageLoad with an
     * empty url, possibly several times per load. It also lifts the network-image block that
     * SuningWebView sets at init, so images start fetching once text is mostly in.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.progress(newProgress);
        }
        if (mOnPageLoadListener != null && newProgress >= 80) {
            mOnPageLoadListener.onAfterPageLoad(view, "");
            if (view.getSettings().getBlockNetworkImage()) {
                view.getSettings().setBlockNetworkImage(false);
            }
        }
    }

    /**
     * The title reaches the header callback before the superclass sees it.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mHeaderCallBack != null) {
            mHeaderCallBack.headerCallBack(title);
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * mkdir creates only the last level of the path, and the same File is returned whether or not
     * it succeeded.
     */
    public File creatSDDir(String dirName) {
        File file = new File(dirName);
        file.mkdir();
        return file;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants a fixed 5 * 1024 * 1024 = 5,242,880 bytes whatever size the page estimated.
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A dialog is shown only on a live activity. Otherwise the request is denied at once, and
        // retain=false means the page will be asked again next time.
        if (callback != null) {
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                new AlertDialog.Builder(mContext)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Allows the origin for this request only; with retain=false the
                                // choice is not remembered.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            } else {
                callback.invoke(origin, false, false);
            }
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    public String getFileName() {
        return fileName;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    /**
     * Entry for the single-Uri chooser; the other two overloads funnel here, and their acceptType
     * and capture are only logged.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        LogUtils.e("SuningWebChromeClient", "运行方法 openFileChooser-1");
        mUploadCallbackBelow = uploadMsg;
        showPicSelectDialog();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        LogUtils.e("SuningWebChromeClient", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
        openFileChooser(uploadMsg);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        LogUtils.e("SuningWebChromeClient", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
        openFileChooser(uploadMsg);
    }

    /**
     * Returning true takes ownership of filePathCallback, so this class or the result handler must
     * answer it. fileChooserParams is ignored, so the dialog always offers only camera or gallery.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtils.e("SuningWebChromeClient", "运行方法 onShowFileChooser filePathCallback" + filePathCallback.toString());
        mUploadCallbackAboveL = filePathCallback;
        showPicSelectDialog();
        return true;
    }

    public void showPicSelectDialog() {
        // Dialogs need a live Activity, so any other context leaves the pending callbacks
        // unanswered.
        if (mContext == null || !(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (uploadPicDialog == null) {
            uploadPicDialog = new UploadPicDialog(mContext, new UploadPicDialog.UploadTypeSelectListener() {
                @Override
                public void selectPicType(int type) {
                    // Type 1 is camera and 2 is gallery; any other value counts as cancel and both
                    // callbacks receive null.
                    switch (type) {
                        case 1:
                            selectTakePhone = true;
                            permissionName = Manifest.permission.CAMERA;
                            // The dialog text is updated before grantPermission so the privacy
                            // prompt shows camera wording.
                            notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2], mCameraArray[3]);
                            ((BaseAppcompatActivity) mContext).grantPermission(mManager, "SuningWebChromeClient", "webview", permissionArray, notifyListenter);
                            break;
                        case 2:
                            selectTakePhone = false;
                            // The gallery path asks only for read access, since nothing is
                            // written.
                            permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                            notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2], mGalleryArray[3]);
                            ((BaseAppcompatActivity) mContext).grantPermission(mManager, "SuningWebChromeClient", "webview", permissionName, notifyListenter);
                            break;
                        default:
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                            }
                            if (mUploadCallbackBelow != null) {
                                mUploadCallbackBelow.onReceiveValue(null);
                            }
                            break;
                    }
                }
            });
        }
        uploadPicDialog.showDialog();
    }


    public void takePhoto() {
        if (activity != null) {
            // The photo is saved under the public Pictures directory, which is created with a
            // single mkdir if it is missing.
            String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator; // 保存的确定目录
            fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg"; // 照片命名
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUri = Uri.fromFile(new File(filePath + fileName));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                imageUri = FileProvider.getUriForFile(mContext, "com.mivaro.proprietary.provider", new File(filePath + fileName));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Uses the same request code 10 as takeGallery.
            activity.startActivityForResult(openCameraIntent, 10);
        }
    }

    public void takeGallery() {
        if (activity != null) {
            /** 激发Picture图片选择 */
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(galleryIntent, 10);
        }
    }

    /**
     * Receives every raw progress value from 0 to 100 as it changes.
     */
    public interface FlProgressListener {

        void progress(int progress);
    }

    /**
     * Maps PrivacyGrantManager request codes: 3 and 4 ask the system for permissions with code
     * 1011, 5 opens the app's settings page, and 6 proceeds straight to the picker.
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager.PermissionDialogListener() {
        @Override
        public void selectAgree(int requestCode) {
            switch (requestCode) {
                case 3:
                case 4:
                    if (selectTakePhone) {
                        BaseApplication.startRequestPermision((BaseAppcompatActivity) mContext, permissionArray, 1011);
                    } else {
                        BaseApplication.startRequestPermision((BaseAppcompatActivity) mContext, permissionName, 1011);
                    }
                    break;
                case 5:
                    mUploadCallbackAboveL = getmUploadCallbackAboveL();
                    mUploadCallbackBelow = getmUploadCallbackBelow();
                    // The pending upload is answered with null before leaving for Settings, since
                    // no file comes back from that screen.
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                    if (mUploadCallbackBelow != null) {
                        mUploadCallbackBelow.onReceiveValue(null);
                    }
                    // A package: Uri targets this app's own details page in system settings.
                    Uri uri = Uri.parse("package:" + mContext.getPackageName()); // 包名
                    Intent permison_intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    mContext.startActivity(permison_intent);
                    break;
                case 6:
                    grantPermissionOver();
                    break;
            }

        }

        @Override
        public void selectDeny(int requestCode) {
            mUploadCallbackAboveL = getmUploadCallbackAboveL();
            mUploadCallbackBelow = getmUploadCallbackBelow();
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            if (mUploadCallbackBelow != null) {
                mUploadCallbackBelow.onReceiveValue(null);
            }
        }

        @Override
        public void switchClosed() {
            // Camera path: the loop stops at the first missing permission and requests the whole
            // array. With CAMERA granted but storage missing, i stops at 1, the request goes out,
            // and since 1 != 2 the picker is not started.
            if (selectTakePhone) {
                int i = 0;
                for (i = 0; i < permissionArray.length; i++) {
                    if (!BaseApplication.checkPermission((BaseAppcompatActivity) mContext, permissionArray[i])) {
                        BaseApplication.startRequestPermision((BaseAppcompatActivity) mContext, permissionArray, 1011);
                        break;
                    }
                }
                if (i == permissionArray.length) {
                    grantPermissionOver();
                }
            } else {
                if (BaseApplication.checkPermission((BaseAppcompatActivity) mContext, permissionName)) {
                    grantPermissionOver();
                } else {
                    BaseApplication.startRequestPermision((BaseAppcompatActivity) mContext, permissionName, 1011);
                }
            }
        }

        @Override
        public void grantPermissionOver() {
            if (Manifest.permission.CAMERA.equals(permissionName)) {
                takePhoto();
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
                takeGallery();
            }
        }
    };
}
