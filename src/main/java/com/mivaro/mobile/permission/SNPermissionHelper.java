/*
 * Runs runtime permission requests for an Activity. A caller passes permission names and a
 * positive module code. The helper then either asks for the permissions one at a time, or first
 * shows a tip dialog (agreement is remembered per module in preferences) and then asks for all of
 * them at once through SNPermission. Static switch values loaded by initModuleCode decide which
 * path runs. Results return through SNPermissionCallBack as lists of PermissionResultModel, and
 * when a permission stays denied the inner PermissionDialog offers to ask again or to open
 * settings.
 */
package com.mivaro.mobile.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.R;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:门面
 */
public class SNPermissionHelper {
    /**
     * Preference key prefix with the module code appended, e.g. prefix + "12". A stored false
     * means that module already agreed to the tip dialog; a missing value reads as true.
     */
    public static final String KEY_SP_SHOW_BUS_DIALOG_PREFIX = "show_bus_dialog_prefix";
    /**
     * Preference key that initModuleCode reads into privacypopbyID, with "1" as the default.
     */
    public final static String KEY_SP_PRIVACYPOPBY_ID = "key_sp_privacypopby_id";
    /**
     * Preference key holding a comma-separated list of module codes that never get the tip dialog;
     * it is parsed into authorizeSceneIDs.
     */
    public static final String KEY_SP_SCENE_ID = "key_sp_scene_id";
    public final static String DIALOG_BUS_PERMISSION_SWITCH = "privacypop";
    /**
     * Activity used for dialog text, the fragment manager and the destroyed checks that end the
     * denied flows early.
     */
    private Activity mActivity;
    /**
     * Callback of the latest start call. Each start call replaces it, and it is read by the tip
     * dialog buttons and by the index-advancing steps of requestPermissionSingle.
     */
    private SNPermissionCallBack mOnPermClickListener;
    /**
     * Optional, static and shared by every helper; it maps a module code to the module name placed
     * in the tip text. When it is null, the name argument given to String.format is null.
     */
    public static IConvertModuleCode mConvertModuleCode;
    /**
     * Static and shared by all instances. "0" turns the tip dialog off for every module; any other
     * value leaves the decision to the per-module checks.
     */
    private static String privacypopbyID = "1";//对应的业务弹窗控制：0-不弹窗 1-弹窗
    /**
     * When this is "1" (the default here and in initModuleCode), both startCheckPermission
     * overloads skip the tip dialog and request the permissions one by one.
     */
    private static String privacyPrompt = "1";
    /**
     * Module codes for which the tip dialog is suppressed. It stays null while the stored list is
     * empty.
     */
    private static List<Integer> authorizeSceneIDs;

    /**
     * Results gathered across the steps of requestPermissionSingle. It is cleared before each new
     * sequence, and this same list object is passed to the callback.
     */
    List<PermissionResultModel> permissionResultNew = new ArrayList<>();

    public SNPermissionHelper(Activity activity) {
        this.mActivity = activity;
        // Static values are reloaded only while the code list is null or empty. Once a non-empty
        // list has been parsed, later helpers reuse those values; with an empty stored list, every
        // construction reads the preferences and the switch again.
        if (authorizeSceneIDs == null || authorizeSceneIDs.isEmpty()) {
            initModuleCode();
        }
    }

    /**
     * Static, so the converter set here applies to every helper instance, including ones already
     * created.
     */
    public static void setModuleCodeConvert(IConvertModuleCode moduleCodeConvert) {
        mConvertModuleCode = moduleCodeConvert;
    }

