/*
 * Tracks whether the share-order SMS code dialog is showing, through one lazily created shared
 * instance. Callers set the state with setShareMsgWindowShowState. onCloseAndSendEvent marks the
 * dialog hidden and posts a ShareMsgCodeEvent through EventBusProvider, so subscribers learn
 * whether the code succeeded and what closed the dialog.
 */
package com.mivaro.mobile.manager.sharemsgcode;

import com.mivaro.mobile.bean.shop.ShareMsgCodeEvent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 分享下单输入短信验证码管理类
 *
 */

public class ShareMsgCodeManager {
    private static final String TAG = "ShareMsgCodeManager";
    private boolean isShareMsgWindowShows = false;
    private static volatile ShareMsgCodeManager instance;

    private ShareMsgCodeManager() {

    }

    public static ShareMsgCodeManager getInstance() {
        if (instance == null) {
            synchronized (ShareMsgCodeManager.class) {
                if (instance == null) {
                    instance = new ShareMsgCodeManager();
                }
            }
        }
        return instance;
    }

    // 输入短信验证码弹框状态
    public boolean isShareMsgWindowShowing() {
        return isShareMsgWindowShows;
    }

    public void setShareMsgWindowShowState(boolean isShow) {
        isShareMsgWindowShows = isShow;
        SuningLog.e(TAG,"----- ----- -setShareMsgWindowShowState--   isShareMsgWindowShows=  "+isShareMsgWindowShows+"    -----------------------------------////////-");
    }

    //EventBus://无跳转或点击关闭
    public static final String TYPE_JUMP = "1";//点击跳转
    public static final String TYPE_CLOSE = "2";//关闭

    /**
     * sourceType takes the TYPE_JUMP or TYPE_CLOSE values defined above. The flag is reset before
     * posting, so a subscriber that calls isShareMsgWindowShowing while handling the event sees
     * false.
     */
    public void onCloseAndSendEvent(boolean isSuccess,String sourceType) {//成功关闭 or 点击关闭、点击弹框下单
        isShareMsgWindowShows = false;
        SuningLog.e(TAG,"----- ----- -onCloseAndSendEvent--- ----EventBus---send-->   isShareMsgWindowShows=  "+isShareMsgWindowShows+"    -----------------------------------////////-");
        ShareMsgCodeEvent event = new ShareMsgCodeEvent(isSuccess,sourceType);
        EventBusProvider.postEvent(event);
    }
}
