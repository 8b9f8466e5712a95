/*
 * Looks up a placeholder drawable by resource id, trying the given context first and the
 * application context when that yields null. Each lookup catches exceptions and out-of-memory
 * errors and logs them, so callers get a drawable or null rather than an exception.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class PlaceHolderUtil {
    private static final String TAG = "DrawableUtil";

    /**
     * The outer catch covers anything the helpers let through, such as Errors other than
     * OutOfMemoryError.
     */
    public static Drawable getPlaceHolderDrawable(Context context, int id) {
        Drawable drawable = null;
        try {
            if ((drawable = getDrawable(context, id)) == null) {
                drawable = getApplicationDrawable(context, id);
            }
        } catch (Throwable e) {
            SuningLog.e(e.getMessage());
        }

        return drawable;
    }

    private static Drawable getDrawable(Context context, int id) {
        Drawable drawable = null;
        try {
            if (context != null) {
                drawable = ContextCompat.getDrawable(context, id);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        } catch (OutOfMemoryError error) {
            SuningLog.e(TAG, error.getMessage());
        }
        return drawable;
    }

    /**
     * Resolves through the application context, whose resources and theme can differ from those of
     * the given context.
     */
    private static Drawable getApplicationDrawable(Context context, int id) {
        Drawable drawable = null;
        try {
            if (context != null && context.getApplicationContext() != null) {
                drawable = ContextCompat.getDrawable(context.getApplicationContext(), id);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        } catch (OutOfMemoryError error) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, error.getMessage());
            }
        }
        return drawable;
    }
}
