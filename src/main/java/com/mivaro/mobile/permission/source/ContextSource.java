/*
 * Adapts a plain Context to the Source contract used by permission requests. It starts activities
 * in a new task, refuses launches that expect a result, and reads the rationale flag by reflection
 * on the PackageManager.
 */
package com.mivaro.mobile.permission.source;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Require which is wrapped the instance of 'Context'.
 */
public class ContextSource extends Source {

    private Context mContext;

    public ContextSource(Context context) {
        this.mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting an activity from a non-Activity Context, such as the application, requires
        // NEW_TASK, or the launch fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        // Runtime permissions begin at M, so below it there is never a rationale to show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PackageManager packageManager = mContext.getPackageManager();
        Class packageManagerClass = packageManager.getClass();
        // If the method is absent or the reflective call throws, the catch reports false, which is
        // the same answer as no rationale needed.
        try {
            Method method = packageManagerClass.getMethod("shouldShowRequestPermissionRationale", String.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return (Boolean) method.invoke(packageManager, permission);
        } catch (Exception e) {
            return false;
        }
    }
}
