// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.liveness.interactive). Liveness needs SenseTime's native models
// and a licence checked by SenseTime; neither can be had, and a licence check here always
// refuses: init reports onFailure(STID_E_LICENSE_INVALID) on the main thread, and the other calls,
// made without a successful init, do nothing.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.util.ArrayList;

public class InteractiveLivenessApi {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String apiKey, String apiSecret, String licensePath, String detectionModelPath,
                            String alignmentModelPath, String qualityModelPath, String frameSelectorModelPath,
                            final OnLivenessListener listener) {
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(ResultCode.STID_E_LICENSE_INVALID, 0, 0, null, null, new ArrayList<byte[]>());
            }
        });
    }

    public static void setDetectTimeout(int seconds) {
    }

    public static void setFaceDistanceRate(float closeRate, float farRate) {
    }

    public static void start(int[] sequences, int difficulty) {
    }

    public static void inputData(byte[] image, PixelFormat format, Size imageSize, Rect previewBounds, boolean isFront,
                                 int rotation, BoundInfo faceBound) {
    }

    public static void stop() {
    }

    public static void release() {
    }
}
