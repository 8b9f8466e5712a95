/*
 * Compound input row for a verification code: a left label, an EditText, and on the right either
 * an SMS resend countdown button (type 0) or an ImageCodeView (any other type). The two-argument
 * constructor reads XML attributes, fills defaults and builds only the child that fits the type.
 * The one-argument constructor builds nothing, so later calls find null views. Public methods
 * check rightType and the child, then forward to RegetCodeButton or ImageCodeView, logging and
 * returning when the child is missing. The public listener interfaces are adapted to the
 * children's own interfaces.
 */
package com.mivaro.mobile.view.verifycode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.R;

public class SuningVertifyCode extends FrameLayout {
    private final static String TAG = "SuningVertifyCode";

    /**
     * Only 0 selects the SMS button; any other value, not just 1, selects the picture.
     */
    private int rightType;  //右边显示的类型,0:短信验证码 1:图片验证码

    private EditText mInput;
    private TextView mLeftTextView;
    private ImageCodeView mImageCode;
    private RegetCodeButton mCodeButton;

    private String leftText;
    private int countTimes;
    private String mHint;

    private float mLeftTextSize, mInputTextSize, mRightTextSize;

    private String mBeforeTimeText;
    private String mAfterTimeText;
    private String mTimingPostFixText;
    private int mTimeEnableColor;
    private int mTimeUnEnableColor;

    /**
     * Uptime in milliseconds of the last accepted startCount call; it starts at 0, so the first
     * call is always accepted.
     */
    private long mLastClickTime;

    public SuningVertifyCode(Context context) {
        super(context);
    }

