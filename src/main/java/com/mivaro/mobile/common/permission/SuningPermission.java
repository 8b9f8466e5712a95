/*
 * Wraps a third-party permission service so a screen can ask for one Android permission and get a
 * grant or rejection callback. A Builder fills one instance with the activity, the permission,
 * optional dialog texts and the callback. request() then creates a SunnyPermissionImpl with a UI
 * hook that shows a two-button rationale dialog, and it maps the service's result codes to the
 * callback. The host forwards system permission results through handleRequestPermissionsResult,
 * which does nothing until request() has created the service. When no custom texts are set, the
 * dialog builds its messages from a localized permission label.
 */
package com.mivaro.mobile.common.permission;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.R;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionCallBack;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionResult;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionService;
import com.mivaro.mobile.ebuy.snsdk.permission.SunnyPermissionImpl;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionUi;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.UIConfig;

/**
 * 权限处理
 */
public class SuningPermission {
    private static final String TAG_DIALOG = "PermissionDialog";
    /**
     * Null until request() runs, and each request() call replaces it, so forwarded results go to
     * the latest service.
     */
    private PermissionService mPermissionService;
    private Activity mActivity;
    private String mPermission;
    /**
     * Custom rationale texts from the Builder. When empty, they are generated from the permission
     * label at dialog time, and both are cleared after each dialog is shown.
     */
    private String mRejectedMsg;
    private String mRejectCompletelyMsg;
    private PermissionResultCallback mPermissionResultCallback;

    private SuningPermission(Activity activity) {
        mActivity = activity;
    }

