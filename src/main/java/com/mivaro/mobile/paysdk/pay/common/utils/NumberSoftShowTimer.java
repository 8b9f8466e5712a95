package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Brings up the number soft keyboard for a field once the page has settled (the window must have
 * focus first); a page that goes away before then cancels it.
 */
public class NumberSoftShowTimer extends CountDownTimer {

    private final EditText mEditText;

    public NumberSoftShowTimer(long millisInFuture, long countDownInterval, EditText editText) {
        super(millisInFuture, countDownInterval);
        mEditText = editText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
