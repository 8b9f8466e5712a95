package com.mivaro.proprietary.common.widget.qbadge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 功能：画在目标视图右上角（或 setBadgeGravity 指定处）的角标。bindTarget 把目标放进一个
 * FrameLayout，角标盖在其上。数字为 0 时不显示，大于 99 显示 "99+"，负数显示一个圆点。
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mBadgeText;
    private float mPadding;
    private float mOffsetX;
    private float mOffsetY;
    private int mGravity = Gravity.END | Gravity.TOP;
    private boolean mShowShadow;
    private OnDragStateChangedListener mDragListener;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(10));
        mPadding = dp(4);
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        if (badgeNum < 0) {
            mBadgeText = "";
        } else if (badgeNum > 99) {
            mBadgeText = "99+";
        } else if (badgeNum > 0) {
            mBadgeText = String.valueOf(badgeNum);
        } else {
            mBadgeText = null;
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public String getBadgeText() {
        return mBadgeText;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeBackgroundColor() {
        return mBackgroundPaint.getColor();
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public float getBadgeTextSize(boolean isSpValue) {
        return isSpValue ? mTextPaint.getTextSize() / getResources().getDisplayMetrics().scaledDensity : mTextPaint.getTextSize();
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public float getBadgePadding(boolean isDpValue) {
        return isDpValue ? mPadding / getResources().getDisplayMetrics().density : mPadding;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeGravity() {
        return mGravity;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public float getGravityOffsetX(boolean isDpValue) {
        return isDpValue ? mOffsetX / getResources().getDisplayMetrics().density : mOffsetX;
    }

    @Override
    public float getGravityOffsetY(boolean isDpValue) {
        return isDpValue ? mOffsetY / getResources().getDisplayMetrics().density : mOffsetY;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        mBackgroundPaint.setShadowLayer(showShadow ? dp(1) : 0, 0, showShadow ? dp(1) : 0, 0x33000000);
        invalidate();
        return this;
    }

    @Override
    public boolean isShowShadow() {
        return mShowShadow;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        mDragListener = listener;
        return this;
    }

    /** 目标换进一个 FrameLayout（占目标原来的位置与布局参数），角标铺在目标之上 */
    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = targetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            FrameLayout container = new FrameLayout(getContext());
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(container, index, params);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeText == null) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float height = mBadgeText.isEmpty() ? dp(8) : textHeight + mPadding;
        float width = mBadgeText.isEmpty() ? height : Math.max(height, mTextPaint.measureText(mBadgeText) + 2 * mPadding);
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? mOffsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - width) / 2 : getWidth() - width - mOffsetX;
        float top = vertical == Gravity.BOTTOM ? getHeight() - height - mOffsetY
                : vertical == Gravity.CENTER_VERTICAL ? (getHeight() - height) / 2 : mOffsetY;
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        if (!mBadgeText.isEmpty()) {
            canvas.drawText(mBadgeText, mRect.centerX(), mRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        }
    }
}
