/*
 * Countdown button for re-requesting a code. startCount disables it and shows the remaining
 * seconds plus a suffix, ticking once per second through a Handler, then re-enables it with the
 * "after" text when the count reaches zero or stopCount is called. Texts, colors and the start
 * value come from setAttributeBundle or the setters. A color of 0 falls back to a fixed literal.
 * OnCountDownSwitcher receives each remaining value as it is shown.
 */
package com.mivaro.mobile.view.verifycode;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class RegetCodeButton extends Button {

    /**
     * Delay between ticks, in milliseconds.
     */
    private static final int SECONDS = 1000;
    /**
     * Start value of the countdown in seconds; 0 means unset and becomes 60 in startCount.
     */
    private int countTimes;

    public interface OnCountDownSwitcher {
        void onChange(int seconds);
    }

    public interface CountDownListener {

        /**
         * @param seconds 当前倒计时总秒数
         */
        void countDownFinished(int seconds);


        /**
         * @param seconds 当前倒计时总秒数
         */
        void countDownTwentyFinished(int seconds);
    }

    private OnCountDownSwitcher mOnCountDownSwitcher;

    public void setOnCountDownSwitcher(OnCountDownSwitcher listener) {
        mOnCountDownSwitcher = listener;
    }

    private CountDownListener listener;

    private int totalTime = 0;

    public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RegetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegetCodeButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Bound to the looper of the thread that constructs the button, so the runnable and every tick
     * run on that thread.
     */
    private Handler handler = new Handler();

    private int remainTime;

    private int frequency = 1;

    private int getAgainColor = 0;

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }


    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The switcher sees the value before it is decremented. With countTimes 3 it gets 3,
            // 2, 1, 0 over about three seconds, while the button shows 3, 2 and 1 with the suffix
            // before the after-text returns.
            if (mOnCountDownSwitcher != null) {
                mOnCountDownSwitcher.onChange(remainTime);
            }

            // Zero ends the loop because this branch does not repost.
            if (remainTime == 0) {

                setText(mAfterTimeText);
                setEnabled(true);
                // 倒计时结束后设置 Button textColor颜色
                if (mTimeEnableColor != 0) {
                    setTextColor(mTimeEnableColor);
                } else {
                    setTextColor(Color.parseColor("#FF5500"));
                }
            } else {
                setText(Integer.toString(remainTime) + mTimingPostFixText);
                remainTime--;
                setEnabled(false);
                if (mTimeUnEnableColor != 0) {
                    setTextColor(mTimeUnEnableColor);
                } else {
                    setTextColor(Color.parseColor("#CCCCCC"));
                }
                handler.postDelayed(this, SECONDS);
            }
        }
    };

    public void startCount() {
        if (countTimes == 0) {
            countTimes = 60;
        }
        remainTime = countTimes;
        // A zero delay shows the start value at once instead of after one second.
        handler.postDelayed(runnable, 0);
    }

    public void stopCount() {
        // The null token removes every pending callback and message of this handler, which cancels
        // the next tick. The button is then reset as if the count had ended, but the switcher is
        // not told.
        handler.removeCallbacksAndMessages(null);
        setText(mAfterTimeText);
        setEnabled(true);
        if (mTimeEnableColor != 0) {
            setTextColor(mTimeEnableColor);
        } else {
            setTextColor(android.graphics.Color.parseColor("#FF5500"));
        }
    }

    public void setTime(int time) {
        totalTime = time;
    }

    public void setGetAgainColor(int getAgainColor) {
        this.getAgainColor = getAgainColor;
    }

    private String mAfterTimeText;
    private String mTimingPostFixText;
    private int mTimeEnableColor;
    private int mTimeUnEnableColor;

    /**
     * 设置attrs.xml中声明的属性 ，通过Bundle保存属性
     *
     * @param mBundle
     */
    public void setAttributeBundle(Bundle mBundle) {
        // A null bundle leaves every field unchanged. Otherwise each field is overwritten, with
        // defaults for missing keys, so callers must pass all values each time.
        if (mBundle == null) {
            return;
        }
        mAfterTimeText = mBundle.getString("mAfterTimeText", "重发验证码");
        mTimingPostFixText = mBundle.getString("mTimingPostFixText", "秒后重新获取");
        mTimeEnableColor = mBundle.getInt("mTimeEnableColor", Color
                .parseColor("#FF5500"));
        mTimeUnEnableColor = mBundle.getInt("mTimeUnEnableColor", Color
                .parseColor("#CCCCCC"));
        countTimes = mBundle.getInt("countTimes", 60);
    }

    public void setTimeEnableColor(int timeEnableColor) {
        mTimeEnableColor = timeEnableColor;
    }

    public void setTimeUnEnableColor(int timeUnEnableColor) {
        mTimeUnEnableColor = timeUnEnableColor;
    }

    protected void setTimingPostFixText(String timingPostFixText) {
        mTimingPostFixText = timingPostFixText;
    }

}
