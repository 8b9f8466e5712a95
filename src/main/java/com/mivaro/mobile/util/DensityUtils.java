/*
 * Rescales an activity's display metrics by a caller-given factor, relative to a baseline density
 * captured from the application. The first call records the baseline and registers a callback that
 * refreshes it on configuration changes, dividing out the font scale. Every call then multiplies
 * the baseline by the factor and writes density, scaled density and dpi into the activity's
 * metrics.
 */
package com.mivaro.mobile.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {
    private static float DENSITY_DEFAULT_SCALE = 0.00625f;
    /**
     * Zero until the first setDensity call, and that zero is what triggers the one-time setup.
     */
    private static float appDensity;// 当前手机显示密度
    private static float appScaleDensity;// 当前手机显示密度缩放

    private DensityUtils() {
    }

    public static void setDensity(Application application, Activity acitivity, float density) {

        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        if (appDensity == 0) {
            final Resources resources = application.getResources();
            final Configuration configuration = new Configuration();
            configuration.setToDefaults();
            try {
                // Resets the application resources to a default configuration before the baseline
                // is read from its metrics.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            } catch (ClassCastException e) {
            }

            appDensity = appDisplayMetrics.density;//当前手机显示密度
            appScaleDensity = appDisplayMetrics.scaledDensity;//当前手机显示密度缩放
            //更改设置，重置基纲数据
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        appDensity = application.getResources().getDisplayMetrics().density;// 当前手机显示密度
                        appScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;// 当前手机显示密度缩放
                        // Divides out the font scale. For example, scaledDensity 3.3 with
                        // fontScale 1.1 gives a baseline of 3.0.
                        appScaleDensity = appScaleDensity / newConfig.fontScale;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // For example, appDensity 3.0 and a factor of 0.5 give a targetDensity of 1.5.
        float targetDensity = appDensity * density;
        float targetScaleDensity = appScaleDensity * density;

        DisplayMetrics activityDisplayMetrics = acitivity.getResources().getDisplayMetrics();
        // Writes straight into the activity's metrics object, and nothing here restores the
        // earlier values.
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        // DENSITY_DEFAULT is 160, so a target of 1.5 gives 240. The int cast drops any fraction.
        activityDisplayMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

    }
}
