package com.mivaro.proprietary.ui.barcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.mivaro.proprietary.ui.barcode.CaptureActivity;

import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * The scan screen's decode thread: runs a DecodeHandler on its own looper. The screen sends it
 * R.id.decode with a preview frame (arg1 width, arg2 height) and R.id.quit to end it; the handler
 * answers on the screen's result handler.
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        super("barcode-decode");
        this.activity = activity;
        this.hints = hints;
    }

    /** Waits until the thread's looper runs. */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
