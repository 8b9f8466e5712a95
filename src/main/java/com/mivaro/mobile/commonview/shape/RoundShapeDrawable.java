package com.mivaro.mobile.commonview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a RoundRectShape filled with its paint (an image shader, say) and, when a border width is
 * set, a border of the border colour along the same outline.
 */
public class RoundShapeDrawable extends ShapeDrawable {
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mBorderWidth;
    private RoundRectShape mRoundRectShape;

    public RoundShapeDrawable(RoundRectShape shape) {
        super(shape);
        mRoundRectShape = shape;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        getPaint().setAntiAlias(true);
    }

    public void setBorderWith(float width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setRoundRectShape(RoundRectShape shape) {
        mRoundRectShape = shape;
        setShape(shape);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        if (mBorderWidth > 0 && mRoundRectShape != null) {
            mRoundRectShape.draw(canvas, mBorderPaint);
        }
    }
}
