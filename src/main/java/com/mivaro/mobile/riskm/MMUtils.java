package com.mivaro.mobile.riskm;

import android.app.Application;
import android.content.Context;

import com.mivaro.mmds.CollectorCC;

/**
 * The risk-control parameter ("detect") that requests of a given scene carry: the data the
 * collector gathered for that scene.
 */
public class MMUtils {

    public static String getMMParam(Context context, CollectorCC.SCENECC scene) {
        Application app = context == null ? null : (Application) context.getApplicationContext();
        return CollectorCC.getInstance().getMMDS(app, scene);
    }
}