    /**
     * 系统权限回调处理
     *
     *@param requestCode 请求代码
     * @param permissions 请求权限
     * @param results     请求反馈结果
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Ignores results that arrive before request() has created the service or when no activity
        // was given.
        if (mPermissionService == null || mActivity == null) {
            return;
        }
        mPermissionService.handleRequestPermissionsResult(mActivity, requestCode, permissions, results);
    }

    /**
     * Maps a permission constant to a localized label. Related permissions share one label: fine
     * and coarse location, send and receive SMS, read and write storage, calendar, and contacts.
     * Anything else, including null, gets the generic "other" label, because equals is called on
     * the constant.
     */
    public String getPermissionName(String permission) {
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            return getString(R.string.permisson_read_phone_state);
        }
        if (Manifest.permission.CALL_PHONE.equals(permission)) {
            return getString(R.string.permisson_call_phone);
        }
        if (Manifest.permission.CAMERA.equals(permission)) {
            return getString(R.string.permisson_camera);
        }
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return getString(R.string.permisson_access_location);
        }
        if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return getString(R.string.permisson_record_audio);
        }
        if (Manifest.permission.SEND_SMS.equals(permission) || Manifest.permission.RECEIVE_SMS.equals(permission)) {
            return getString(R.string.permisson_read_receive_sms);
        }
        if (Manifest.permission.READ_SMS.equals(permission)) {
            return getString(R.string.permisson_read_sms);
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return getString(R.string.permisson_read_write_storage);
        }
        if (Manifest.permission.BODY_SENSORS.equals(permission)) {
            return getString(R.string.permisson_body_sensors);
        }
        if (Manifest.permission.READ_CALENDAR.equals(permission) || Manifest.permission.WRITE_CALENDAR.equals(permission)) {
            return getString(R.string.permisson_read_write_calendar);
        }
        if (Manifest.permission.READ_CONTACTS.equals(permission) || Manifest.permission.WRITE_CONTACTS.equals(permission)) {
            return getString(R.string.permisson_read_write_contacts);
        }
        return getString(R.string.permisson_other);
    }

    /**
     * Builds the message as start text, then permission label, then end text. For CAMERA that is
     * the rejected start string, the camera label and the rejected end string.
     */
    public String getRejectedMsg(String permission) {
        return new StringBuilder(getString(R.string.permisson_rejected_msg_start)).append(getPermissionName(permission)).append(getString(R.string.permisson_rejected_msg_end)).toString();
    }

    public String getRejectCompletelyMsg(String permission) {
        return new StringBuilder(getString(R.string.permisson_rejected_complete_msg_start)).append(getPermissionName(permission)).append(getString(R.string.permisson_rejected_complete_msg_end)).toString();
    }

    /**
     * Needs a non-null activity, so a Builder made from a Fragment must be created after the
     * fragment is attached.
     */
    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    /**
     * 权限申请<br>
     * 申请单个权限,请查看 {@link com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest}
     */
    public void request() {
        // The service calls this hook when a rationale is needed, and isRejectCompletely selects
        // the settings variant of the text and button.
        PermissionUi permissionUi = new PermissionUi() {
            @Override
            public void showRequestPermissionRationale(final PermissionRequest request, final boolean isRejectCompletely) {
                String rightText = getString(R.string.permission_allow);
                if (TextUtils.isEmpty(mRejectedMsg)) {
                    mRejectedMsg = getRejectedMsg(mPermission);
                }
                if (TextUtils.isEmpty(mRejectCompletelyMsg)) {
                    mRejectCompletelyMsg = getRejectCompletelyMsg(mPermission);
                }
                // The default is the plain rejection text with an allow button. A complete
                // rejection switches both to the settings variant.
                String msg = mRejectedMsg;
                if (isRejectCompletely) {
                    rightText = getString(R.string.permission_setting);
                    msg = mRejectCompletelyMsg;
                }
                CustomDialog customDialog = new CustomDialog.Builder().setTitle("").setMessage(msg)
                        .setLeftButton(getString(R.string.app_dialog_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mPermissionResultCallback != null) {
                                    // Cancel reports the same kind of rejection the dialog was
                                    // shown for.
                                    mPermissionResultCallback.onRejected(mPermission, isRejectCompletely);
                                }
                            }
                        }).setRightButton(rightText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isRejectCompletely) { //跳转到系统应用信息设置界面(授权)
                                    mPermissionService.jumpSystemSettings(request);
                                } else {
                                    // Asking again re-runs the system permission prompt for the
                                    // same request.
                                    mPermissionService.executeSystemPermissionRequest(request);
                                }
                            }
                        }).setCancelable(false).create();
                // The dialog is shown through the activity's framework fragment manager, not a
                // support fragment manager.
                customDialog.show(mActivity.getFragmentManager(), TAG_DIALOG);
                // Clearing both texts means a later dialog rebuilds them from the label instead of
                // reusing the Builder's custom texts.
                mRejectedMsg = "";
                mRejectCompletelyMsg = "";
            }
        };

        mPermissionService = new SunnyPermissionImpl(permissionUi);
        // The request code is fixed at 0 and uses a default UIConfig. The callback below receives
        // the final outcome.
        PermissionRequest permissionRequest = new PermissionRequest(mActivity).requestCode(0)
                .permission(mPermission).withUIConfig(new UIConfig()).callBack(new PermissionCallBack() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                // Without a callback, outcomes are dropped, and result codes other than the three
                // handled ones are ignored.
                if (mPermissionResultCallback == null) {
                    return;
                }
                switch (result.resultCode) {
                    case PermissionResult.GRANTED:
                        mPermissionResultCallback.onGranted(mPermission);
                        break;
                    case PermissionResult.REJECTED:
                        mPermissionResultCallback.onRejected(mPermission, false);
                        break;
                    case PermissionResult.REJECTED_COMPLETELY:
                        mPermissionResultCallback.onRejected(mPermission, true);
                        break;
                }
            }
        });
        // Hands the request to the service, which may call the rationale hook above before
        // reporting through the callback.
        mPermissionService.executePermissionRequest(permissionRequest);
    }

    /**
     * Receives the outcome of request(). onRejected also fires when the user cancels the rationale
     * dialog.
     */
    public interface PermissionResultCallback {
        /**
         * 授权通过
         *
         * @param permission 权限
         */
        void onGranted(String permission);

        /**
         * 授权失败
         *
         * @param permission       权限
         * @param isRejectComplely <code>true</code>用户拒绝且不再提醒<br><code>false</code>用户拒绝
         */
        void onRejected(String permission, boolean isRejectComplely);
    }

    /**
     * Every setter writes into the same instance, and builder() returns it without copying, so
     * calling builder() twice yields one shared object.
     */
    public static class Builder {
        private SuningPermission target;

        /**
         * Both Fragment constructors resolve to the hosting activity at construction time.
         */
        public Builder(Fragment fragment) {
            this(fragment.getActivity());
        }

        public Builder(android.app.Fragment fragment) {
            this(fragment.getActivity());
        }

        public Builder(Activity activity) {
            target = new SuningPermission(activity);
        }

        public Builder setPermission(String permission) {
            target.mPermission = permission;
            return this;
        }

        public Builder setRejectedMsg(String rejectedMsg) {
            target.mRejectedMsg = rejectedMsg;
            return this;
        }

        public Builder setRejectCompletelyMsg(String rejectCompletelyMsg) {
            target.mRejectCompletelyMsg = rejectCompletelyMsg;
            return this;
        }

        public Builder callback(PermissionResultCallback callBack) {
            target.mPermissionResultCallback = callBack;
            return this;
        }

        public SuningPermission builder() {
            return target;
        }
    }
}