    public SuningVertifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuningVertifyCode);
        rightType = a.getInteger(R.styleable.SuningVertifyCode_vertify_type, 0);
        leftText = a.getString(R.styleable.SuningVertifyCode_left_text);
        countTimes = a.getInteger(R.styleable.SuningVertifyCode_times, 60);
        mHint = a.getString(R.styleable.SuningVertifyCode_hint);

        // The size attribute is read in pixels, with 15 sp converted to pixels as the default,
        // then converted back to sp because TextView.setTextSize takes sp. At scaledDensity 3.0
        // the default is 15*3+0.5 = 45.5, truncated to 45 px, and 45/3+0.5 = 15.5 gives 15 sp
        // again.
        mLeftTextSize = px2sp(context, a.getDimensionPixelSize(R.styleable.SuningVertifyCode_left_text_size, sp2px(context, 15)));

        mInputTextSize = px2sp(context, a.getDimensionPixelSize(R.styleable.SuningVertifyCode_middle_text_size, sp2px(context, 15)));

        mRightTextSize = px2sp(context, a.getDimensionPixelSize(R.styleable.SuningVertifyCode_right_text_size, sp2px(context, 14)));


        // A missing or empty attribute falls back to a fixed label. The three timer texts below
        // use the same pattern, assigning inside the condition.
        if (TextUtils.isEmpty(leftText)) {
            leftText = "验证码";
        }

        if (TextUtils.isEmpty(mBeforeTimeText = a.getString(R.styleable.SuningVertifyCode_before_timer_text))) {
            mBeforeTimeText = "获取验证码";
        }

        if (TextUtils.isEmpty(mAfterTimeText = a.getString(R.styleable.SuningVertifyCode_after_timer_text))) {
            mAfterTimeText = "重发验证码";
        }

        if (TextUtils.isEmpty(mTimingPostFixText = a.getString(R.styleable.SuningVertifyCode_timing_text_postfix))) {
            mTimingPostFixText = "秒后重新获取";
        }

        // A color given as 0 in XML is kept here, but RegetCodeButton treats 0 as unset and uses
        // its own literal.
        mTimeEnableColor = a.getColor(R.styleable.SuningVertifyCode_before_timing_text_color, android.graphics.Color.parseColor("#FF5500"));
        mTimeUnEnableColor = a.getColor(R.styleable.SuningVertifyCode_timing_text_color, android.graphics.Color.parseColor("#CCCCCC"));

        // Recycled before initContentView, so every attribute value must already be copied into a
        // field.
        a.recycle();

        initContentView(context);
    }

    private void initContentView(Context context) {

        LayoutInflater mLayoutinflater = LayoutInflater.from(context);
        // Inflated without a parent; the final addView attaches it with MATCH_PARENT.
        View vertifyCodeView = mLayoutinflater.inflate(R.layout.cpt_vertifycode, null);
        mInput = (EditText) vertifyCodeView.findViewById(R.id.et_vertify_code_input);
        FrameLayout frameLayout = (FrameLayout) vertifyCodeView.findViewById(R.id.frame_right_code);
        mLeftTextView = (TextView) vertifyCodeView.findViewById(R.id.tv_vertify_left);

        mLeftTextView.setTextSize(mLeftTextSize);
        mInput.setTextSize(mInputTextSize);

        mLeftTextView.setText(leftText);

        // Exactly one of mImageCode and mCodeButton is created and the other stays null, which the
        // guards in the public methods rely on.
        if (rightType != 0) {
            mInput.setInputType(InputType.TYPE_CLASS_TEXT);
            mInput.setHint(TextUtils.isEmpty(mHint) ? "请输入右侧验证码" : mHint);
            // Overrides the size set above, so in picture mode the input uses right_text_size
            // instead of middle_text_size.
            mInput.setTextSize(mRightTextSize);
            //image
            mImageCode = new ImageCodeView(context);
            ViewGroup.LayoutParams detailLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Clears the typed code after each new picture, so text typed for the previous picture
            // is discarded.
            mImageCode.setRefreshImageOk(new ImageCodeView.RefreshImageOk() {
                @Override
                public void refreshed() {
                    if (mInput != null) {
                        mInput.setText("");
                    }
                }
            });

            frameLayout.addView(mImageCode, detailLayoutParams);
        } else {
            mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            mInput.setHint(TextUtils.isEmpty(mHint) ? "请输入验证码" : mHint);

            //reget code button
            mCodeButton = new RegetCodeButton(context);
            mCodeButton.setBackgroundColor(Color.WHITE);
            mCodeButton.setTextSize(mRightTextSize);
            // The before-timer text and enabled color show until the first countdown; the
            // after-timer text appears only once a count ends or is stopped.
            mCodeButton.setTextColor(mTimeEnableColor);
            mCodeButton.setText(mBeforeTimeText);
            mCodeButton.setSingleLine(true);
            // Settings reach the button through a Bundle whose keys must match those read in
            // RegetCodeButton.setAttributeBundle.
            Bundle bundle = new Bundle();
            bundle.putString("mAfterTimeText", mAfterTimeText);
            bundle.putString("mTimingPostFixText", mTimingPostFixText);
            bundle.putInt("mTimeEnableColor", mTimeEnableColor);
            bundle.putInt("mTimeUnEnableColor", mTimeUnEnableColor);
            bundle.putInt("countTimes", countTimes);

            mCodeButton.setAttributeBundle(bundle);

            ViewGroup.LayoutParams detailLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            frameLayout.addView(mCodeButton, detailLayoutParams);

        }

        addView(vertifyCodeView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


    }


    /**
     * 短信验证码
     *
     * @param onCountDownSwitcher 时间倒计时回调接口
     */
    public void setOnCountDownSwitcher(final OnCountDownSwitcher onCountDownSwitcher) {
        // Ignored in picture mode. In SMS mode, each remaining-seconds value from the button is
        // passed on unchanged.
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        mCodeButton.setOnCountDownSwitcher(new RegetCodeButton.OnCountDownSwitcher() {
            @Override
            public void onChange(int seconds) {
                //剩余时间倒计时回调
                onCountDownSwitcher.onChange(seconds);
            }
        });
    }

    /**
     * 短信验证码 开始时间倒计时
     */
    public void startCount() {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }

        //增加防抖处理 同时处理在自身布局中的重复调用
        long currentTime = SystemClock.uptimeMillis();
        // Calls within 1000 ms of the last accepted one are dropped. If a call was accepted at
        // 5000, a call at 5800 is ignored and one at 6001 restarts the count from its full value.
        // Uptime does not jump with wall-clock changes.
        if (currentTime - mLastClickTime > 1000) {
            mCodeButton.startCount();
            mLastClickTime = currentTime;
        }
    }

    /**
     * 短信验证码 暂停时间倒计时
     */
    public void stopCount() {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        // Cancels the pending tick and restores the after-timer text at once.
        mCodeButton.stopCount();
    }

    /**
     * 图片验证码
     *
     * @param onRefreshState 图片验证码回调
     */
    public void setOnRefreshStateListener(final onRefreshState onRefreshState) {
        if (rightType == 0) {
            return;
        }
        if (mImageCode == null) {
            Log.e(TAG, "mImageCode is null");
            return;
        }
        // Adapts the public listener to ImageCodeView's protected interface by forwarding each of
        // the four events unchanged.
        mImageCode.setmOnRefreshStateListenter(new ImageCodeView.onRefreshState() {

            @Override
            public void onNetUnAvailable() {
                onRefreshState.onNetUnAvailable();
            }

            @Override
            public void loading() {
                onRefreshState.loading();
            }

            @Override
            public void loadFail() {
                onRefreshState.loadFail();
            }

            @Override
            public void loadSuccess() {
                onRefreshState.loadSuccess();
            }
        });
    }

    public void setRequestUrl(String url) {
        if (rightType == 0) {
            return;
        }
        if (mImageCode == null) {
            Log.e(TAG, "mImageCode is null");
            return;
        }
        // Must run before refreshCheckImg, which throws when no URL was stored.
        mImageCode.setRequestUrl(url);
    }

    /**
     * 图片验证码 刷新验证码
     */
    public void refreshCheckImg() {
        if (rightType == 0) {
            return;
        }
        if (mImageCode == null) {
            Log.e(TAG, "mImageCode is null");
            return;
        }
        // Can throw a RuntimeException from ImageCodeView when setRequestUrl was not called first.
        mImageCode.refreshCheckImg();
    }

    /**
     * 图片验证码 时间戳
     * @param autoAddData
     */
    public void autoAddData(boolean autoAddData) {
        if (rightType == 0) {
            return;
        }
        if (mImageCode == null) {
            Log.e(TAG, "mImageCode is null");
            return;
        }
        mImageCode.autoAddData(autoAddData);
    }

    /**
     * 输入框获取输入值
     *
     * @return 输入框的值
     */
    public String getInputText() {
        // Returns "" only when no input exists, which happens after the one-argument constructor.
        if (mInput != null) {
            return mInput.getText().toString();
        }
        return "";
    }


    /**
     * 短信验证码 点击 图片验证码 点击时刷新验证码
     *
     * @param onRightClickListener
     */
    public void setOnRightClickListener(final OnRightClickListener onRightClickListener) {
        //判断验证码类型
        if (rightType == 0) {
            // Replaces any click listener on the button and runs only the callback, so starting
            // the countdown is left to the caller through startCount.
            if (mCodeButton != null) {
                mCodeButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightClickListener.onClick();
                    }
                });
            }
        } else {//图片验证码 点击时刷新验证码
            if (mImageCode != null) {
                // Replaces ImageCodeView's own tap-to-refresh listener. The caller's callback runs
                // first, then the picture is refreshed.
                mImageCode.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightClickListener.onClick();
                        mImageCode.refreshCheckImg();
                    }
                });
            }
        }
    }

    public EditText getEditText() {
        // Null when the one-argument constructor was used.
        return mInput;
    }

    /**
     * @param time 短信验证码 设置时间
     */
    public void setTimes(int time) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        mCodeButton.setTime(time);
    }

    /**
     * @param leftText 设置左侧text
     */
    public void setLeftText(String leftText) {
        if (mLeftTextView == null) {
            return;
        }
        this.leftText = leftText;
        mLeftTextView.setText(leftText);
    }

    /**
     * @param beforeTimeText 短信验证码 设置倒计时前应显示的文字
     */
    public void setBeforeTimeText(String beforeTimeText) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        this.mBeforeTimeText = beforeTimeText;
        // Shown immediately on the button.
        mCodeButton.setText(beforeTimeText);
    }

    /**
     * @param afterTimeText 短信验证码 设置倒计时结束后应显示的文字
     */
    public void setAfterTimeText(String afterTimeText) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        this.mAfterTimeText = afterTimeText;
        // setAttributeBundle overwrites every field, so the bundle carries all current settings,
        // not only the new text. The new text appears when a count ends or is stopped.
        Bundle bundle = new Bundle();
        bundle.putString("mAfterTimeText", mAfterTimeText);
        bundle.putString("mTimingPostFixText", mTimingPostFixText);
        bundle.putInt("mTimeEnableColor", mTimeEnableColor);
        bundle.putInt("mTimeUnEnableColor", mTimeUnEnableColor);
        bundle.putInt("countTimes", countTimes);
        mCodeButton.setAttributeBundle(bundle);
    }

    /**
     * @param timingPostFixText 短信验证码 设置倒计时后缀文本
     */
    public void setTimingPostFixText(String timingPostFixText) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        this.mTimingPostFixText = timingPostFixText;
        // Takes effect on the next tick of a running count.
        mCodeButton.setTimingPostFixText(timingPostFixText);
    }

    /**
     * @param timeEnableColor 短信验证码 设置按钮可用时的文字颜色
     */
    public void setTimeEnableColor(int timeEnableColor) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        this.mTimeEnableColor = timeEnableColor;
        // Used by the button when a count ends or is stopped, not applied to the current text now.
        mCodeButton.setTimeEnableColor(timeEnableColor);
    }

    /**
     * @param timeUnEnableColor 短信验证码 设置倒计时中按钮不可用时的文字颜色
     */
    public void setTimeUnEnableColor(int timeUnEnableColor) {
        if (rightType != 0) {
            return;
        }
        if (mCodeButton == null) {
            Log.e(TAG, "mCodeButton is null");
            return;
        }
        this.mTimeUnEnableColor = timeUnEnableColor;
        // Applied from the next countdown tick.
        mCodeButton.setTimeUnEnableColor(timeUnEnableColor);
    }

    /**
     * @param hint 设置输入框的hint文字
     */
    public void setHint(String hint) {
        if (mInput == null) {
            return;
        }
        mInput.setHint(hint);
    }

    /**
     * @param mLeftTextSize 设置左侧文字大小
     */
    public void setLeftTextSize(float mLeftTextSize) {
        if (mLeftTextView == null) {
            return;
        }
        this.mLeftTextSize = mLeftTextSize;
        mLeftTextView.setTextSize(mLeftTextSize);
    }

    /**
     * @param mInputTextSize 设置输入框的文字大小
     */
    public void setInputTextSize(float mInputTextSize) {
        if (mInput == null) {
            return;
        }
        this.mInputTextSize = mInputTextSize;
        mInput.setTextSize(mInputTextSize);
    }

    /**
     * @param mRightTextSize 设置右侧文字大小
     */
    public void setRightTextSize(float mRightTextSize) {
        // In picture mode there is no button, so this returns without changing any size.
        if (mCodeButton == null) {
            return;
        }
        this.mRightTextSize = mRightTextSize;
        mCodeButton.setTextSize(mRightTextSize);
    }


    public interface OnCountDownSwitcher {
        void onChange(int seconds);
    }

    public interface OnRightClickListener {
        void onClick();
    }

    public interface onRefreshState {

        void onNetUnAvailable();

        void loading();

        void loadFail();

        void loadSuccess();
    }

    // 根据手机的分辨率从 px 的单位 转成为 sp
    private int px2sp(Context context, float sizeValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest integer: 44 px at scaledDensity 3.0
        // gives 14.67 + 0.5 = 15.17, so 15 sp.
        return (int) (sizeValue / scale + 0.5f);
    }

    // 根据手机的分辨率从 sp 的单位 转成为 px
    public int sp2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding in the other direction: 14 sp at scaledDensity 2.0 gives 28.5, truncated
        // to 28 px.
        return (int) (pxValue * scale + 0.5f);
    }
}
