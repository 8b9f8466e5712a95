/*
 * Decodes a raw GIF resource once with Movie and draws it as an animated drawable. On each draw it
 * picks the frame from the time since the first draw, looping over the GIF's duration. It scales
 * the frame uniformly to fit the bounds, then calls invalidateSelf so it is redrawn again.
 */
package com.mivaro.mobile.yunxin.common.view.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description: GIF解析
 */

public class YXGifDrawable extends Drawable {

    private Movie mMovieGif;
    private int mGifDuration;
    private Paint mPaint;
    /**
     * -1 means not started; the first draw records the real start time.
     */
    private long mStartTime = -1;
    /**
     * Uniform scale applied in draw; it stays 1 until bounds are set.
     */
    private float mGifScale = 1f;

    YXGifDrawable(Context context, int id) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        InputStream is = context.getResources().openRawResource(id);
        // The stream is closed in finally whether or not decoding succeeds; errors while closing
        // are ignored.
        try {
            mMovieGif = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        mGifDuration = mMovieGif.duration();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Taking the smaller ratio keeps the aspect ratio and fits the whole frame inside the
        // bounds; for example bounds 200x100 and a 100x100 GIF give min(2.0, 1.0) = 1.0.
        mGifScale = Math.min(1.0f * getBounds().width() / mMovieGif.width(), 1.0f * getBounds().height() / mMovieGif.height());
    }

    public void draw(Canvas canvas) {
        if (mMovieGif == null) {
            return;
        }
        mMovieGif.setTime((int) getCurrentFrameTime());
        canvas.save();
        canvas.scale(mGifScale, mGifScale);
        mMovieGif.draw(canvas, 0, 0, mPaint);
        canvas.restore();
        // Asks for another draw straight away, which keeps the animation running.
        invalidateSelf();
    }

    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private long getCurrentFrameTime() {
        if (mStartTime <= 0) {
            mStartTime = System.currentTimeMillis();
        }
        // 单帧GIF时长为0，始终显示第一帧
        if (mGifDuration <= 0) {
            return 0;
        }
        long now = System.currentTimeMillis();
        // Loops playback; for example, with a duration of 1000 and 2500 ms elapsed, the frame time
        // is 500.
        return (now - mStartTime) % mGifDuration;
    }
}
