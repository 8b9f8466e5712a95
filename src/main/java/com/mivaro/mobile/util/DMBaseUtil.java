/*
 * Holds process-wide display state for the DM image and its linked video in one lazily created
 * instance. Other code writes plain int status fields, and reads them back. Two home-page getters
 * combine the in-memory link status with an on/off flag that is read from shared preferences on
 * each call. When that preference is anything but "1", they report the NONE value regardless of
 * the stored status.
 */
package com.mivaro.mobile.util;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class DMBaseUtil {

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static DMBaseUtil mDMBaseUtil = null;

    /**
     * DM中连接视频的状态
     */

    //未初始化或初始化失败
    public static final int DM_LINK_VIDEO_STATUS_NONE = 0;
    //初始化成功,可以进行视频操作
    public static final int DM_LINK_VIDEO_STATUS_READY = 1;
    //未知
    public static final int DM_LINK_VIDEO_STATUS_UNKNOW = -1;

    /**
     * Starts as UNKNOW (-1) rather than NONE (0), so a status that was never set can be told apart
     * from one reported as not initialised or failed.
     */
    private int mLinkVideoStatus = DM_LINK_VIDEO_STATUS_UNKNOW;

    /**
     * Home页是否播放视频
     */
    private boolean mIsHomeVideoAnim = false;
    /**
     * Home页新用户是否播放视频
     */
    public static final String SP_KEY_DM_HOME_LINK_ANIM = "sp_key_dm_home_link_anim";

    /**
     * DM中图片状态
     */
    private int mDMStatus = DM_STATUS_UNKNOWN;
    //未知
    public static final int DM_STATUS_UNKNOWN = -1;
    //隐藏
    public static final int DM_STATUS_NO_SHOW = 0;
    //准备
    public static final int DM_STATUS_PREPARE = 1;
    //显示
    public static final int DM_STATUS_SHOWING = 2;


    /**
     * DM中连接图片的状态
     */

    //未初始化
    public static final int DM_LINK_PIC_STATUS_NONE = 0;
    //初始化完毕,可以进行图片操作
    public static final int DM_LINK_PIC_STATUS_READY = 1;

    /**
     * Starts at NONE, unlike the video status, because the image link has no unknown state.
     */
    private int mLinkPicStatus = DM_LINK_PIC_STATUS_NONE;

    /**
     * Home页是否播放图片
     */
    private boolean mIsHomePicAnim = false;
    /**
     * Home页新用户是否播放图片
     */
    public static final String SP_KEY_DM_HOME_PIC_LINK_ANIM = "sp_key_dm_home_pic_link_anim";

    /**
     * Private, so instances come only through getInstance.
     */
    private DMBaseUtil() {

    }

    /**
     * Every call after the first returns the same object, and each call logs it.
     */
    public static DMBaseUtil getInstance() {
        if (mDMBaseUtil == null) {
            mDMBaseUtil = new DMBaseUtil();
        }
        SuningLog.e("33337------DMBaseUtil-----getInstance-----mDMBaseUtil：" + mDMBaseUtil);
        return mDMBaseUtil;
    }

    /**
     * dm中video连接的状态
     *
     * @return
     */
    public int getLinkVideoStatus() {
        return mLinkVideoStatus;
    }

    /**
     * 首页是否建立连接
     *
     * @return
     */
    public int getHomeLinkVideoStatus() {
        // For example, with the preference at "1" and the status READY (1), this returns 1. With
        // the preference at "0", it returns NONE (0) even though the status is READY.
        if (isHomeLinkAnimOpen()) {
            return mLinkVideoStatus;
        } else {
            return DM_LINK_VIDEO_STATUS_NONE;
        }

    }


    /**
     * dm中video连接的状态
     *
     * @param linkStatus
     */
    public void setLinkVideoStatus(int linkStatus) {
        // Any int is stored as given, with no check against the DM_LINK_VIDEO_STATUS values.
        mLinkVideoStatus = linkStatus;
    }

    /**
     * 首页是否播放动画
     */
    public boolean isHomeVideoAnim() {
        return mIsHomeVideoAnim;
    }

    public void setIsHomeVideoAnim(boolean isAnim) {
        mIsHomeVideoAnim = isAnim;
    }


    /**
     * 首页新用户是否播放动画
     */
    public static boolean isHomeLinkAnimOpen() {
        // Only the exact string "1" turns this on, and "0" is passed as the fallback. Any other
        // value, including null, reads as off. Static, so it can be checked without the instance.
        if ("1".equals(SuningSP.getInstance().getPreferencesVal(SP_KEY_DM_HOME_LINK_ANIM, "0"))) {
            return true;
        }

        return false;
    }

    /**
     * dm中image的状态
     *
     * @return
     */

    public int getDMStatus() {
        // Each read is logged, as is each write in setDMStatus.
        SuningLog.e("33337------DMBaseUtil-----getDMStatus-----mDMStatus：" + mDMStatus);
        return mDMStatus;
    }

    /**
     * dm中image的状态
     *
     * @param linkStatus
     */
    public void setDMStatus(int linkStatus) {
        mDMStatus = linkStatus;
        SuningLog.e("33337------DMBaseUtil-----setDMStatus-----mDMStatus：" + mDMStatus);
    }


    /**
     * 首页是否显示图片
     *
     * @return
     */
    public int getHomeLinkPicStatus() {
        // The gate is the stored picture preference read through isHomePicAnim, so the result can
        // change without setLinkPicStatus being called.
        if (isHomePicAnim()) {
            return mLinkPicStatus;
        } else {
            return DM_LINK_PIC_STATUS_NONE;
        }

    }

    /**
     * dm中image的状态
     *
     * @return
     */

    public int getLinkPicStatus() {

        return mLinkPicStatus;
    }

    /**
     * dm中image连接的状态
     *
     * @param linkStatus
     */
    public void setLinkPicStatus(int linkStatus) {
        mLinkPicStatus = linkStatus;
    }

    /**
     * dm是否播放动画
     *
     * @return
     */
    public boolean isHomePicAnim() {

        // Same rule as isHomeLinkAnimOpen but with the picture key, read fresh on every call.
        if ("1".equals(SuningSP.getInstance().getPreferencesVal(SP_KEY_DM_HOME_PIC_LINK_ANIM, "0"))) {
            return true;
        }

        return false;
    }

    /**
     * 首页是否播放动画
     */
    public void setIsHomePicAnim(boolean isAnim) {
        mIsHomePicAnim = isAnim;
    }


}