    public void startCheckPermission(String[] permissions, int moduleCode,
                                     SNPermissionCallBack permissionCallBack) throws Exception {
        // Null or empty permissions, or a module code of 0 or less, throw before the callback is
        // stored. This overload uses request code 0 on every path.
        if (permissions == null || permissions.length <= 0 || moduleCode <= 0) {
            throw new Exception("Illegal parameters");
        }
        this.mOnPermClickListener = permissionCallBack;
        // In single-request mode, moduleCode is only validated: no tip dialog is shown and the
        // stored agreement is neither read nor written.
        if (TextUtils.equals("1", privacyPrompt)) {//默认：单权限
            permissionResultNew.clear();
            requestPermissionSingle(mActivity, permissions, 0, mOnPermClickListener, 0);
            return;
        }
        //开关未命中,走原逻辑
        boolean shouldShowDialog = isShowPermissionTipDialog(moduleCode);
        // With no tip dialog needed, all permissions are requested together at once; otherwise the
        // system request waits until the tip dialog's agree button is pressed.
        if (!shouldShowDialog) {
            requestPermission(mActivity, permissions, mOnPermClickListener);
        } else {
            showPermissionTipDialog(permissions, moduleCode);
        }
    }

    /**
     * 说明：
     * 弹窗控制：该模块未同意过业务弹窗、业务弹窗开关未关闭且未命中屏蔽场景ID时才弹窗
     */
    private boolean isShowPermissionTipDialog(int moduleCode) {
        // Returns true only when all three hold: the module has not agreed yet (preference default
        // true), privacypopbyID is not "0", and moduleCode is not in authorizeSceneIDs. Example:
        // with list [3, 7], moduleCode 7 gives false even on first use; moduleCode 5 with flag "1"
        // gives true until that module agrees.
        boolean isDialogShow = true;
        // Key is the prefix followed by the module code, so agreement is tracked separately for
        // each module.
        boolean isFirst = SuningSP.getInstance().getPreferencesVal(KEY_SP_SHOW_BUS_DIALOG_PREFIX + moduleCode, true);
        boolean isBanDialog;
        if (authorizeSceneIDs != null) {
            isBanDialog = authorizeSceneIDs.contains(moduleCode);
        } else {
            //sceneID为空时，不拦截
            isBanDialog = false;
        }
        if (isFirst) {
            // || binds tighter than ?:, so the dialog is hidden when the flag is "0" or the module
            // is blocked.
            isDialogShow = "0".equals(privacypopbyID) || isBanDialog ? false : true;
        } else {
            isDialogShow = false;
        }
        return isDialogShow;
    }

    /**
     * 已安装App列表、已运行App列表权限检查
     */
    public void startCheckInstalldApp(int moduleCode, SNPermissionCallBack permissionCallBack) throws Exception {
        // Makes no system permission request. The dialog's agree button only reports agreement
        // because isNeedRequestPermission is false, and when no dialog is needed the callback gets
        // true at once. privacyPrompt is not consulted on this path.
        if (moduleCode <= 0) {
            throw new Exception("Illegal parameters"); //moduleCode 必大于0
        }
        this.mOnPermClickListener = permissionCallBack;
        boolean shouldShowDialog = isShowPermissionTipDialog(moduleCode);
        if (shouldShowDialog) {
            // A custom permission name is passed only so the tip text can describe it; nothing
            // requests it from the system.
            showPermissionTipDialog(new String[]{"suning.permission.OBTAIN_INSTALLED_APP_LIST"}, moduleCode, false);
        } else {
            // The callback may be null here; then nothing is reported.
            if (mOnPermClickListener != null) {
                mOnPermClickListener.onDialogAgreeResult(true);
            }
        }
    }

    /**
     * 说明：针对app级别权限进行检查
     * permissions：申请的权限，允许传入多个
     * moduleCode：app编码
     * requestCode：请求码
     * permissionCallBack:监听
     */
    public void startCheckPermission(String[] permissions, int moduleCode, int requestCode,
                                     SNPermissionCallBack permissionCallBack) throws Exception {
        // Same decision as the three-argument overload, but requestCode is carried on to
        // requestPermission, PermissionDialog and the settings screen.
        if (permissions == null || permissions.length <= 0 || moduleCode <= 0) {
            throw new Exception("Illegal parameters");//permissions必大于0 且 moduleCode 必大于0
        }
        this.mOnPermClickListener = permissionCallBack;
        // In single mode, requests start at index 0 with the shared result list emptied first, so
        // results from an earlier sequence are not mixed in.
        if (TextUtils.equals("1", privacyPrompt)) {//默认：单权限申请
            permissionResultNew.clear();
            requestPermissionSingle(mActivity, permissions, requestCode, mOnPermClickListener, 0);
            return;
        }

        //无需业务弹窗时直接申请系统权限，否则先显示业务弹窗
        boolean shouldShowDialog = isShowPermissionTipDialog(moduleCode);
        // The tip dialog is skipped when the module already agreed, the flag is "0", or the module
        // code is blocked.
        if (!shouldShowDialog) {
            requestPermission(mActivity, permissions, requestCode, mOnPermClickListener);
        } else {
            showPermissionTipDialog(permissions, moduleCode, requestCode);
        }
    }

