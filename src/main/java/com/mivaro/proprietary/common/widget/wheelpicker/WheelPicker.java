package com.mivaro.proprietary.common.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：滚轮选择器。上下拖动选择，松手后停在最近的一项并回调 OnWheelChangeListener；
 * 中间一行是选中项。
 */
public class WheelPicker<T> extends View {

    private static final int VISIBLE_ITEMS = 5;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> mDataList = new ArrayList<>();
    private int mCurrentPosition;
    /** 拖动中的位移（像素），向上为负 */
    private float mScrollOffset;
    private float mLastY;
    private OnWheelChangeListener<T> mListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * density);
        mTextPaint.setColor(Color.GRAY);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setTextSize(17 * density);
        mSelectedPaint.setColor(Color.BLACK);
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mCurrentPosition = 0;
        mScrollOffset = 0;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = Math.max(0, Math.min(position, mDataList.size() - 1));
        mScrollOffset = 0;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mListener = listener;
    }

    /** 一项显示的文字 */
    protected String getItemText(T item) {
        return String.valueOf(item);
    }

    private float itemHeight() {
        return mSelectedPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            float y = centerY + (i - mCurrentPosition) * itemHeight + mScrollOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            Paint paint = i == mCurrentPosition && mScrollOffset == 0 ? mSelectedPaint : mTextPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            canvas.drawText(getItemText(mDataList.get(i)), x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(-mScrollOffset / itemHeight());
                selectPosition(mCurrentPosition + moved);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void selectPosition(int position) {
        setCurrentPosition(position);
        if (mListener != null && !mDataList.isEmpty()) {
            mListener.onWheelSelected(mDataList.get(mCurrentPosition), mCurrentPosition);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
