/*
 * Draws group headers over a RecyclerView, keeping the current group's header pinned at the top
 * until the next group pushes it up. A callback maps each adapter position to a group id and
 * header text. getItemOffsets reserves topGap pixels above the first row of each group. onDrawOver
 * paints a filled bar, the upper-cased header text and a divider line into that space. Positions
 * with a negative group id get neither space nor header.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DeviceUtil;

public class FixedBarDecoration extends RecyclerView.ItemDecoration {

    /**
     * Header height in pixels, read from a dimension resource. It is both the space reserved above
     * a group's first row and the height of the drawn bar.
     */
    private int topGap;

    private final Paint linePaint;
    private Context context;
    private Paint paint;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;

    private DecorationCallback callback;

    private Rect mTextRect;

    public FixedBarDecoration(Context context, DecorationCallback callback) {
        this.context = context;
        Resources res = context.getResources();
        this.callback = callback;
        mTextRect = new Rect();
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(context, R.color.zsapp_color_F2F2F2));
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));

        textPaint = new TextPaint();
        fontMetrics = new Paint.FontMetrics();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(48f);
        textPaint.setColor(ContextCompat.getColor(context, R.color.zsapp_color_333333));
        textPaint.getFontMetrics(fontMetrics);
        textPaint.setTextAlign(Paint.Align.LEFT);

        topGap = res.getDimensionPixelSize(R.dimen.public_space_44px);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        long groupId = callback.getGroupId(itemPosition);
        // A negative id leaves outRect as the superclass set it, so that row gets no header space.
        if (groupId < 0) {
            return;
        }
        // Position 0 is also covered by isFirstInGroup. Rows with ids 1, 1, 2 get top offsets of
        // topGap, 0 and topGap.
        if (itemPosition == 0 || isFirstInGroup(itemPosition)) {
            outRect.top = topGap;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int rightPadding = parent.getWidth() - parent.getPaddingRight();
        // groupId starts at -1, so the first visible child is never taken as a repeat of an
        // earlier group.
        long preGroupId, groupId = -1;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            preGroupId = groupId;
            int position = parent.getChildAdapterPosition(view);
            groupId = callback.getGroupId(position);
            // Only the first visible child of each group draws a header, and for the top group
            // that child may sit mid-group. Later children with the same id are skipped.
            if (groupId < 0 || groupId == preGroupId) {
                continue;
            }
            String textLine = callback.getGroupFirstLine(position).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                continue;
            }
            int viewBottom = view.getBottom();
            // The header's bottom edge is held at least topGap from the top, so the top group's
            // header stays pinned even when its row has partly scrolled off. Rows lower down draw
            // their header in the gap just above them.
            float textY = Math.max(topGap, view.getTop());
            // 下一项属于另一分组时，吸顶栏随当前项底部上移
            if (position + 1 < count) {
                long nextGroupId = callback.getGroupId(position + 1);
                // When the next position starts another group and this row's bottom lies above the
                // pinned line, the header follows that bottom upward. For example, with topGap 44
                // and viewBottom 30, the bar spans -14 to 30 and slides out as the next header
                // arrives.
                if (nextGroupId != groupId && viewBottom < textY) {
                    textY = viewBottom;
                }
            }
            c.drawRect(paddingLeft, textY - topGap, rightPadding, textY, paint);
            //测量文本的宽度
            textPaint.getTextBounds(textLine, 0, textLine.length(), mTextRect);
            // The text starts at the left padding plus a dimension inset. Its baseline sits
            // (topGap minus text height) / 2 above the bar's bottom, and the integer division
            // drops any odd pixel.
            c.drawText(textLine, paddingLeft + context.getResources().getDimensionPixelSize(R.dimen.public_space_28px), textY - (topGap - mTextRect.height()) / 2, textPaint);
            // The divider runs along the bar's bottom edge, starting at the left padding.
            c.drawLine(paddingLeft, textY, DeviceUtil.getWidth()+paddingLeft, textY, linePaint);
        }
    }

    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            // Only the previous position's id is compared, so each group must occupy consecutive
            // positions to get a single header.
            long prevGroupId = callback.getGroupId(pos - 1);
            long groupId = callback.getGroupId(pos);
            return prevGroupId != groupId;
        }
    }

    public interface DecorationCallback {

        /**
         * 返回负数时该位置不绘制分组头部
         */
        long getGroupId(int position);
        /**
         * Returns the header text for a position. It must not be null, because it is upper-cased
         * before the emptiness check.
         */
        String getGroupFirstLine(int position);
    }
}
