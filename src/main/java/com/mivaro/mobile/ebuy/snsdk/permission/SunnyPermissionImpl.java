package com.mivaro.mobile.ebuy.snsdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivaro.mobile.common.permission.AndroidSystemFactory;
import com.mivaro.mobile.common.permission.PermissionLifeCycle;
import com.mivaro.mobile.ebuy.snsdk.permission.ui.PermissionUi;

/**
 * Asks for one permission per request. A granted permission is reported at once; one refused
 * before is explained through the PermissionUi first. Once the system stops asking (refused with
 * "don't ask again"), the result is {@link PermissionResult#REJECTED_COMPLETELY} and the next
 * request offers the settings page instead. The flag for that is the default preference keyed by
 * the permission's name, the one SuningMultiPermission keeps too.
 */
public class SunnyPermissionImpl implements PermissionService {
    private final PermissionUi mPermissionUi;
    private final SparseArray<PermissionRequest> mPendingRequests = new SparseArray<>();

    public SunnyPermissionImpl(PermissionUi permissionUi) {
        mPermissionUi = permissionUi;
    }

    @Override
    public void executePermissionRequest(PermissionRequest request) {
        Activity activity = request.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String permission = request.getPermission();
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            request.deliver(PermissionResult.GRANTED);
        } else if (mPermissionUi != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            mPermissionUi.showRequestPermissionRationale(request, false);
        } else if (mPermissionUi != null && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(permission, false)) {
            mPermissionUi.showRequestPermissionRationale(request, true);
        } else {
            executeSystemPermissionRequest(request);
        }
    }

    @Override
    public void executeSystemPermissionRequest(PermissionRequest request) {
        mPendingRequests.put(request.getRequestCode(), request);
        ActivityCompat.requestPermissions(request.getActivity(), new String[]{request.getPermission()}, request.getRequestCode());
    }

    @Override
    public void jumpSystemSettings(final PermissionRequest request) {
        Activity activity = request.getActivity();
        // The answer comes when the user is back from the settings page.
        activity.getApplication().registerActivityLifecycleCallbacks(new PermissionLifeCycle(activity, new PermissionLifeCycle.OnActivityResumeListener() {
            @Override
            public void onActivityOnResume(Activity resumeActivity) {
                boolean granted = ContextCompat.checkSelfPermission(resumeActivity, request.getPermission()) == PackageManager.PERMISSION_GRANTED;
                request.deliver(granted ? PermissionResult.GRANTED : PermissionResult.REJECTED_COMPLETELY);
            }
        }));
        AndroidSystemFactory.findAndroidSystem().jumpToSettings(activity);
    }

    @Override
    public void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        PermissionRequest request = mPendingRequests.get(requestCode);
        if (request == null) {
            return;
        }
        mPendingRequests.remove(requestCode);
        // An empty answer means the system dialog was dismissed without a choice.
        if (results == null || results.length == 0) {
            request.deliver(PermissionResult.REJECTED);
        } else if (results[0] == PackageManager.PERMISSION_GRANTED) {
            request.deliver(PermissionResult.GRANTED);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, request.getPermission())) {
            request.deliver(PermissionResult.REJECTED);
        } else {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(request.getPermission(), true).apply();
            request.deliver(PermissionResult.REJECTED_COMPLETELY);
        }
    }
}
