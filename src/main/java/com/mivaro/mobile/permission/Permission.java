package com.mivaro.mobile.permission;

import android.Manifest;
import android.content.Context;

import com.mivaro.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Names of permissions as the dialogs show them.
 */
public final class Permission {

    private Permission() {
    }

    public static String transformDialogTip(Context context, String... permissions) {
        return transformDialogTip(context, Arrays.asList(permissions));
    }

    /**
     * The readable names of the permissions' groups, each once, joined by the list separator,
     * e.g. location + camera: "位置信息、相机".
     */
    public static String transformDialogTip(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = context.getString(nameOf(permission));
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        StringBuilder tip = new StringBuilder();
        for (String name : names) {
            if (tip.length() > 0) {
                tip.append(context.getString(R.string.permission_name_separator));
            }
            tip.append(name);
        }
        return tip.toString();
    }

    private static int nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_name_location;
            case Manifest.permission.CAMERA:
                return R.string.permission_name_camera;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return R.string.permission_name_storage;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_name_microphone;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return R.string.permission_name_phone;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return R.string.permission_name_contacts;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return R.string.permission_name_calendar;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_SMS:
                return R.string.permission_name_sms;
            case "suning.permission.OBTAIN_INSTALLED_APP_LIST":
                return R.string.permission_name_installed_apps;
            default:
                return R.string.permission_name_other;
        }
    }
}
