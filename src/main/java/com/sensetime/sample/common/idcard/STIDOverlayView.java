/*
 * Draws the ID card scanning overlay: a semi-transparent mask over the whole view with a clear
 * card-shaped hole, blue corner brackets around the hole, and a centred text line above it. A
 * layout listener recomputes the hole rectangle and mask path on every layout, and onDraw and
 * getCardRect read those results, so both depend on a layout having run. setText chooses between a
 * single coloured message and a tip mode, which draws a fixed tip string followed by the prompt in
 * orange.
 */
package com.sensetime.sample.common.idcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.R;

public class STIDOverlayView extends View {

    /**
     * Together with CARD_HEIGHT this gives an 8:5 card ratio, used to size the guide from one view
     * dimension.
     */
    private static final int CARD_WIDTH = 8;

    private static final int CARD_HEIGHT = 5;

    private static final int COLOR_BG = 0x99000000;// Semi-transparent mask

    private static final int COLOR_RECT = 0xFF247CF0;// Corner Color

    private static final int COLOR_TIP = 0xFFFF8000;// Reminder Color

    private static final float GUIDE_FONT_SIZE = 20;

    private static final int GUIDE_STROKE_WIDTH = 4;

    private int mTextId = -1;

    /**
     * Screen density divided by 1.5; for example, a density of 3.0 gives 2, which doubles the font
     * size and the stroke offset.
     */
    private float mScale = 1f;

    private Rect mGuide;

    private Path mLockedBackgroundPath;

    private Paint mGuidePaint = null;

    private Paint mBackgroundPaint = null;

    private Paint mTextPaint = null;

    private boolean tipText = false;

