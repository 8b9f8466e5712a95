package com.sensetime.liveness.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview except for a round window in its upper middle where the face goes;
 * getMaskBounds gives that window (null before the view is laid out).
 */
public class AbstractOverlayView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Rect mMaskBounds;

    public AbstractOverlayView(Context context) {
        this(context, null);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#B3000000"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            mMaskBounds = null;
            return;
        }
        int size = w * 3 / 4;
        int left = (w - size) / 2;
        int top = Math.max(0, h / 3 - size / 2);
        mMaskBounds = new Rect(left, top, left + size, top + size);
    }

    public Rect getMaskBounds() {
        return mMaskBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMaskBounds == null) {
            return;
        }
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(mMaskBounds.exactCenterX(), mMaskBounds.exactCenterY(), mMaskBounds.width() / 2f, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }
}