    /**
     * 显示业务弹窗：在权限申请前
     */
    private void showPermissionTipDialog(String[] permissions, final int moduleCode, boolean isNeedRequestPermission) {
        // The message text is the module name and the permission text inserted, in that order,
        // into one of two format strings. If the app label is empty, the default format is used;
        // otherwise the label is prepended to the other format.
        String dialogTip = Permission.transformDialogTip(this.mActivity, permissions);
        String matchModuleName;
        if (mConvertModuleCode != null) {
            matchModuleName = mConvertModuleCode.obtainModuleName(moduleCode);  //获取模块名
        } else {
            matchModuleName = null;
        }
        String permissionTip;
        if (TextUtils.isEmpty(getAppName(this.mActivity))) {
            permissionTip = String.format(mActivity.getString(R.string.business_permission_tip_default), matchModuleName, dialogTip);
        } else {
            permissionTip = getAppName(this.mActivity) + String.format(mActivity.getString(R.string.business_permission_tip), matchModuleName, dialogTip);
        }

        // A final copy so the anonymous click listener can read the flag.
        final boolean finalNeedRequestPermission = isNeedRequestPermission;
        SuningDialogFragment businessPermissionDialog = new CustomDialog.Builder()
                .setTitle("")
                .setMessage(permissionTip)
                .setLeftButton(mActivity.getString(R.string.permission_dialog_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing only reports false and leaves the preference untouched, so the
                        // same module is asked again next time.
                        if (mOnPermClickListener != null) {
                            mOnPermClickListener.onDialogAgreeResult(false);
                        }
                    }
                })
                .setRightButton(mActivity.getString(R.string.permission_dialog_agree),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stored before the callbacks, so later isShowPermissionTipDialog
                                // calls for this module return false even if the system request is
                                // then denied.
                                SuningSP.getInstance().putPreferencesVal(KEY_SP_SHOW_BUS_DIALOG_PREFIX + moduleCode, false);
                                if (mOnPermClickListener != null) {
                                    mOnPermClickListener.onDialogAgreeResult(true);
                                }
                                // True when reached through startCheckPermission, false for the
                                // installed-app check, which only needs the agreement.
                                if (finalNeedRequestPermission) {
                                    //进行系统权限弹窗
                                    requestPermission(mActivity, permissions, mOnPermClickListener);
                                }
                            }
                        })
                .setCancelable(false).setContentTextGravity(Gravity.LEFT).create();
        // Shown through the Activity's framework fragment manager, tagged with the dialog's own
        // name. The dialog cannot be cancelled, so one of the two buttons must be pressed.
        businessPermissionDialog.show(mActivity.getFragmentManager(), businessPermissionDialog.getName());
    }

    /**
     * 显示业务弹窗：在权限申请前
     */
    private void showPermissionTipDialog(String[] permissions, final int moduleCode) {
        // Passes true, so agreeing leads straight to the system request without a request code.
        showPermissionTipDialog(permissions, moduleCode, true);
    }

    /**
     * 显示业务弹窗：在权限申请前
     */
    private void showPermissionTipDialog(String[] permissions, final int moduleCode, final int requestCode) {
        // Same text and buttons as the flag overload, but agreeing always triggers the system
        // request with requestCode.
        String dialogTip = Permission.transformDialogTip(this.mActivity, permissions);
        String matchModuleName;
        if (mConvertModuleCode != null) {
            matchModuleName = mConvertModuleCode.obtainModuleName(moduleCode);  //获取模块名
        } else {
            matchModuleName = null;
        }
        // The empty initial value is always overwritten by one of the two branches.
        String permissionTip = "";
        if (TextUtils.isEmpty(getAppName(this.mActivity))) {
            permissionTip = String.format(mActivity.getString(R.string.business_permission_tip_default), matchModuleName, dialogTip);
        } else {
            permissionTip = getAppName(this.mActivity) + String.format(mActivity.getString(R.string.business_permission_tip), matchModuleName, dialogTip);
        }
        SuningDialogFragment businessPermissionDialog = new CustomDialog.Builder()
                .setTitle("")
                .setMessage(permissionTip)
                .setLeftButton(mActivity.getString(R.string.permission_dialog_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPermClickListener != null) {
                            mOnPermClickListener.onDialogAgreeResult(false);
                        }
                    }
                })
                .setRightButton(mActivity.getString(R.string.permission_dialog_agree),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SuningSP.getInstance().putPreferencesVal(KEY_SP_SHOW_BUS_DIALOG_PREFIX + moduleCode, false);
                                if (mOnPermClickListener != null) {
                                    mOnPermClickListener.onDialogAgreeResult(true);
                                }
                                //进行系统权限弹窗
                                requestPermission(mActivity, permissions, requestCode, mOnPermClickListener);
                            }
                        })
                .setCancelable(false).setContentTextGravity(Gravity.LEFT).create();
        businessPermissionDialog.show(mActivity.getFragmentManager(), businessPermissionDialog.getName());
    }

    /**
     * Asks for every name in one SNPermission runtime request. Granted names become granted
     * models. On denial, every requested name is checked again, and a dialog is shown that either
     * retries the denied names or points to settings.
     */
    public void requestPermission(final Context context, final String[] permission,
                                  final SNPermissionCallBack callBack) {
        SNPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        // Built from the list SNPermission passes to onGranted, one granted model
                        // per name, in that list's order.
                        List<PermissionResultModel> permissionResultModels = new ArrayList<>();
                        for (int i = 0; i < strings.size(); i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            model.setGrant(true);
                            model.setPermissionName(strings.get(i));
                            permissionResultModels.add(model);
                        }
                        callBack.onPermissionResult(permissionResultModels);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(final List<String> strings) {
                        // When the Activity is null, finishing or destroyed, nothing is reported
                        // and no dialog is shown.
                        if (isDestroy(mActivity)) {
                            return;
                        }
                        // Built over the full requested array, not just the denied names, and each
                        // entry is checked again. Example: request [A, B] with B denied gives [A
                        // granted, B denied].
                        List<PermissionResultModel> permissionResultModels = new ArrayList<>();
                        for (int i = 0; i < permission.length; i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            if (SNPermission.hasPermissions(context, new String[]{permission[i]})) {
                                model.setGrant(true);
                                model.setPermissionName(permission[i]);
                            } else {
                                model.setGrant(false);
                                model.setPermissionName(permission[i]);
                            }
                            permissionResultModels.add(model);
                        }
                        callBack.onPermissionResult(permissionResultModels);

                        // When SNPermission.hasAlwaysDeniedPermission is true for the denied
                        // names, the dialog is in settings mode without a permission array;
                        // otherwise it is a retry dialog carrying the denied names.
                        if (SNPermission.hasAlwaysDeniedPermission(context, strings)) {
                            StringBuilder sb1 = new StringBuilder();
                            sb1.append(context.getResources().getString(R.string.sndl_string_if_stop));
                            sb1.append(Permission.transformDialogTip(mActivity, strings));
                            // The app label is compared with a fixed name to choose which of two
                            // settings texts ends the message.
                            if (TextUtils.equals("示例商城", getAppName(mActivity))) {
                                sb1.append(context.getResources().getString(R.string.sndl_string_setting_function_yg));
                            } else {
                                sb1.append(context.getResources().getString(R.string.sndl_string_setting_function));
                            }
                            PermissionDialog dialog = new PermissionDialog(context, sb1.toString(), true, callBack);
                            dialog.show();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            // The denied names are copied into an array so the retry dialog asks
                            // only for them again.
                            String[] denialPermissions = new String[strings.size()];
                            sb2.append(context.getResources().getString(R.string.sndl_string_if_stop));
                            sb2.append(Permission.transformDialogTip(mActivity, strings));
                            for (int j = 0; j < strings.size(); j++) {
                                denialPermissions[j] = strings.get(j);
                            }
                            sb2.append(context.getResources().getString(R.string.sndl_string_no_function));
                            PermissionDialog dialog = new PermissionDialog(context, sb2.toString(), false, denialPermissions, callBack);
                            dialog.show();
                        }
                    }
                })
                .start();
    }

    /**
     * Same flow as the overload above, with requestCode forwarded to both dialog kinds and from
     * them to the settings screen or the repeated request.
     */
    public void requestPermission(final Context context, final String[] permission, final int requestCode,
                                  final SNPermissionCallBack callBack) {
        SNPermission.with(context)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        List<PermissionResultModel> permissionResultModels = new ArrayList<>();
                        for (int i = 0; i < strings.size(); i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            model.setGrant(true);
                            model.setPermissionName(strings.get(i));
                            permissionResultModels.add(model);
                        }
                        callBack.onPermissionResult(permissionResultModels);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(final List<String> strings) {
                        // Same early exit for a finishing or destroyed Activity as in the overload
                        // without a request code.
                        if (isDestroy(mActivity)) {
                            return;
                        }

                        List<PermissionResultModel> permissionResultModels = new ArrayList<>();
                        for (int i = 0; i < permission.length; i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            if (SNPermission.hasPermissions(context, new String[]{permission[i]})) {
                                model.setGrant(true);
                                model.setPermissionName(permission[i]);
                            } else {
                                model.setGrant(false);
                                model.setPermissionName(permission[i]);
                            }
                            permissionResultModels.add(model);
                        }
                        callBack.onPermissionResult(permissionResultModels);

                        // Settings-mode and retry dialogs both keep requestCode here; the retry
                        // dialog still asks only for the denied names.
                        if (SNPermission.hasAlwaysDeniedPermission(context, strings)) {
                            StringBuilder sb1 = new StringBuilder();
                            sb1.append(context.getResources().getString(R.string.sndl_string_if_stop));
                            sb1.append(Permission.transformDialogTip(mActivity, strings));
                            if (TextUtils.equals("示例商城", getAppName(mActivity))) {
                                sb1.append(context.getResources().getString(R.string.sndl_string_setting_function_yg));
                            } else {
                                sb1.append(context.getResources().getString(R.string.sndl_string_setting_function));
                            }

                            PermissionDialog dialog = new PermissionDialog(context, sb1.toString(), true, requestCode, callBack);
                            dialog.show();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            String[] denialPermissions = new String[strings.size()];
                            sb2.append(context.getResources().getString(R.string.sndl_string_if_stop));
                            sb2.append(Permission.transformDialogTip(mActivity, strings));
                            for (int j = 0; j < strings.size(); j++) {
                                denialPermissions[j] = strings.get(j);
                            }
                            sb2.append(context.getResources().getString(R.string.sndl_string_no_function));
                            PermissionDialog dialog = new PermissionDialog(context, sb2.toString(), false, denialPermissions, requestCode, callBack);
                            dialog.show();
                        }
                    }
                })
                .start();
    }

    /**
     * Reads the tip flag from preferences and the single-request switch from SwitchManager, both
     * defaulting to "1", then parses the comma-separated code list. Empty pieces are skipped, so
     * "3,,7" gives [3, 7]. A non-number ends parsing with a logged NumberFormatException, and
     * codes parsed before it stay, so "3,x,7" gives [3].
     */
    private void initModuleCode() {
        privacypopbyID = SuningSP.getInstance().getPreferencesVal(KEY_SP_PRIVACYPOPBY_ID, "1");
        privacyPrompt = SwitchManager.getInstance(BaseModule.getApplication()).getSwitchValue("privacyPrompt", "1");
        String sceneString = SuningSP.getInstance().getPreferencesVal(SNPermissionHelper.KEY_SP_SCENE_ID, "");
        try {
            // A new list is created only for a non-empty stored string, so an empty string leaves
            // authorizeSceneIDs as it was.
            if (!TextUtils.isEmpty(sceneString)) {
                authorizeSceneIDs = new ArrayList<>();
                String[] array = sceneString.split(",");
                for (int i = 0; i < array.length; i++) {
                    String sceneId = array[i];
                    int sceneIdNum;
                    if (!TextUtils.isEmpty(sceneId)) {
                        sceneIdNum = Integer.parseInt(sceneId);
                        authorizeSceneIDs.add(sceneIdNum);
                    }
                }
            }

        } catch (NumberFormatException e) {
            SuningLog.e("sceneId Included child elements are not numbers");
        } finally {
            // Runs after a parse failure as well, logging whatever part of the list was parsed.
            if (authorizeSceneIDs != null) {
                SuningLog.d("initModuleCode:" + authorizeSceneIDs.toString());
            }
        }

    }

    /**
     * Each argument is a whole String array, and they are all forwarded to
     * SNPermission.hasPermissions together.
     */
    public boolean hasPermission(String[]... permissions) {
        return SNPermission.hasPermissions(mActivity, permissions);
    }

    /**
     * True when the tip dialog would not be shown for this module: already agreed, switched off
     * globally, or blocked.
     */
    public boolean hasShowDialog(int moduleCode) {
        return !isShowPermissionTipDialog(moduleCode);
    }

    /**
     * True when the start calls take the one-by-one request path.
     */
    public boolean isNewPermission() {
        return TextUtils.equals("1", privacyPrompt);
    }

    /**
     * Null or finishing counts as destroyed. isDestroyed is consulted only from API 17
     * (JELLY_BEAN_MR1), the level where Activity gained it.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed();
    }

    /**
     * Returns the application label from PackageManager, or "" for a null context or any
     * exception. An empty result makes the tip dialog use its default text.
     */
    public static String getAppName(Context context) {
        if (context == null) return "";
        try {
            PackageManager packageManager = context.getPackageManager();
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            SuningLog.e(e.getMessage());
            return "";
        }
    }


    /**
     * Inner and non-static, so its positive button can call the outer request methods and reuse
     * permissionResultNew. isRejectCompletely picks settings mode (open settings) or retry mode
     * (request again). isSingle, set directly by requestPermissionSingle, makes a retry restart
     * the one-by-one sequence.
     */
    private class PermissionDialog extends Dialog {
        private String msg;
        private boolean isRejectCompletely;

        public boolean isSingle() {
            return isSingle;
        }

        private boolean isSingle;
        private String[] permissions;
        SNPermissionCallBack callBack;
        /**
         * Stays 0 for the constructors that take no request code.
         */
        private int requestCode;

        /**
         * Retry mode without a request code. The constructors without an array leave permissions
         * null; they are created only with isRejectCompletely true, where the button opens
         * settings instead of reading it.
         */
        PermissionDialog(Context context, String msg, boolean isRejectCompletely, String[] permission, SNPermissionCallBack callBack) {
            super(context);
            this.msg = msg;
            this.isRejectCompletely = isRejectCompletely;
            this.permissions = permission;
            this.callBack = callBack;
        }

        PermissionDialog(Context context, String msg, boolean isRejectCompletely, SNPermissionCallBack callBack) {
            super(context);
            this.msg = msg;
            this.isRejectCompletely = isRejectCompletely;
            this.callBack = callBack;
        }

        PermissionDialog(Context context, String msg, boolean isRejectCompletely, int requestCode, SNPermissionCallBack callBack) {
            super(context);
            this.msg = msg;
            this.isRejectCompletely = isRejectCompletely;
            this.callBack = callBack;
            this.requestCode = requestCode;
        }

        PermissionDialog(Context context, String msg, boolean isRejectCompletely, String[] permission, int requestCode, SNPermissionCallBack callBack) {
            super(context);
            this.msg = msg;
            this.isRejectCompletely = isRejectCompletely;
            this.permissions = permission;
            this.callBack = callBack;
            this.requestCode = requestCode;
        }

        /**
         * The no-title feature is requested before setContentView, because window features have to
         * be requested before content is added.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            // The screen size is read only to set the dialog width below.
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated against the decor view for layout parameters but not attached, since
            // setContentView attaches it.
            View v = inflater.inflate(R.layout.sndl_layout_suning_permission, (ViewGroup) getWindow().getDecorView(), false);
            TextView tvNice = (TextView) v.findViewById(R.id.tv_service_permission_nice);
            TextView tvNo = (TextView) v.findViewById(R.id.tv_service_permission_no);
            TextView tvTip = (TextView) v.findViewById(R.id.tv_service_permission_tip);
            TextView tvContent = (TextView) v.findViewById(R.id.tv_service_permission_content);
            tvNice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings mode hands off to the settings screen with requestCode; retry mode
                    // asks again.
                    if (isRejectCompletely) {
                        SNPermission.with(getContext()).runtime().setting().start(requestCode);
                    } else {
                        // A single-mode retry clears the results and restarts at index 0 over the
                        // full array that was stored, not only the names still denied.
                        if (isSingle) {
                            permissionResultNew.clear();
                            requestPermissionSingle(getContext(), permissions, requestCode, callBack, 0);
                        } else {
                            requestPermission(getContext(), permissions, requestCode, callBack);
                        }

                    }

                    // Dismissed after either action, so the dialog never stays open behind a new
                    // request.
                    dismiss();
                }
            });

            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining reports false through the same method the tip dialog uses for
                    // refusal.
                    callBack.onDialogAgreeResult(false);
                    dismiss();
                }
            });

            if (isRejectCompletely) {
                tvNice.setText(R.string.sndl_string_permisson_set);
            } else {
                tvNice.setText(R.string.sndl_string_permisson_allow);
            }
            tvContent.setText(msg);
            // Width is four fifths of the screen width, e.g. 1080 px gives 864 px; height wraps
            // the content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(point.x * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(v, layoutParams);
        }
    }


    /**
     * 单独申请权限
     */
    public void requestPermissionSingle(final Context context, final String[] permission, final int requestCode,
                                        final SNPermissionCallBack callBack, final int index) {
        // Requests permission[index] alone. Either outcome appends its results to
        // permissionResultNew and then recurses with index + 1 until the last index, where the
        // gathered list is delivered once. Example: [A, B, C] asks for A, B and C in turn, and the
        // callback fires only with C's result, holding three entries. Callers clear the list and
        // pass index 0. The recursive step passes mActivity and mOnPermClickListener instead of
        // context and callBack.
        SNPermission.with(context)
                .runtime()
                .permission(permission[index])
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {

                        // Granted names for this one step are appended, so the shared list grows
                        // in request order.
                        for (int i = 0; i < strings.size(); i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            model.setGrant(true);
                            model.setPermissionName(strings.get(i));
                            permissionResultNew.add(model);
                        }

                        // At the last index the results are delivered first; then every requested
                        // permission is checked again to find what is still missing.
                        if (index == permission.length - 1) {
                            callBack.onPermissionResult(permissionResultNew);
                            SuningLog.e("devuser", "onGranted结果回调");
                            List<String> deniedList = new ArrayList<>();
                            for (int i = 0; i < permission.length; i++) {
                                if (!SNPermission.hasPermissions(context, new String[]{permission[i]})) {
                                    deniedList.add(permission[i]);
                                }
                            }

                            // Nothing left missing means no follow-up dialog.
                            if (deniedList.isEmpty()) {
                                return;
                            }
                            // Same mode choice as in requestPermission, except that the retry
                            // dialog gets the full original array with isSingle set, so its button
                            // restarts the whole sequence.
                            boolean hasAlwaysDeniedPermission = SNPermission.hasAlwaysDeniedPermission(context, deniedList);
                            if (hasAlwaysDeniedPermission) {
                                StringBuilder sb1 = new StringBuilder();
                                sb1.append(context.getResources().getString(R.string.sndl_string_if_stop));
                                sb1.append(Permission.transformDialogTip(mActivity, deniedList));
                                if (TextUtils.equals("示例商城", getAppName(mActivity))) {
                                    sb1.append(context.getResources().getString(R.string.sndl_string_setting_function_yg));
                                } else {
                                    sb1.append(context.getResources().getString(R.string.sndl_string_setting_function));
                                }

                                PermissionDialog dialog = new PermissionDialog(context, sb1.toString(), true, requestCode, callBack);
                                dialog.show();
                            } else {
                                String tip = context.getResources().getString(R.string.sndl_string_if_stop) + Permission.transformDialogTip(mActivity, deniedList) + context.getResources().getString(R.string.sndl_string_no_function);
                                PermissionDialog dialog = new PermissionDialog(context, tip, false, permission, requestCode, callBack);
                                dialog.isSingle = true;
                                dialog.show();
                            }
                        } else {
                            // Not the last index yet: move on to the next permission, which starts
                            // its own SNPermission request.
                            requestPermissionSingle(mActivity, permission, requestCode, mOnPermClickListener, index + 1);
                        }

                        SuningLog.e("devuser", "onGranted");
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(final List<String> strings) {

                        // In the denied path, a destroyed Activity ends the whole sequence: later
                        // permissions are not requested and the callback is never called.
                        if (isDestroy(mActivity)) {
                            return;
                        }

                        // Each name reported as denied is checked again, so a name that is already
                        // held is still recorded as granted.
                        for (int i = 0; i < strings.size(); i++) {
                            PermissionResultModel model = new PermissionResultModel();
                            if (SNPermission.hasPermissions(context, new String[]{strings.get(i)})) {
                                model.setGrant(true);
                                model.setPermissionName(strings.get(i));
                            } else {
                                model.setGrant(false);
                                model.setPermissionName(strings.get(i));
                            }

                            permissionResultNew.add(model);
                        }

                        // The last step, whether granted or denied, is the only one that calls the
                        // callback.
                        if (index == permission.length - 1) {
                            SuningLog.e("devuser", "onDenied结果回调");
                            callBack.onPermissionResult(permissionResultNew);

                            List<String> deniedList = new ArrayList<>();
                            for (int i = 0; i < permission.length; i++) {
                                if (!SNPermission.hasPermissions(context, new String[]{permission[i]})) {
                                    deniedList.add(permission[i]);
                                }
                            }

                            if (deniedList.isEmpty()) {
                                return;
                            }

                            // The always-denied check covers every permission still missing,
                            // including ones denied in earlier steps.
                            boolean hasAlwaysDeniedPermission = SNPermission.hasAlwaysDeniedPermission(context, deniedList);

                            if (hasAlwaysDeniedPermission) {
                                StringBuilder sb1 = new StringBuilder();
                                sb1.append(context.getResources().getString(R.string.sndl_string_if_stop));
                                sb1.append(Permission.transformDialogTip(mActivity, deniedList));
                                if (TextUtils.equals("示例商城", getAppName(mActivity))) {
                                    sb1.append(context.getResources().getString(R.string.sndl_string_setting_function_yg));
                                } else {
                                    sb1.append(context.getResources().getString(R.string.sndl_string_setting_function));
                                }

                                PermissionDialog dialog = new PermissionDialog(context, sb1.toString(), true, requestCode, callBack);
                                dialog.show();
                            } else {
                                String tip = context.getResources().getString(R.string.sndl_string_if_stop) + Permission.transformDialogTip(mActivity, deniedList) + context.getResources().getString(R.string.sndl_string_no_function);
                                // The retry text lists only the missing names, but the dialog
                                // stores the full array, so a retry asks for every permission
                                // again from index 0.
                                PermissionDialog dialog = new PermissionDialog(context, tip, false, permission, requestCode, callBack);
                                dialog.isSingle = true;
                                dialog.show();

                            }
                        } else {
                            // The next step is started from the denied branch as well, so one
                            // denial does not stop the sequence.
                            requestPermissionSingle(mActivity, permission, requestCode, mOnPermClickListener, index + 1);
                        }

                        SuningLog.e("devuser", "onDenied");

                    }
                })
                .onNewPermission(true)
                .start();
    }

}
