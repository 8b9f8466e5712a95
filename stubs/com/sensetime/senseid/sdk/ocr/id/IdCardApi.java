// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.ocr.id). ID card reading needs SenseTime's native model and a
// licence checked by SenseTime; neither can be had, and a licence check here always refuses: init
// reports onError(STID_E_LICENSE_INVALID) on the main thread, and the other calls, made without a
// successful init, do nothing.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

public class IdCardApi {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret, final OnIdCardScanListener listener) {
        if (listener == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError("license invalid", ResultCode.STID_E_LICENSE_INVALID);
            }
        });
    }

    public static void setScanOptions(int scanMode, int scanSide, int keyRequires) {
    }

    public static void start() {
    }

    public static void inputScanImage(Context context, byte[] image, Size imageSize, Rect cardRect, int rotation) {
    }

    public static void stop() {
    }

    public static void release() {
    }
}
