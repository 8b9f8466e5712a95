/*
 * Decides whether a context, activity or fragment counts as gone. The Context overload unwraps
 * ContextWrapper layers down to an Activity and defers to the Activity overload, which checks only
 * for null and isFinishing. Both fragment overloads add the fragment's detached flag to that
 * activity check.
 */
package com.mivaro.mobile.epa.permission.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.fragment.app.Fragment;

public class PermissionActivityLifeCycleUtil {

    public PermissionActivityLifeCycleUtil() {
    }

    /**
     * A null context counts as destroyed. A wrapped context is unwrapped to its Activity; a context
     * without an Activity counts as alive.
     */
    public static boolean isActivityDestory(Context context) {
        if (context == null) {
            return true;
        }
        // Stops at the first Activity found; a chain that ends in a context that is not a wrapper
        // leaves a non-Activity context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        return isActivityDestory((Activity) context);
    }

    public static boolean isActivityDestory(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    public static boolean isFragmentDestory(Activity activity, Fragment fragment) {
        boolean isActivityDestory = isActivityDestory(activity);
        // When the activity counts as destroyed, the || short-circuits and the fragment is never
        // read, so a null fragment only throws while the activity is alive.
        return isActivityDestory || fragment.isDetached();
    }

    @TargetApi(13)
    public static boolean isFragmentDestory(Activity activity, android.app.Fragment fragment) {
        boolean isActivityDestory = isActivityDestory(activity);
        // Same rule as the androidx overload, applied to the platform Fragment class.
        return isActivityDestory || fragment.isDetached();
    }

}
