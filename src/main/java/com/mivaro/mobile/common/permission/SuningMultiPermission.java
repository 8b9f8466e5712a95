/*
 * Runs a multi-permission request for one activity, then walks the denied permissions one at a
 * time, re-asking or pointing the user to system settings, and finally reports a single granted or
 * rejected outcome. requestPermission moves to the main thread, asks the system only for
 * permissions not yet held, and queues them in an ordered map. The host activity must forward its
 * onRequestPermissionsResult to handleRequestPermissionsResult. From there dispatchGrantedResult
 * and onDispatchCallBack hand each queued permission to each other. The chain pauses whenever a
 * dialog is shown, until the user taps a button or returns from settings.
 */
package com.mivaro.mobile.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.mivaro.mobile.R;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionCallBack;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionResult;
import com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionUi;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.UIConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SuningMultiPermission {

    private final String TAG = "MultiPermissions";
    /**
     * 权限请求的ＲｅｑｕｅｓｔＣｏｄｅ, 为了标识结果
     */
    private int REQUEST_CODE_PERMISSION = 152;
    /**
     * Final outcome: onGranted once nothing remains in the rejected list, otherwise onRejected
     * with the permissions still not granted.
     */
    public interface PermissionResultCallback{
        void onRejected(List<String> rejectedPermissions);
        void onGranted();
    }
    /**
     * Optional. Every notification point checks it for null, so without a callback the flow still
     * runs but reports nothing.
     */
    private PermissionResultCallback mPermissionResultCallback;
    /**
     * 需要手动处理的权限回调
     */
    private Map<String, Integer> mNeedPermissions = new LinkedHashMap<>();
    /**
     * 申请的权限列表
     */
    private List<String> mRequestPermission = new ArrayList<>();

    /**
     * 宿主Ａｃｔｉｖｉｔｙ
     */
    private Activity mActivity;

    /**
     * 当前系统的Ｓｙｓｔｅｍ
     */
    private static final AndroidSystem mSystem = AndroidSystemFactory.findAndroidSystem();
    /**
     * 当前手机的厂商
     */
    private static final String MARK = Build.MANUFACTURER.toLowerCase();

    /**
     * The activity supplies the context for permission checks, preferences, strings and the
     * dialog's fragment manager. It is also the target of every system permission request.
     */
    public SuningMultiPermission(Activity activity) {
        this.mActivity = activity;

    }
    public void setCallBack(PermissionResultCallback callBack) {

        this.mPermissionResultCallback = callBack;
    }

    /**
     * Compares the calling thread's looper with the activity's main looper. From a worker thread,
     * where myLooper may be null, the work is posted and runs later. From the main thread it runs
     * at once, so onGranted can fire before this method returns.
     */
    public void requestPermission(final String[] permissions) {
        if(Looper.myLooper() != mActivity.getMainLooper()) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    requestPermissionInternal(permissions);
                }
            });
        } else {
            requestPermissionInternal(permissions);
        }
    }


    private void requestPermissionInternal(String[] permissions) {
        // Null or empty input returns without calling either callback.
        if(permissions == null || permissions.length <= 0) {
            return;
        }
        //已经全部授予的，直接回调；否则申请未授予的权限

        if(checkPermissions(permissions)) {
            // Below API 23 checkPermissions always reports true, so old devices always take this
            // branch.
            if(this.mPermissionResultCallback != null) {
                this.mPermissionResultCallback.onGranted();
            }
        } else {
            // Fills mRequestPermission with only the missing permissions, so the system prompt
            // never asks for ones already held. For example, asking for CAMERA and RECORD_AUDIO
            // while CAMERA is held sends just RECORD_AUDIO.
            getDeniedPermissions(permissions);

            executePermissionRequestInternal(mRequestPermission.toArray(new String[mRequestPermission.size()]));
        }
    }

    private void executePermissionRequestInternal(String[] permissions) {
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE_PERMISSION);

    }
    /**
     * 权限是否已经被授权
     *
     * @param permissions 请求权限列表
     * @return true已经全部授权 false未授权
     */
    public boolean checkPermissions(String[] permissions) {
        // Runtime permissions exist only from Android M (API 23); earlier versions grant them at
        // install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first missing permission. An empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     *  1.获取授权结果
     *  2.默认使用系统的授权回调
     *  3.把要处理的Map缓存起来；
     *  4.在回调中处理授权结果
     *     > 详见 ：onDispatchCallBack
     * @param permissions 请求权限
     */
    private void getDeniedPermissions(String[] permissions) {
        // Only the list is reset here. mNeedPermissions is not cleared, so entries left from an
        // unfinished earlier run stay queued ahead of the new ones.
        mRequestPermission.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The map is a LinkedHashMap, so later steps visit permissions in request order. A
                // null value means the permission was requested but no result has been recorded
                // yet; handleRequestPermissionsResult later replaces it with the grant code.
                mNeedPermissions.put(permission, null);
                mRequestPermission.add(permission);
            }
        }
    }


    /**
     * 处理授权结果回调
     *
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 授权结果
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
        // Empty arrays mean the system returned no result for the request. All queued work is then
        // dropped and every requested permission is reported as rejected.
        if(grantResults.length > 0 && permissions.length > 0) {
            // Non-empty results with another request code are ignored entirely, leaving the map
            // untouched.
            if (requestCode == REQUEST_CODE_PERMISSION) {

                //记录每个权限的授权结果，待逐个处理
                for(int index = 0; index < permissions.length; index++) {
                    // Putting an existing key keeps its original place in the LinkedHashMap, so
                    // the queue stays in request order.
                    mNeedPermissions.put(permissions[index], grantResults[index]);
                }

                // The first returned permission is taken out and handled now; the rest stay queued
                // and are reached through onDispatchCallBack. After a single-permission retry from
                // the dialog, permissions[0] is that permission, so its new result rejoins the
                // chain where it left off.
                Integer grantedResult = mNeedPermissions.remove(permissions[0]);
                // A null entry means no result was recorded for that permission, which ends the
                // flow as a rejection.
                if (null == grantedResult) {
                    if(this.mPermissionResultCallback != null){
                        this.mPermissionResultCallback.onRejected(mRequestPermission);
                    }
                    return;
                }
                dispatchGrantedResult(permissions[0], grantedResult);
            }
        } else {
            mNeedPermissions.clear();
            if(this.mPermissionResultCallback != null){
                this.mPermissionResultCallback.onRejected(mRequestPermission);
            }
        }
    }

    /**
     * 根据权限的申请结果，处理不同分发
     * @param permission 权限
     * @param grantedResult 授权结果
     */
    private void dispatchGrantedResult(String permission, int grantedResult) {
        // grantedResult is a PackageManager code: PERMISSION_GRANTED (0) or PERMISSION_DENIED
        // (-1). It comes either from the system result or from checkSelfPermission after returning
        // from settings.
        if (grantedResult == PackageManager.PERMISSION_DENIED) {
            // The request object carries this permission to the dialog and to jumpSystemSettings.
            // Its callback routes any result back into onDispatchCallBack.
            final PermissionRequest request = new PermissionRequest(mActivity)
                    .requestCode(REQUEST_CODE_PERMISSION)
                    .permission(permission)
                    .withUIConfig(new UIConfig())
                    .callBack(new PermissionCallBack() {
                        @Override
                        public void onPermissionResult(PermissionResult result) {
                            onDispatchCallBack(permission, result.resultCode);
                        }
                    });

            // True when the user denied without choosing never ask again. In that case a dialog
            // explains the need and offers a plain retry.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission) ) {
                //let user to declare the permission configs
                onShowUI(request, false);
            } else {
                // Otherwise the system prompt will not appear again. On Xiaomi (isShowUI false)
                // this is always reported as completely rejected with no dialog. Elsewhere, the
                // first time a permission other than READ_PHONE_STATE lands here, it is rejected
                // silently and a preference flag keyed by the permission name is set. From then
                // on, and always for READ_PHONE_STATE, the settings dialog is shown. Example:
                // CAMERA permanently denied is silent on the first run and shows the settings
                // dialog on the second.
                if (!isShowUI() || (!"android.permission.READ_PHONE_STATE".equals(permission)
                        && !PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean(permission, false))) {
                    //小米手机系统不弹权限dialog时，不走重新申请ui回调
                    onDispatchCallBack(permission, PermissionResult.REJECTED_COMPLETELY);
                    // apply writes the flag asynchronously, but the in-memory value is visible to
                    // the next read at once.
                    PreferenceManager.getDefaultSharedPreferences(mActivity).edit().putBoolean(permission, true).apply();
                } else {//同意不再询问
                    // 回调-手动开启权限
                    onShowUI(request, true);
                }
            }
        }else{
            // 系统回调
            onDispatchCallBack(permission, PermissionResult.GRANTED);
        }
    }

    /**
     * Checks the lowercased manufacturer captured once at class load. Any name containing xiaomi
     * disables the settings dialog for permanently denied permissions.
     */
    public boolean isShowUI() {
        return !MARK.contains("xiaomi");
    }

    /**
     * 权限请求结果处理
     *
     * @param permission 权限
     * @param resultCode 结果码
     */
    @SuppressWarnings("all")
    private void onDispatchCallBack(String permission,
                                    int resultCode) {
        // Only a grant removes the permission from the still-rejected list. REJECTED and
        // REJECTED_COMPLETELY leave it there, so it is reported through onRejected.
        if (resultCode == PermissionResult.GRANTED) {
            // 已授予的权限从待提醒列表中移除
            if (mRequestPermission.contains(permission)) {
                mRequestPermission.remove(permission);
            }
        }
        // Queued entries are taken in insertion order, one per call. This method and
        // dispatchGrantedResult alternate until the map is empty or a dialog pauses the chain.
        if (!mNeedPermissions.isEmpty()) {
            String needPermission = (String) mNeedPermissions.keySet().toArray()[0];
            Integer grantedResult = mNeedPermissions.remove(needPermission);
            // A null value means that permission got no result. The flow stops with a rejection
            // here, and the remaining entries stay in the map.
            if (null == grantedResult) {
                if(this.mPermissionResultCallback != null){
                    this.mPermissionResultCallback.onRejected(mRequestPermission);
                }
                return;
            }
            dispatchGrantedResult(needPermission, grantedResult);
        } else {

            // With the queue drained, the outcome depends only on what is left in
            // mRequestPermission. Callers receive that list itself, not a copy, and the next
            // requestPermission clears and refills it.
            if(mPermissionResultCallback != null) {
                if(mRequestPermission.isEmpty()) {
                    this.mPermissionResultCallback.onGranted();
                } else {
                    this.mPermissionResultCallback.onRejected(mRequestPermission);
                }
            }
        }
    }

    /**
     * 权限请求结果校验
     *
     * @param grantResults 权限列表
     * @return true成功  false失败
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Returns false on the first result that is not PERMISSION_GRANTED. An empty array gives
        // true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void onShowUI(PermissionRequest request, boolean isRejectCompletely) {
        mCustomPermissionUi.showRequestPermissionRationale(request, isRejectCompletely);
    }

    /**
     * Builds the dialog for a denied permission. In retry mode the message names the permission
     * and the right button re-requests it. In settings mode it uses the completely-rejected text
     * and the right button opens system settings. The cancel button reports REJECTED, which moves
     * the chain on to the next queued permission.
     */
    private PermissionUi mCustomPermissionUi = new PermissionUi() {
        @Override
        public void showRequestPermissionRationale(final PermissionRequest request,
                                                   final boolean isRejectCompletely) {
            if (null == request) {
                return;
            }
            final String permission = request.getPermission();
            String buttonText = mActivity.getString(R.string.permission_allow);
            String msg = getRejectedMsg(permission);
            if (isRejectCompletely) {
                buttonText = mActivity.getString(R.string.permission_setting);
                msg = getRejectCompletelyMsg(permission);
            }
            // Not cancelable, so the dialog can close only through a button. Each button continues
            // the chain; closing it any other way would leave the queue waiting.
            CustomDialog.Builder dialogBuilder = new CustomDialog.Builder()
                    .setTitle("")
                    .setMessage(msg)
                    .setRightButton(buttonText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRejectCompletely) {
                                jumpSystemSettings(request);
                            } else {
                                // The retry result comes back through
                                // handleRequestPermissionsResult with the same request code.
                                executePermissionRequestInternal(new String[]{permission});
                            }
                        }
                    }).setCancelable(false);
            dialogBuilder.setLeftButton(mActivity.getString(R.string.app_dialog_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDispatchCallBack(permission, PermissionResult.REJECTED);
                }
            });

            CustomDialog dialog = dialogBuilder.create();
            // Shown through the activity's platform fragment manager, under TAG.
            dialog.show(mActivity.getFragmentManager(), TAG);
        }
    };

    /**
     * Maps a permission to a readable label. Paired permissions, such as fine and coarse location
     * or read and write storage, share one label, and anything unlisted gets the generic text.
     */
    public String getPermissionName(String permissionName) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permissionName)) {
            // 读取手机信息
            return mActivity.getString(R.string.permisson_read_phone_state);
        } else if (Manifest.permission.CALL_PHONE.equals(permissionName)) {
            // 拨打电话
            return mActivity.getString(R.string.permisson_call_phone);
        } else if (Manifest.permission.CAMERA.equals(permissionName)) {
            // 使用照相机
            return mActivity.getString(R.string.permisson_camera);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissionName)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissionName)) {
            // 定位
            return mActivity.getString(R.string.permisson_access_location);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permissionName)) {
            // 录音
            return mActivity.getString(R.string.permisson_record_audio);
        } else if (Manifest.permission.SEND_SMS.equals(permissionName)
                || Manifest.permission.RECEIVE_SMS.equals(permissionName)) {
            // 发送短信
            return mActivity.getString(R.string.permisson_read_receive_sms);
        } else if (Manifest.permission.READ_SMS.equals(permissionName)) {
            // 读取短信
            return mActivity.getString(R.string.permisson_read_sms);
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)
                 || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissionName)) {
            // 读写存储空间
            return mActivity.getString(R.string.permisson_read_write_storage);
        } else if (Manifest.permission.BODY_SENSORS.equals(permissionName)) {
            // 获取身体传感器
            return mActivity.getString(R.string.permisson_body_sensors);
        } else if (Manifest.permission.READ_CALENDAR.equals(permissionName)
                    || Manifest.permission.WRITE_CALENDAR.equals(permissionName)) {
            // 读取日历
            return mActivity.getString(R.string.permisson_read_write_calendar);
        } else if (Manifest.permission.READ_CONTACTS.equals(permissionName)
                || Manifest.permission.WRITE_CONTACTS.equals(permissionName)) {
            // 读取联系人
            return mActivity.getString(R.string.permisson_read_write_contacts);
        } else {
            // 其他权限
            return mActivity.getString(R.string.permisson_other);
        }
    }

    /**
     * Concatenates the start string, the label from getPermissionName and the end string, with no
     * separators added.
     */
    public String getRejectedMsg(String permission) {
        StringBuilder builder = new StringBuilder();
        builder.append(mActivity.getString(R.string.permisson_rejected_msg_start))
                .append(getPermissionName(permission))
                .append(mActivity.getString(R.string.permisson_rejected_msg_end));
        return builder.toString();
    }

    /**
     * Same layout as getRejectedMsg but with the completely-rejected start and end strings, used
     * when the dialog sends the user to settings.
     */
    public String getRejectCompletelyMsg(String permission) {
        StringBuilder builder = new StringBuilder();
        builder.append(mActivity.getString(R.string.permisson_rejected_complete_msg_start))
                .append(getPermissionName(permission))
                .append(mActivity.getString(R.string.permisson_rejected_complete_msg_end));
        return builder.toString();
    }

    public void jumpSystemSettings(final PermissionRequest request) {
        Activity activity = request.getActivity();
        //监听系统界面返回
        final String permission = request.getPermission();
        // The listener re-checks the permission with checkSelfPermission in the resumed activity
        // and passes the 0 or -1 code to dispatchGrantedResult. A grant made in settings therefore
        // continues the chain, while a further denial can show the dialog again.
        activity.getApplication().registerActivityLifecycleCallbacks(new PermissionLifeCycle(activity, new PermissionLifeCycle.OnActivityResumeListener() {
            @Override
            public void onActivityOnResume(Activity resumeActivity) {
                int resultCode = ContextCompat.checkSelfPermission(
                        resumeActivity, request.getPermission());
                dispatchGrantedResult(permission, resultCode);
            }
        }));
        // Opening settings is delegated to the per-manufacturer AndroidSystem chosen once when
        // this class loaded.
        mSystem.jumpToSettings(activity);
    }
}
