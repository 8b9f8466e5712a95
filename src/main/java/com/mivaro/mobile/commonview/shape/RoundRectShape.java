package com.mivaro.mobile.commonview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

/**
 * A rectangle with rounded corners on all four corners, or only on one side (the round type:
 * 1 all, 2 top, 3 bottom, 4 left, 5 right, as FSSquareRoundImageView names them).
 */
public class RoundRectShape extends RectShape {
    private final float mRadiusX;
    private final float mRadiusY;
    private int mRoundType = 1;

    public RoundRectShape(float radiusX, float radiusY) {
        mRadiusX = radiusX;
        mRadiusY = radiusY;
    }

    public void setRoundType(int roundType) {
        mRoundType = roundType;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(roundRect(), mRadiusX, mRadiusY, paint);
    }

    /** The side without rounding is pushed out by a radius, so its corners fall outside the bounds. */
    RectF roundRect() {
        RectF rectF = new RectF(rect());
        if (mRoundType == 2) {
            rectF.bottom += mRadiusY;
        } else if (mRoundType == 3) {
            rectF.top -= mRadiusY;
        } else if (mRoundType == 4) {
            rectF.right += mRadiusX;
        } else if (mRoundType == 5) {
            rectF.left -= mRadiusX;
        }
        return rectF;
    }
}
