package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Before the system asks for a permission, the product says why it wants it (title and message).
 * A permission already held, or one whose explanation the user has agreed to under this key,
 * goes on without the dialog.
 */
public class ProductPermissionUtil {

    private static final String PREFS = "epa_product_permission";

    public interface ProductPermissionListener {
        void onConfirm();

        void onCancel();
    }

    public static void showProductPermissionDialog(final Activity activity, FragmentManager fragmentManager, String permission,
                                                   final String key, int titleId, int messageId,
                                                   final ProductPermissionListener listener) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                || prefs.getBoolean(key, false)) {
            listener.onConfirm();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(key, true).apply();
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
