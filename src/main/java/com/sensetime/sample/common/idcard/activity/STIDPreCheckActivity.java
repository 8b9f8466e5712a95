package com.sensetime.sample.common.idcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensetime.sample.common.idcard.STIDCardActivity;
import com.sensetime.sample.common.idcard.util.STIDCardProxy;
import com.sensetime.sample.common.idcard.util.STIDPermissionUtil;
import com.sensetime.senseid.sdk.ocr.R;

/**
 * Entry of the ID-card scan (STIDCardProxy.toSTID): asks for the camera, then opens the scan
 * screen with the scan options it was given. It stays under the scan screen and closes when that
 * screen ends (RESULT_CANCEL_IDPreCheckActivity) or the host closes the scan (RESULT_CLOSING_...).
 */
public class STIDPreCheckActivity extends Activity {

    private static final int REQUEST_CODE_CAMERA = 2001;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(STIDCardProxy.getInstance().getCancelIntentAction());
        filter.addAction("RESULT_CLOSING_IDPreCheckActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        String[] missing = STIDPermissionUtil.checkAndApplyAppPermissions(this, REQUEST_CODE_CAMERA, Manifest.permission.CAMERA);
        if (missing != null && missing.length == 0) {
            startScan();
        } else if (missing == null) {
            refuse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            refuse();
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, STIDCardActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    /**
     * Without the camera there is no scan: the user is told, the host hears a cancel.
     */
    private void refuse() {
        Toast.makeText(this, R.string.st_id_error_camera, Toast.LENGTH_LONG).show();
        if (STIDCardProxy.getInstance().getCancelCallBack() != null) {
            STIDCardProxy.getInstance().getCancelCallBack().cancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
