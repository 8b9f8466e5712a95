package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown on a "get SMS code" button: while it runs the button is disabled and shows the seconds
 * left; at the end it can be pressed again and the listener is told.
 */
public class TimeCount extends CountDownTimer {
    private final Button mButton;
    private final boolean isLogin;
    private final TimeCountFinishListener mListener;

    public interface TimeCountFinishListener {
        void onTimeFinish();
    }

    public TimeCount(long millisInFuture, long countDownInterval, Button button, TimeCountFinishListener listener) {
        this(millisInFuture, countDownInterval, false, button, listener);
    }

    /**
     * @param isLogin the SDK login page: its button then reads "重新获取" at the end, the cashier's
     *                "重新发送"
     */
    public TimeCount(long millisInFuture, long countDownInterval, boolean isLogin, Button button, TimeCountFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.isLogin = isLogin;
        this.mButton = button;
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mButton != null) {
            mButton.setEnabled(false);
            mButton.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override
    public void onFinish() {
        if (mButton != null) {
            mButton.setEnabled(true);
            mButton.setText(isLogin ? "重新获取" : "重新发送");
        }
        if (mListener != null) {
            mListener.onTimeFinish();
        }
    }
}
