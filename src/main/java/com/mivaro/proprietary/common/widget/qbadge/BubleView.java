/*
 * Wraps a second badge instance that is created in the constructor, bound to the target view and
 * given a default red, top-end style; every setter and getter here forwards to that inner instance
 * rather than to this view itself. The size and padding fields act as the base values for styling,
 * number-dependent resizing and getter fallbacks. The drag listener must be present before styling
 * runs, because the styling step decides from it whether drag handling is attached.
 */
package com.mivaro.proprietary.common.widget.qbadge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public class BubleView extends QBadgeView {
    private View mView;
    private Context mCtx;
    private float mSpSize = 10f;//默认字体大小
    private int mPadding = 4; //默认角标内边距（dp）
    /**
     * The badge that is actually shown on the target view; this class's own inherited badge state
     * is never configured here.
     */
    private QBadgeView qBadgeView;
    // 设置拖拽监听事件
    private Badge.OnDragStateChangedListener mDragListener;

    /**
     * A null listener leaves the drag listener unset, so the styling step turns drawing cache off
     * and attaches no drag handler.
     */
    public BubleView(Context context, View targetView, Badge.OnDragStateChangedListener listener) {
        super(context);
        this.mCtx = context;
        this.mView = targetView;
        qBadgeView = new QBadgeView(mCtx);
        qBadgeView.bindTarget(mView);
        if (listener != null) {
            this.mDragListener = listener;
        }
        // Runs after the listener is stored, so a non-null listener is attached and drawing cache
        // is enabled.
        buildStyle(); // 设置style
    }

    public BubleView(Context context, View targetView) {
        this(context, targetView, null);
    }

    /**
     * 默认角标样式
     */
    public void buildStyle() {
        //配置属性
        if (null != qBadgeView) {
            qBadgeView.setBadgeTextSize(mSpSize, true);
            qBadgeView.setBadgePadding(mPadding, true);
            // 具体视UI而定（基于右上角margin）
            qBadgeView.setGravityOffset(1, 1, true);
            qBadgeView.setBadgeBackgroundColor(Color.RED);
            qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            qBadgeView.setShowShadow(false); // 默认没有阴影效果
            if (null != mDragListener) { // 若拖动消除有效果，则默认开启
                qBadgeView.setDrawingCacheEnabled(true);
                qBadgeView.setOnDragStateChangedListener(mDragListener);
            } else {
                qBadgeView.setDrawingCacheEnabled(false);
            }
        }
    }

    /**
     * 获取角标引用
     */
    public QBadgeView getBubleView() {
        // Rebuilds, rebinds and restyles the inner badge if it is missing, so callers always get a
        // bound, styled instance.
        if (null == qBadgeView) {
            qBadgeView = new QBadgeView(mCtx);
            qBadgeView.bindTarget(mView);
            buildStyle();
        }
        return qBadgeView;
    }

    /**
     * 设置背景色
     */
    public void setBgColor(int color) {
        if (null != qBadgeView) {
            qBadgeView.setBadgeBackgroundColor(color);
        }
    }

    /**
     * 获取背景色
     */
    public int getBgColor() {
        // White is returned only when no inner badge exists, even though the default style paints
        // it red.
        int bgColor = Color.WHITE;
        if (null != qBadgeView) {
            bgColor = qBadgeView.getBadgeBackgroundColor();
        }
        return bgColor;
    }

    /**
     * 是否有阴影效果
     *
     * @param shadow true显示，false反之
     */
    public void hasShadow(boolean shadow) {
        if (null != qBadgeView) {
            qBadgeView.setShowShadow(shadow);
        }
    }

    /**
     * 获取是否有阴影效果
     */
    public boolean isShadow() {
        boolean isShadow = false;
        if (null != qBadgeView) {
            isShadow = qBadgeView.isShowShadow();
        }
        return isShadow;
    }

    /**
     * 设置数字，可能影响字体大小和内边距
     */
    public void setNum(int num) {
        if (null == qBadgeView) return;
        // Size and padding are recomputed from the base fields, not from the current values, so
        // earlier manual size or padding changes are overwritten. With base values 10 and 4: 5
        // gives 10 and 4, 42 gives 10 and 3, and 150, 0 or a negative number give 9 and 3.
        if (0 < num && num < 100) { // 具体逻辑视UI而定
            setSpSize(mSpSize);
        } else {
            setSpSize(mSpSize - 1);
        }
        if (0 < num && num < 10) { // 具体逻辑视UI而定
            setDpPadding(mPadding);
        } else {
            setDpPadding(mPadding - 1);
        }
        qBadgeView.setBadgeNumber(num);
    }

    /**
     * 设置文本内容
     */
    public void setTxt(String txt) {
        // Empty, null and the literal "0" are all routed to number 0 instead of being shown as
        // text.
        if (!TextUtils.isEmpty(txt) && !"0".equals(txt)) {
            qBadgeView.setBadgeText(txt);
        } else {
            qBadgeView.setBadgeNumber(0);
        }
    }

    /**
     * 获取文本内容
     */
    public String getTxt() {
        String txt = "";
        if (null != qBadgeView) {
            txt = qBadgeView.getBadgeText();
        }
        return txt;
    }

    /**
     * 角标大小
     */
    public void setSpSize(float textSize) {
        if (null != qBadgeView) {
            qBadgeView.setBadgeTextSize(textSize, true);
        }
    }

    /**
     * 角标大小
     */
    public float getSpSize() {
        // Falls back to the base size when there is no inner badge.
        float spSize = mSpSize;
        if (null != qBadgeView) {
            spSize = qBadgeView.getBadgeTextSize(true);
        }
        return spSize;
    }

    /**
     * 角标内边距
     */
    public void setDpPadding(int padding) {
        if (null != qBadgeView) {
            qBadgeView.setBadgePadding(padding, true);
        }
    }

    /**
     * 获取角标内边距
     */
    public int getDpPadding() {
        int padding = mPadding;
        if (null != qBadgeView) {
            // The float padding is truncated toward zero, so 3.9 becomes 3.
            padding = (int) qBadgeView.getBadgePadding(true);
        }
        return padding;
    }

    /**
     * 角标外边距
     *
     * @param x x轴 （右上角基于margin调试）
     * @param y y轴
     */
    public void setMargin(float x, float y) {
        if (null != qBadgeView) {
            qBadgeView.setGravityOffset(x, y, true);
        }
    }

    /**
     * 角标外边距
     */
    public float getMarginX() {
        // Both margin getters return 0 when there is no inner badge, not the default offset of 1
        // set during styling.
        float margin = 0f;
        if (null != qBadgeView) {
            margin = qBadgeView.getGravityOffsetX(true);
        }
        return margin;
    }

    /**
     * 角标外边距
     */
    public float getMarginY() {
        float margin = 0f;
        if (null != qBadgeView) {
            margin = qBadgeView.getGravityOffsetY(true);
        }
        return margin;
    }

    /**
     * 角标摆放位置（相对于View本身）
     */
    public void setGravity(int gravity) {
        if (null != qBadgeView) {
            qBadgeView.setBadgeGravity(gravity);
        }
    }

    /**
     * 获取角标摆放位置（相对于View本身）
     */
    public int getGravity() {
        // Center is only the fallback; a styled badge reports its end and top gravity.
        int gravity = Gravity.CENTER;
        if (null != qBadgeView) {
            gravity = qBadgeView.getBadgeGravity();
        }
        return gravity;
    }

}
