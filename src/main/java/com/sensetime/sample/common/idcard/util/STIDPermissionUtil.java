/*
 * Checks and requests Android runtime permissions. hasSelfPermissions is the single test the other
 * methods rely on. From API 23 it asks checkSelfPermission and treats any exception as not
 * granted, and below API 23 it reports every permission as granted, because those versions grant
 * permissions at install time. checkAppPermissions maps each name to that result, and
 * checkPermissions keeps only the missing names. checkAndApplyAppPermissions requests just those
 * missing names, while applyAppPermissions requests the given list unfiltered. The outcome of a
 * request reaches the activity's permission callback later, tagged with the request code passed
 * here.
 */
package com.sensetime.sample.common.idcard.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class STIDPermissionUtil {
    private static final String TAG = "PermissionUtil";

    /**
     * 检测app权限
     * @param context
     * @param permissions
     * @return
     */
    public static Map<String,Boolean> checkAppPermissions(Context context, final String... permissions){
        // Returns null rather than an empty map for a null context or an empty list; a null
        // varargs array would throw on the length check. A name passed twice yields a single map
        // entry.
        if(null == context || 0 == permissions.length){
            return null;
        }

        Map<String, Boolean> appPermissionMap = new HashMap<>(permissions.length);

        for(String permission:permissions){
            if(!hasSelfPermissions(context, permission)){
                appPermissionMap.put(permission, false);
            }else {
                appPermissionMap.put(permission, true);
            }
        }

        return appPermissionMap;
    }

    /**
     * 动态检测并申请app权限
     * @param activity
     * @param requestCode 请求码
     * @param permissions 请求的权限
     */
    public static String[] checkAndApplyAppPermissions(Activity activity, int requestCode, String... permissions){
        // Returns null when the activity is null or finishing, or when the request call throws.
        // Otherwise it returns the missing permissions, which is an empty array when all are
        // already granted.
        if(null == activity || activity.isFinishing()) {
            return null;
        }

        String[]needPermOfPermissions = checkPermissions(activity, permissions);

        // Below API 23 every permission counts as granted, so the array is empty and no request is
        // made. The SDK check also guards requestPermissions, which exists only from API 23.
        if(needPermOfPermissions != null && needPermOfPermissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                activity.requestPermissions(needPermOfPermissions,requestCode);
            }catch (Exception e){
                return null;
            }
        }

        return needPermOfPermissions;
    }

    /**
     * 申请app权限
     * @param activity
     * @param requestCode
     * @param permissions
     */
    public static void applyAppPermissions(Activity activity, int requestCode, String... permissions){
        if(null == activity || activity.isFinishing()) {
            return;
        }

        // Unlike checkAndApplyAppPermissions, this requests every given name, including ones
        // already granted. It returns nothing, so a caller cannot tell whether the request was
        // actually sent.
        if(permissions != null && permissions.length != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                activity.requestPermissions(permissions, requestCode);
            }catch (Exception e){
                return;
            }
        }
    }
    /**
     * 检测权限
     * @param context
     * @param permissions
     * @return
     */
    private static String[] checkPermissions(Context context, String... permissions){
        if(null == context || permissions.length == 0){
            return null;
        }

        List<String> permList = new ArrayList<>();

        for(String perm:permissions){
            if(!hasSelfPermissions(context, perm)){
                permList.add(perm);
            }
        }

        // An empty array means nothing is missing; callers test its length rather than null.
        return permList.toArray(new String[0]);
    }

    /**
     * 判断app是否已获得权限
     * @param context
     * @param permission
     * @return 已获得权限为true
     */
    private static boolean hasSelfPermissions(Context context, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }catch (Exception e){

            }
            return false;
        }else{
            return true;
        }
    }
}
