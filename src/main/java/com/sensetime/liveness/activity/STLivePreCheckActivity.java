/*
 * Acts as a camera permission gate that runs before the motion liveness screen. It first shows a
 * product explanation dialog, and on confirm it makes a runtime camera request through a lazily
 * created permission service. If the request is granted, it forwards the caller's extras to
 * STLiveMotionLivenessActivity with fixed difficulty, voice and step settings. A refused request,
 * a cancelled dialog or a cancelled request each finish this screen and call cancel on the
 * STLiveProxy singleton.
 */
package com.sensetime.liveness.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sensetime.liveness.motion.STLiveMotionLivenessActivity;
import com.sensetime.liveness.motion.util.STLiveMotionStepUtil;
import com.sensetime.liveness.silent.util.STLiveProxy;
import com.sensetime.sample.common.motion.R;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.permission.PermissionCallBack;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionService;
import com.mivaro.mobile.epa.permission.SunnyPermissionImpl;
import com.mivaro.mobile.epa.permission.policy.UIRejectPolicy;
import com.mivaro.mobile.epa.permission.ui.UIConfig;

/**
 * 动作活检前权限验证
 */
public class STLivePreCheckActivity extends Activity {

    private PermissionService mPermissionService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The explanation dialog comes first, and the system permission request only starts from
        // its confirm callback.
        ProductPermissionUtil.showProductPermissionDialog(this, getFragmentManager(), Manifest.permission.CAMERA,
                "ST_FACE", R.string.st_permission_camera_explain_rejection_title, R.string.st_permission_camera_explain_rejection_face,
                new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        initPermissionCheck();
                    }

                    @Override
                    public void onCancel() {
                        // Finishing alone would leave the proxy's caller waiting, so cancel is
                        // reported as well.
                        finish();
                        STLiveProxy.getInstance().cancel();
                    }
                });
    }


    /**
     * 权限验证
     */
    private void initPermissionCheck() {
        // This request code goes to the permission service, and the system result comes back to it
        // through onRequestPermissionsResult.
        int phonePemissionRequest = 10011;
        // The UI config disables cancelling by touching outside and sets three explanation texts
        // for the reject flow. A cancel of that UI reaches the OnCancelListener, not the result
        // callback.
        getPermissionService().executePermissionRequest(new PermissionRequest(this).permission(Manifest.permission.CAMERA).requestCode(phonePemissionRequest).withRejectPolicy(new UIRejectPolicy()).withUIConfig(new UIConfig().setOutsideCancelable(false).withRejectExplainTip(R.string.st_permission_camera_tip).withRejectExplain(R.string.st_permission_camera_explain).withRejectExplainCompletely(R.string.st_permission_camera_explain_rejection)).callBack(new PermissionCallBack() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                // 10010: permission granted
                if (result.resultCode != PermissionResult.RESULT_GRANTED) {
                    finish();
                    STLiveProxy.getInstance().cancel();
                } else {
                    toSilentLive();
                }
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
                STLiveProxy.getInstance().cancel();
            }
        }));
    }


    private void toSilentLive() {
        Intent intent = new Intent();
        // The extras from the intent that started this screen are copied first, so the three
        // putExtra calls below overwrite any keys with the same names.
        intent.putExtras(getIntent());
        intent.setClass(STLivePreCheckActivity.this, STLiveMotionLivenessActivity.class);
        intent.putExtra(STLiveMotionLivenessActivity.EXTRA_DIFFICULTY, 2);
        intent.putExtra(STLiveMotionLivenessActivity.EXTRA_VOICE, true);
        // When the array from getSteps(1) is non-empty, it replaces the liveness screen's default
        // motion sequence.
        intent.putExtra(STLiveMotionLivenessActivity.EXTRA_SEQUENCES, STLiveMotionStepUtil.getSteps(1));
        startActivity(intent);
        // This screen finishes once the liveness screen is launched, so Back from there does not
        // return here.
        finish();
    }


    /**
     * Creates the service once and caches it in the field, so the request and its later result are
     * handled by the same instance.
     */
    public PermissionService getPermissionService() {
        if (mPermissionService == null) {
            mPermissionService = new SunnyPermissionImpl();
        }
        return mPermissionService;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getPermissionService().handleRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
