/*
 * Applies screen-relative sizes to views and text, using metrics from a shared ViDataDelivery. A
 * size is given in one of three ways: as design units multiplied by mWidthScale, as a fraction of
 * the screen width, or as a height-to-width ratio applied after layout. Negative inputs map to
 * MATCH_PARENT or WRAP_CONTENT instead. The text and dimension helpers switch between system sp/dp
 * scaling and width scaling, depending on how mWidthScale compares with mScaledDensity.
 */
package com.mivaro.mobile.manager.vi;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class ViExecutor {
    private ViDataDelivery mDataDelivery;

    protected ViExecutor(ViDataDelivery deliver) {
        mDataDelivery = deliver;
    }

    /**
     * Each sizing method edits the view's existing LayoutParams, so a null view, or a view with no
     * params, is skipped silently.
     */
    private boolean isViEnable(View v) {
        if (v == null || v.getLayoutParams() == null) {
            return false;
        }
        return true;
    }

    /**
     * 设置宽度
     *
     * @param v
     * @param width
     */
    protected void viWidth(View v, double width) {
        if (!isViEnable(v)) {
            return;
        }

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // 防止LayoutParams.WRAP_CONTENT和LayoutParams.FILL_PARENT数值发生变化
        if (width < 0.0 && width > -1.1f) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (width < -1.1) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (width * mDataDelivery.mWidthScale + 0.5);
        }
        v.setLayoutParams(params);
    }

    /**
     * 设置高度
     *
     * @param v
     * @param height
     */
    protected void viHeight(View v, double height) {
        if (!isViEnable(v)) {
            return;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // 防止LayoutParams.WRAP_CONTENT和LayoutParams.FILL_PARENT数值发生变化
        if (height < 0.0 && height > -1.1f) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (height < -1.1) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Height is scaled by the width factor too, so a square design stays square on any
            // screen.
            params.height = (int) (height * mDataDelivery.mWidthScale + 0.5);
        }
        v.setLayoutParams(params);
    }

    protected void viWidthByScale(View v, double widthScale) {
        if (!isViEnable(v)) {
            return;
        }

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // 防止LayoutParams.WRAP_CONTENT和LayoutParams.FILL_PARENT数值发生变化
        if (widthScale < 0.0 && widthScale > -1.1f) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (widthScale < -1.1) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // This is a rounded fraction of the screen width: 0.25 on a 1080-pixel screen gives
            // (int)(270 + 0.5) = 270.
            params.width = (int) (widthScale * mDataDelivery.mScreenWidth + 0.5);
        }
        v.setLayoutParams(params);
    }

    protected void viHeightByScale(View v, double heightScale) {
        if (!isViEnable(v)) {
            return;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // 防止LayoutParams.WRAP_CONTENT和LayoutParams.FILL_PARENT数值发生变化
        if (heightScale < 0.0 && heightScale > -1.1f) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (heightScale < -1.1) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Height is also taken as a fraction of the screen width, not the screen height.
            params.height = (int) (heightScale * mDataDelivery.mScreenWidth + 0.5);
        }
        v.setLayoutParams(params);
    }

    protected void viHeightOnLayouted(final View v, final double hifiHeightWidthRatio) {
        if (hifiHeightWidthRatio <= 0) {
            return;
        }
        if (!isViEnable(v)) {
            return;
        }

        final ViewGroup.LayoutParams params = v.getLayoutParams();

        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the setLayoutParams below, which triggers
                // another layout pass, runs only once.
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int viewWidth = v.getMeasuredWidth();
                // For a measured width of 720 and a ratio of 0.5, the height becomes 360.
                params.height = (int) (viewWidth * hifiHeightWidthRatio + 0.5);
                v.setLayoutParams(params);
            }
        });
    }

    /**
     * 设置文字的大小
     *
     * @param v
     * @param textSize
     */
    protected void viTextSize(TextView v, ViSettingConstants.EBuyTextSize textSize) {
        // The ordinal is used as the index, so TEXT_SIZE_MAPPING must list sizes in the same order
        // as the EBuyTextSize constants.
        viTextSize(v, ViSettingConstants.TEXT_SIZE_MAPPING[textSize.ordinal()]);
    }


    /**
     * 设置文字的大小
     *
     * @param v
     * @param textSize
     */
    protected void viTextSize(TextView v, int textSize) {
        if (v == null) {
            return;
        }
        // When the width scale exceeds the font scale, the size is left to the system in sp.
        // Otherwise it is width-scaled into pixels: 14 at mWidthScale 2.0 gives 28 px.
        if (mDataDelivery.mWidthScale > mDataDelivery.mScaledDensity) {
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textSize * mDataDelivery.mWidthScale + 0.5));
        }
    }


    /**
     * 获取相应的像素
     *
     * @param nDP
     * @return
     */
    protected double getViDimens(double nDP) {
        if (mDataDelivery.mWidthScale > mDataDelivery.mScaledDensity) {
            return dp2px(nDP);
        } else {
            // Unlike dp2px, this branch adds no 0.5 rounding offset.
            return (nDP * mDataDelivery.mWidthScale);
        }
    }


    protected double dp2px(double nDP) {
        // The 0.5 lets callers round by casting: 10 dp at density 2.75 gives 28.0, which casts to
        // 28.
        return nDP * mDataDelivery.mDensity + 0.5;/*预留0.5空间用于数据修正*/
    }
}