    public STIDOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScale = getResources().getDisplayMetrics().density / 1.5f;
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mLockedBackgroundPath = new Path();
                // The outer rectangle runs clockwise and the guide counter-clockwise. Under the
                // path's default winding fill the two cancel inside the guide, which leaves the
                // card area unmasked.
                mLockedBackgroundPath.addRect(new RectF(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight())), Path.Direction.CW);
                mGuide = getGuideFrame(getMeasuredWidth(), getMeasuredHeight());
                mLockedBackgroundPath.addRect(new RectF(mGuide), Path.Direction.CCW);

            }
        });
    }

    /**
     * Returns null until the first layout, because only the layout listener assigns mGuide.
     */
    public Rect getCardRect() {
        return mGuide;
    }

    public void setText(int textStringId, int color) {
        mTextId = textStringId;
        getTextPaint().setColor(color);
        // Clears tip mode so that the given colour is used; tip mode sets its own colours while
        // drawing.
        tipText = false;
        invalidate();
    }

    public void setText(int textStringId) {
        mTextId = textStringId;
        tipText = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.drawPath(mLockedBackgroundPath, getBackgroundPaint());
        // Each corner arm is one eighth of the guide height; a 540-pixel-high guide gives 67-pixel
        // arms. Each corner is drawn as one horizontal and one vertical bar.
        int min = (mGuide.bottom - mGuide.top) / 8;
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.top, mGuide.left + min, mGuide.top), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.top, mGuide.left, mGuide.top + min), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.top, mGuide.right - min, mGuide.top), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.top, mGuide.right, mGuide.top + min), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.bottom, mGuide.left + min, mGuide.bottom), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.left, mGuide.bottom, mGuide.left, mGuide.bottom - min), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.bottom, mGuide.right - min, mGuide.bottom), getGuidePaint());
        canvas.drawRect(guideStrokeRect(mGuide.right, mGuide.bottom, mGuide.right, mGuide.bottom - min), getGuidePaint());

        float fontSize = GUIDE_FONT_SIZE * mScale;
        // Moves the origin to the guide's horizontal centre, a tenth of its height above its top,
        // so centre-aligned text drawn at x = 0 is centred on the guide. save and restore keep
        // this translation from affecting later drawing.
        canvas.translate(mGuide.left + mGuide.width() / 2, mGuide.top - mGuide.height() / 10);
        // The initial -1 means no text has been set yet, so nothing is drawn.
        if (mTextId > 0) {
            if (tipText) {
                getTextPaint().setColor(Color.WHITE);
                String tipInfo = getResources().getString(R.string.st_id_scan_tip);
                String prompt = getResources().getString(mTextId);
                float tipWidth = getTextPaint().measureText(tipInfo);
                float promptWidth = getTextPaint().measureText(prompt);
                // Centring the tip at -promptWidth/2 and the prompt at tipWidth/2 places them end
                // to end, centred on x = 0. For example, with a tip 100 wide and a prompt 60 wide,
                // the tip spans -80 to 20 and the prompt spans 20 to 80.
                canvas.drawText(tipInfo, -promptWidth / 2, fontSize / 2 - 3, getTextPaint());
                getTextPaint().setColor(COLOR_TIP);
                canvas.drawText(prompt, tipWidth / 2, fontSize / 2 - 3, getTextPaint());
                // Puts white back after the orange prompt, because the shared text paint keeps
                // whatever colour was set last.
                getTextPaint().setColor(Color.WHITE);
            } else {
                canvas.drawText(getResources().getString(mTextId), 0, fontSize / 2 - 3, getTextPaint());
            }
        }
        canvas.restore();

    }

    private Rect guideStrokeRect(int x1, int y1, int x2, int y2) {

        // Integer division gives 2 before scaling. At mScale 2 the offset is 4, so each bar is 8
        // pixels thick and centred on the guide edge.
        int strokeOffset = (int) (GUIDE_STROKE_WIDTH / 2 * mScale);
        Rect rect = new Rect();
        rect.left = Math.min(x1, x2) - strokeOffset;
        rect.right = Math.max(x1, x2) + strokeOffset;
        rect.top = Math.min(y1, y2) - strokeOffset;
        rect.bottom = Math.max(y1, y2) + strokeOffset;
        return rect;

    }

    private Rect getGuideFrame(int width, int height) {
        int left;
        int top;
        int guideW, guideH;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            guideW = (int) (width * 0.8);
            // Portrait sizes the guide from the width; a 1080-pixel-wide view gives guideW 864 and
            // guideH 864 / 8 * 5 = 540.
            guideH = guideW / CARD_WIDTH * CARD_HEIGHT;
        } else {
            guideH = (int) (height * 0.8);
            // Landscape sizes the guide from the height, and the division comes first and
            // truncates. With height 1080, guideH is 864 and 864 / 5 = 172, so guideW is 1376.
            guideW = guideH / CARD_HEIGHT * CARD_WIDTH;
        }
        // Centres the guide; when the leftover space is odd, integer division gives the extra
        // pixel to the right or bottom margin.
        left = (width - guideW) / 2;
        top = (height - guideH) / 2;

        return new Rect(left, top, left + guideW, top + guideH);
    }

    /**
     * Each paint is created on first use and the same object is reused for every later draw.
     */
    private Paint getBackgroundPaint() {
        if (mBackgroundPaint != null) {
            return mBackgroundPaint;
        }
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mBackgroundPaint.clearShadowLayer();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(COLOR_BG);
        return mBackgroundPaint;
    }

    private Paint getGuidePaint() {
        if (mGuidePaint != null) {
            return mGuidePaint;
        }
        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGuidePaint.clearShadowLayer();
        mGuidePaint.setStyle(Paint.Style.FILL);
        mGuidePaint.setColor(COLOR_RECT);
        return mGuidePaint;
    }

    private Paint getTextPaint() {
        if (mTextPaint != null) {
            return mTextPaint;
        }
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.clearShadowLayer();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        mTextPaint.setAntiAlias(true);
        // The shadow is black with alpha 200, offset half a pixel to the right.
        mTextPaint.setShadowLayer(1.5f, 0.5f, 0f, Color.HSVToColor(200, new float[]{0, 0, 0}));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is fixed when the paint is first built and matches the fontSize that onDraw
        // uses for its baseline offset.
        mTextPaint.setTextSize(GUIDE_FONT_SIZE * mScale);
        mTextPaint.setColor(Color.WHITE);
        return mTextPaint;
    }

}
