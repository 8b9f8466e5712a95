/*
 * Scales view sizes and text to the screen through one shared instance. getManager creates that
 * instance on first use and re-initializes its ViDataDelivery from the passed context on every
 * call. Each public method forwards to a ViExecutor built over that same ViDataDelivery, so both
 * read the same screen metrics. Screen width and height are read straight from that shared data.
 */
package com.mivaro.mobile.manager.vi;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 获取宽高度
 */
public final class EBuyViManager {
    /**
     * Fields initialize in declaration order, so this instance exists before mExecutor is built
     * and the executor receives it rather than null.
     */
    private ViDataDelivery mDataDelivery = new ViDataDelivery();
    private ViExecutor mExecutor = new ViExecutor(mDataDelivery);


    private static class EBuyViManagerHolder {
        private static EBuyViManager sManager = null;
    }

    /**
     * Because the instance is shared, a call with a different context refreshes the metrics seen
     * by every caller.
     */
    public static EBuyViManager getManager(Context context) {
        if (EBuyViManagerHolder.sManager == null) {
            EBuyViManagerHolder.sManager = new EBuyViManager();
        }
        EBuyViManagerHolder.sManager.init(context);
        return EBuyViManagerHolder.sManager;
    }

    private EBuyViManager() {
    }

    /**
     * 添加上下文
     *
     * @param context
     */
    private void init(Context context) {
        mDataDelivery.init(context);
    }


    /**
     * 设置宽度
     *
     * @param v
     * @param width
     */
    public void viWidth(View v, double width) {
        mExecutor.viWidth(v, width);
    }

    /**
     * 设置高度
     *
     * @param v
     * @param height
     */
    public void viHeight(View v, double height) {
        mExecutor.viHeight(v, height);
    }

    /**
     * 设置宽高度
     *
     * @param v
     * @param width
     * @param height
     */
    public void viWidthHeight(View v, double width, double height) {
        // Width is set before height, and each step commits its own setLayoutParams call.
        mExecutor.viWidth(v, width);
        mExecutor.viHeight(v, height);
    }

    /**
     * widthScale is a fraction of the screen width; for example, 0.5 on a 1080-pixel-wide screen
     * gives 540.
     */
    public void viWidthByScale(View v, double widthScale) {
        mExecutor.viWidthByScale(v, widthScale);
    }

    public void viHeightByScale(View v, double heightScale) {
        mExecutor.viHeightByScale(v, heightScale);
    }

    public void viWidthHeightByScale(View v, double widthScale, double heightScale) {
        mExecutor.viWidthByScale(v, widthScale);
        mExecutor.viHeightByScale(v, heightScale);
    }

    /**
     * Sizing waits until layout: the height becomes the view's measured width times the ratio.
     */
    public void viHeightOnLayouted(View v, double hifiHeightWidthRatio) {
        mExecutor.viHeightOnLayouted(v, hifiHeightWidthRatio);
    }

    /**
     * 设置字体大小
     *
     * @param v
     * @param size
     */
    @Deprecated
    public void viTextSize(TextView v, ViSettingConstants.EBuyTextSize size) {
        mExecutor.viTextSize(v, size);
    }

    /**
     * 设置字体大小
     *
     * @param v
     * @param size
     */
    public void viTextSize(TextView v, int size) {
        mExecutor.viTextSize(v, size);
    }

    /**
     * 获取像素
     *
     * @param size
     * @return
     */
    public double getViDimens(double size) {
        return mExecutor.getViDimens(size);
    }


    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public int getScreenWidth() {
        return mDataDelivery.mScreenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public int getScreenHeight() {
        return mDataDelivery.mScreenHeight;
    }


    public double dp2px(double nDP) {
        return mExecutor.dp2px(nDP);
    }
}
