/*
 * Draws a rectangle whose corners can be rounded selectively, for use as a drawable shape. draw
 * copies the shape's rect, and handleRoundType pushes the sides that should stay square outward by
 * the radius. drawRoundRect then rounds all four corners of the enlarged rect, so the corners on
 * the moved sides fall beyond the original bounds.
 */
package com.mivaro.mobile.share.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public class CornerRectShape extends RectShape {

    // 圆角属性设置
    private float radius = 0;
    private int cornerType = 1;
    /**
     * 不需要做处理的类型
     */
    public static final int TYPE_NONE = 1;
    /**
     * 左上角圆角
     */
    public static final int TYPE_LEFT_TOP = 2;
    /**
     * 右上角圆角
     */
    public static final int TYPE_RIGHT_TOP = 3;
    /**
     * 左下角圆角
     */
    public static final int TYPE_LEFT_BOTTOM = 4;
    /**
     * 右下角圆角
     */
    public static final int TYPE_RIGHT_BOTTOM = 5;

    /**
     * 需要做处理的类型， 左边侧方向 圆角
     */
    public static final int TYPE_LEFT = 6;
    /**
     * 顶部圆角
     */
    public static final int TYPE_TOP = 7;
    /**
     * 右侧方向做圆角
     */
    public static final int TYPE_RIGHT = 8;
    /**
     * 底部圆角类型
     */
    public static final int TYPE_BOTTOM = 9;

    /**
     * 传入圆角半径，圆角不需要处理的
     *
     * @param radius 圆角半径
     */
    public CornerRectShape(float radius) {
        // TYPE_NONE moves no side, so all four corners end up rounded with the given radius.
        this(radius, TYPE_NONE);
    }

    /**
     * 传入圆角半径，  需要做圆角的 位置 type
     * 可选值为 TYPE_LEFT_BOTTOM 等
     *
     * @param radius 圆角半径
     * @param type 圆角位置类型
     */
    public CornerRectShape(float radius, int type) {
        this.radius = radius;
        setCorenrType(type);
    }

    /**
     * The new type takes effect on the next draw; nothing here requests a redraw.
     */
    public void setCorenrType(int type) {
        this.cornerType = type;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Working on a copy keeps the shape's own rect unchanged, so the extension does not add up
        // across repeated draws.
        RectF frontRect = new RectF(rect());
        frontRect = handleRoundType(frontRect);
        canvas.drawRoundRect(frontRect, radius, radius, paint);
    }

    /**
     * 不需要圆角的边向外扩展一个半径，使其圆角落在绘制区域之外
     */
    private RectF handleRoundType(RectF rectF) {
        // Example with rect (0,0,100,50) and radius 10: TYPE_TOP sets bottom to 60, so only the
        // top corners remain round within the original 0..50 height. Unknown type values fall
        // through and round every corner; a radius of 0 gives a plain rectangle.
        if (cornerType == TYPE_LEFT_TOP) {
            rectF.bottom += radius;
            rectF.right += radius;
        } else if (cornerType == TYPE_RIGHT_TOP) {
            rectF.bottom += radius;
            rectF.left -= radius;
        } else if (cornerType == TYPE_LEFT_BOTTOM) {
            rectF.top -= radius;
            rectF.right += radius;
        } else if (cornerType == TYPE_RIGHT_BOTTOM) {
            rectF.top -= radius;
            rectF.left -= radius;
        } else if (cornerType == TYPE_LEFT) {
            rectF.right += radius;
        } else if (cornerType == TYPE_TOP) {
            rectF.bottom += radius;
        } else if (cornerType == TYPE_RIGHT) {
            rectF.left -= radius;
        } else if (cornerType == TYPE_BOTTOM) {
            rectF.top -= radius;
        }
        return rectF;
    }
}
