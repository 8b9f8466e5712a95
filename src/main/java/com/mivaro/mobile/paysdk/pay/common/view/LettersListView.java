/*
 * Draws a vertical column of letters, each centred in an equal-height band of the view, and
 * reports which band a finger is over to a listener. The letters come from a string-array resource
 * unless setLetters replaces them. onTouchEvent maps the touch Y to a band index, stores it in
 * mChoose and invalidates. onDraw then paints that letter bold in the highlight colour. Touches
 * outside the bands clear the selection and report an empty string, and a listener is expected to
 * be set before touches arrive.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * 滑动选择条（右侧滑动条）
 *
 */
public class LettersListView extends View {
    private String[] mLetters;
    /**
     * Index of the highlighted letter, -1 for none; written by onTouchEvent and read by onDraw.
     */
    int mChoose = -1;
    Paint mPaint;
    /**
     * When true, onDraw fills the whole canvas with a background colour before the letters; touch
     * handling only ever sets it to false.
     */
    boolean mShowBkg = false;
    /**
     * 每个字母的点击事件
     */
    OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public LettersListView(Context context) {
        super(context);
        init();
    }

    public LettersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LettersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Letters are read through the application instance's resources rather than the view's own
        // context.
        mLetters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        mPaint = new Paint();
    }

    /**
     * 绘制每个字母
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBkg) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        final int H = getHeight();
        final int W = getWidth();
        LogUtils.d("w:" + getWidth() + "H:" + getHeight());
        // Integer division: a height of 520 with 26 letters gives 20 px per band, and any
        // remainder is left unused at the bottom.
        final int SINGLE_HEIGHT = H / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            // 字号取单格高度与宽度中较小者的80%，留出行间距
            if (W > SINGLE_HEIGHT) {
                mPaint.setTextSize((float) (SINGLE_HEIGHT * 0.8));
            } else {
                mPaint.setTextSize((float) (W * 0.8));
            }
            mPaint.setColor(ResUtil.getColor(R.color.paysdk_color_blue));
            // 对字体进行加粗显示
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            // The selected band overrides the colour set above and adds fake bold.
            if (i == mChoose) {
                mPaint.setColor(Color.parseColor("#3399ff"));
                mPaint.setFakeBoldText(true);
            }
            // Centres the letter horizontally: half the view width minus half the measured text
            // width.
            float x = W / 2 - mPaint.measureText(mLetters[i]) / 2;
            LogUtils.d("mLetters=" + mLetters[i]);
            // The text baseline sits at the bottom of the band, so with 20 px bands letter 2 is
            // drawn at y = 60.
            float y = SINGLE_HEIGHT * i + SINGLE_HEIGHT;
            canvas.drawText(mLetters[i], x, y, mPaint);
            // The paint is shared across iterations, so resetting keeps the selected letter's fake
            // bold from carrying into later letters.
            mPaint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The touch Y is divided by the band height and truncated: height 520, 26 letters, y = 45
        // gives 45 / 20 = 2.25, so index 2. A y of -5 truncates to 0, so only drags at least one
        // band above the top give a negative index.
        final int currIndex = (int) (event.getY() / (getHeight() / (double) mLetters.length));

        // An out-of-range touch clears the highlight, redraws, notifies with an empty string and
        // consumes the event.
        if ((currIndex < 0) || (currIndex >= mLetters.length)) {
            mShowBkg = false;
            mChoose = -1;
            invalidate();
            listener.onTouchingLetterChanged("", event);
            return true;
        }

        final String currentLetter = mLetters[currIndex];
        // Down and move both select and report the letter, and up reports the letter and then
        // clears the highlight. Other actions such as cancel are consumed without any change.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                listener.onTouchingLetterChanged(currentLetter, event);
                mChoose = currIndex;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                listener.onTouchingLetterChanged(currentLetter, event);
                mChoose = currIndex;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mShowBkg = false;
                listener.onTouchingLetterChanged(currentLetter, event);
                mChoose = -1;
                invalidate();
                break;
            default:
                break;
        }

        // Returning true for every event keeps the following move and up events of the gesture
        // coming to this view.
        return true;


    }

    /**
     * Null or empty arrays are ignored, so an empty array cannot replace the current letters. No
     * redraw is requested, so new letters appear on the next draw.
     */
    public void setLetters(String[] mLetters) {
        if (mLetters != null && mLetters.length > 0) {
            this.mLetters = mLetters;
        }
    }

    /**
     * 设置每个字母的点击事件监听器
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * The letter passed is an empty string when the touch lies outside the letter bands.
     */
    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String letter, MotionEvent event);

    }
}
