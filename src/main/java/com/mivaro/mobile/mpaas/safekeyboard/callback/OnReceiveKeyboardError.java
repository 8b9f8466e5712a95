package com.mivaro.mobile.mpaas.safekeyboard.callback;

/**
 * Hears the safe keyboard's errors: a code and its message.
 */
public interface OnReceiveKeyboardError {
    void handleError(String code, String msg);
}
