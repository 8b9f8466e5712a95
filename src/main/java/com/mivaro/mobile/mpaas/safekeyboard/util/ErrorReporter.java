package com.mivaro.mobile.mpaas.safekeyboard.util;

import com.mivaro.mobile.mpaas.safekeyboard.SNSafeKeyboard;
import com.mivaro.mobile.mpaas.safekeyboard.callback.OnReceiveKeyboardError;

/**
 * Hands a safe-keyboard error to the listener given at init, and logs it.
 */
public class ErrorReporter {

    public static void report(String code, String msg) {
        Logger.info("ErrorReporter", code + ":" + msg);
        OnReceiveKeyboardError listener = SNSafeKeyboard.getOnReceiveKeyboardError();
        if (listener != null) {
            listener.handleError(code, msg);
        }
    }
}
