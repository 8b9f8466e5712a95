package com.mivaro.mobile.epa.permission.policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.ui.UIConfig;

/**
 * On a refusal, a dialog tells why the permission is needed (the request's UIConfig texts). When
 * the system will not ask again it offers the app's settings. Closing it with the button reports
 * the refusal to the request's callback; cancelling it goes to the request's cancel listener.
 */
public class UIRejectPolicy {

    public void onReject(final PermissionRequest request, boolean askAgain) {
        final Activity activity = request.getActivity();
        if (activity == null || activity.isFinishing()) {
            request.report(PermissionResult.RESULT_DENIED);
            return;
        }
        UIConfig config = request.getUIConfig();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config.rejectExplainTip != 0) {
            builder.setTitle(config.rejectExplainTip);
        }
        int explain = askAgain ? config.rejectExplain : config.rejectExplainCompletely;
        if (explain != 0) {
            builder.setMessage(explain);
        }
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.report(PermissionResult.RESULT_DENIED);
            }
        });
        if (!askAgain) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    request.report(PermissionResult.RESULT_DENIED);
                }
            });
        }
        builder.setOnCancelListener(request.getCancelListener());
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(config.outsideCancelable);
        dialog.show();
    }
}
