/*
 * Holds process-wide state for the liveness flow. A lazily built singleton keeps the result
 * callback and optional cancel callback given when detection starts, plus the activity that
 * screens register, so later calls can close, restart or cancel that flow. toSTLive must run
 * first, since it stores the callbacks before launching STLivePreCheckActivity. close broadcasts a
 * local closing intent and drops the activity reference.
 */
package com.sensetime.liveness.silent.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensetime.liveness.activity.STLivePreCheckActivity;
import com.sensetime.liveness.motion.STLiveMotionLivenessActivity;
import com.sensetime.liveness.motion.STLivenessImageHolder;

public class STLiveProxy {

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile STLiveProxy instance;

    public ISTLive callBack;
    private ISTLiveCancel cancelCallBack;
    private Activity activity;

    /**
     * Get the singleton proxy instance
     */
    public static STLiveProxy getInstance() {
        if (instance == null) {
            synchronized (STLiveProxy.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new STLiveProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Starting activity liveness detection
     */
    public void toSTLive(Context act, ISTLive callBack) {
        toSTLive(act, callBack, null);
    }

    /**
     * Starting activity liveness detection
     */
    public void toSTLive(Context ctx, ISTLive callBack, ISTLiveCancel cancelCallBack) {
        // With a null context or callback nothing is stored and no screen starts, so any earlier
        // callbacks stay in place.
        if (ctx == null || callBack == null) {
            return;

        }
        this.callBack = callBack;
        this.cancelCallBack = cancelCallBack;
        ctx.startActivity(new Intent(ctx, STLivePreCheckActivity.class));
    }

    /**
     * Get silent live detection images
     *
     * @return image
     */
    public byte[] getImagesLive() {
        return STLivenessImageHolder.getImageData();
    }

    /**
     * Close liveness detection detection page
     *
     * @param context Current context
     */
    public void close(Context context) {
        Intent intent = new Intent("RESULT_CLOSING_SilentLivenessActivity");
        // The intent is limited to this app's package and sent through LocalBroadcastManager, so
        // the closing signal stays inside the process.
        intent.setPackage(context.getPackageName());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        activity = null;
    }

    /**
     * @return return STSilentActivity
     */
    public Activity getSTSilentActivity() {
        return activity;
    }

    public void setSTSilentActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * retry
     */
    public void retry() {
        // A restart runs only on a live motion liveness screen; any other registered activity type
        // is left alone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof STLiveMotionLivenessActivity) {
            ((STLiveMotionLivenessActivity) activity).rebegin();
        }
    }

    /**
     * Notify the cancel callback, if one is set
     */
    public void cancel() {
        // Without a cancel callback, as after the two-argument toSTLive, cancelling does nothing.
        if (cancelCallBack == null) {
            return;
        }
        cancelCallBack.cancel();
    }
}
