/*
 * Draws a filled circle with a check mark that is stroked in gradually over a short animation. The
 * check path is built once on the first onDraw from the view's width, then measured with
 * PathMeasure. On each draw the leading fraction of the path, set by the animator's current value,
 * is copied and stroked. startAnimator applies the stroke width and runs a 0-to-1 animator whose
 * updates store the value and invalidate. Before it runs the fraction is 0, so only the circle
 * shows; detaching cancels a running animation.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 支付成功对号动画控件
 *
 */
public class PaySdkFastPaySuccessView extends View {
    private static final String TAG = "PaySdkFastPaySuccessView";

    /**
     * Animation duration in milliseconds.
     */
    public static final int ANIMATOR_TIME = 500;

    //对号的颜色
    private int mRightColor;

    //背景颜色
    private int mCircleColor;

    private Paint mRightPaint;
    private Paint mCirclePaint;
    private Path mDstPath;

    private PathMeasure mPathMeasure;
    /**
     * Total length of the check path, measured once when the path is built.
     */
    private float mPathLength;
    /**
     * Current animation progress from 0 to 1; the visible part of the check is this fraction of
     * mPathLength.
     */
    private float mAnimatorValue;
    private ValueAnimator mRightMarkValueAnimator;

    //画笔的宽度
    private float mStrokeWidth;

    //控件真实的尺寸，取控件宽度
    private int mRealSize;

    public PaySdkFastPaySuccessView(Context context) {
        this(context, null);
    }

    public PaySdkFastPaySuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 means not yet sized; the first onDraw builds the path and replaces it.
        mRealSize = -1;
        mRightColor = Color.WHITE;
        mCircleColor = Color.parseColor("#00C29E");
        mStrokeWidth = 8f;
        initPaint();
        initMarkAnimator();
    }

    public void startAnimator() {
        // The stroke width is applied only here, so setStrokeWidth must be called before
        // startAnimator to take effect.
        mRightPaint.setStrokeWidth(mStrokeWidth);
        mRightMarkValueAnimator.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mRealSize == -1) {
            // 获取控件的实际大小
            mRealSize = getWidth() > 80 ? getWidth() : 80;
            // Built once; later size changes do not rebuild the path.
            initRightMarkPath();
        }

        if (mDstPath == null) {
            return;
        }

        //画圆形背景
        canvas.drawCircle(mRealSize / 2, mRealSize / 2, mRealSize / 2, mCirclePaint);

        // Reset clears the previous frame's segment before the new one is copied in.
        mDstPath.reset();
        mDstPath.lineTo(0, 0);
        // Length 100 with progress 0.5 gives stop 50, so the first half of the check is drawn.
        float stop = mPathLength * mAnimatorValue;
        mPathMeasure.getSegment(0, stop, mDstPath, true);

        //画绿色背景下的白色对号
        canvas.drawPath(mDstPath, mRightPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops update callbacks from invalidating a view that is no longer attached.
        if (mRightMarkValueAnimator != null && mRightMarkValueAnimator.isRunning()) {
            mRightMarkValueAnimator.cancel();
        }
    }

    /*
     *初始化对号画笔
     */
    private void initPaint() {
        mRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightPaint.setStyle(Paint.Style.STROKE);
        // Round joins smooth the corner where the two strokes of the check meet.
        mRightPaint.setStrokeJoin(Paint.Join.ROUND);
        mRightPaint.setColor(mRightColor);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(mCircleColor);
    }

    /*
     *初始化属性动画
     */
    private void initMarkAnimator() {
        mRightMarkValueAnimator = ValueAnimator.ofFloat(0, 1);
        mRightMarkValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mRightMarkValueAnimator.setDuration(ANIMATOR_TIME);
        mRightMarkValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /*
     * 初始化对号路径
     */
    private void initRightMarkPath() {
        mRealSize = getWidth();

        mDstPath = new Path();

        Path rightPath = new Path();

        // Points are fractions of the size; for 200 the check runs (50,102) to (82,128) to
        // (146,66).
        rightPath.moveTo((float) (mRealSize * 0.25), (float) (mRealSize * 0.51));
        rightPath.lineTo((float) (mRealSize * 0.41), (float) (mRealSize * 0.64));
        rightPath.lineTo((float) (mRealSize * 0.73), (float) (mRealSize * 0.33));

        mPathMeasure = new PathMeasure();
        // forceClosed is false, so the length covers only the two strokes and no closing segment
        // back to the start.
        mPathMeasure.setPath(rightPath, false);
        mPathLength = mPathMeasure.getLength();
    }
}
