/*
 * Passes each message delivered on the given looper, or the main looper by default, to a callback
 * interface.
 */
package com.mivaro.mmds.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CustomHandler extends Handler {
    private HandlerCallback mCallback = null;
    public CustomHandler(HandlerCallback cb, Looper looper) {
        super(looper);
        mCallback = cb;
    }

    public CustomHandler(HandlerCallback cb){
        this(cb, Looper.getMainLooper());
    }
    @Override
    public void handleMessage(Message msg) {

        // With no callback, messages are dropped.
        if(mCallback != null){
            mCallback.handleMessage(msg);
        }
    }

    public interface HandlerCallback{
        void handleMessage(Message msg);
    }
}
