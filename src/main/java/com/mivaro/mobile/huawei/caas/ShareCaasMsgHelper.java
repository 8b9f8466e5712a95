/*
 * Singleton wrapper around HwCaasShareManager for sending product messages. initShareKit starts
 * the manager once and registers mCallBack. The handler needed for sending arrives asynchronously
 * in initSuccess, which also reports the outcome to the OnShareInitListener. Until that handler is
 * stored, shareProductMsg only logs and returns, and getProductThumbSize returns null.
 * releaseShareKit tears down the manager and the listener, while the handler is cleared only when
 * releaseSuccess is called back.
 */
package com.mivaro.mobile.huawei.caas;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.huawei.caas.messageservice.HwCaasShareCallBack;
import com.huawei.caas.messageservice.HwCaasShareHandler;
import com.huawei.caas.messageservice.HwCaasShareManager;
import com.huawei.caas.messageservice.HwShareUtils;
import com.huawei.caas.messageservice.ProductShareMsg;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * @desp 分享
 */
public class ShareCaasMsgHelper {
    private static final String TAG = "ShareCaasMsgHelper";
    private static ShareCaasMsgHelper shareCaasMsgHelper;
    private HwCaasShareManager hwCaasShareManager;
    private HwCaasShareHandler shareHandler;
    /**
     * Set as soon as init is requested, before the callback reports success or failure, and
     * initFail does not reset it. So after a failure, initShareKit does nothing until
     * releaseShareKit has run.
     */
    private boolean mIsCaasShareInit = false;
    private OnShareInitListener mOnShareInitListener;

    private ShareCaasMsgHelper() {
        //默认构造函数
    }

    public static ShareCaasMsgHelper getInstance() {
        if (null == shareCaasMsgHelper) {
            synchronized (ShareCaasMsgHelper.class) {
                if (null == shareCaasMsgHelper) {
                    shareCaasMsgHelper = new ShareCaasMsgHelper();
                }
            }
        }
        return shareCaasMsgHelper;
    }

    public void initShareKit(Application application) {
        SuningLog.e(TAG, " initShareKit " + mIsCaasShareInit);
        if (!mIsCaasShareInit) {
            //caas能力初始化
            hwCaasShareManager = HwCaasShareManager.getInstance();
            // The listener has to be set before the callbacks fire, because initSuccess and
            // initFail read it only at that moment.
            hwCaasShareManager.init(application, mCallBack);
            mIsCaasShareInit = true;
        }
    }

    public void releaseShareKit() {
        SuningLog.e(TAG, " releaseShareKit " + mIsCaasShareInit);
        if (mIsCaasShareInit) {
            //caas能力释放
            if (hwCaasShareManager != null) {
                hwCaasShareManager.release();
                hwCaasShareManager = null;
            }
            // The listener is cleared along with the manager, so it must be set again before the
            // next initShareKit to receive that result.
            mOnShareInitListener = null;
            mIsCaasShareInit = false;
        }
    }

    /**
     * The price goes through getPriceStr, so "99" is sent as "¥99". The thumbnail is passed as raw
     * bytes, and the message is sent with type 1.
     */
    public void shareProductMsg(String title, String price, byte[] bytes, String url) {
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "title=" + title + ",price=" + price + ",url=" + url);
        }
        if (null == shareHandler) {
            SuningLog.e(TAG, "shareProductMsg shareHandler is null ");
            return;
        }
        //  构造产品分享消息体
        ProductShareMsg productShareMessage = new ProductShareMsg.Builder()
                .setTitle(title)
                .setPrice(getPriceStr(price))
                .setThumbData(bytes)
                .setUrl(url)
                .build();
        //通过handler进行分享
        shareHandler.sendShareMsgInfo(1, productShareMessage);
    }

    /**
     * Works like the byte-array overload but hands the Bitmap to the builder as the thumbnail.
     */
    public void shareProductMsg(String title, String price, Bitmap bitmap, String url) {
        if (SuningLog.logEnabled) {
            SuningLog.e(TAG, "title=" + title + ",price=" + price + ",url=" + url);
        }
        if (null == shareHandler) {
            SuningLog.e(TAG, "shareProductMsg shareHandler is null ");
            return;
        }
        //  构造产品分享消息体
        ProductShareMsg productShareMessage = new ProductShareMsg.Builder()
                .setTitle(title)
                .setPrice(getPriceStr(price))
                .setThumbData(bitmap)
                .setUrl(url)
                .build();
        //通过handler进行分享
        shareHandler.sendShareMsgInfo(1, productShareMessage);
    }


    /**
     * Asks the handler for the product-message thumbnail size. Returns null before initSuccess or
     * after releaseSuccess.
     */
    public Point getProductThumbSize() {
        if (shareHandler != null) {
            return shareHandler.getThumbSize(HwShareUtils.ShareTypeEnum.SHARE_PRODUCT_MSG);
        }
        return null;
    }

    public void setOnShareInitListener(OnShareInitListener listener) {
        mOnShareInitListener = listener;
    }

    /**
     * These callbacks write shareHandler and notify mOnShareInitListener, the only links between
     * init and later sends.
     */
    private HwCaasShareCallBack mCallBack = new HwCaasShareCallBack() {

        /**
         * 分享能力接入成功
         * @param shareHandler 分享接口的handler
         */
        @Override
        public void initSuccess(HwCaasShareHandler shareHandler) {
            SuningLog.e(TAG, " initSuccess ");
            ShareCaasMsgHelper.this.shareHandler = shareHandler;
            // The handler passed to initSuccess can be null, and that case is reported to the
            // listener as a failed init.
            if (ShareCaasMsgHelper.this.shareHandler != null) {
                if (mOnShareInitListener != null) {
                    mOnShareInitListener.onShareInit(true);
                }
            } else {
                SuningLog.e(TAG, " initSuccess error hwCaasShareHandler is null ");
                if (mOnShareInitListener != null) {
                    mOnShareInitListener.onShareInit(false);
                }
            }
        }

        /**
         * 分享能力接入失败
         */
        @Override
        public void initFail(int resultCode) {
            SuningLog.e(TAG, "initFail retCode = " + resultCode);
            if (mOnShareInitListener != null) {
                mOnShareInitListener.onShareInit(false);
            }
        }

        /**
         * 分享能力释放成功
         */
        @Override
        public void releaseSuccess() {
            SuningLog.e(TAG, " releaseSuccess ");
            // Clearing the handler here makes later shareProductMsg calls return early.
            shareHandler = null;
        }

        @Override
        public void sendResult(HwShareUtils.SendResultEnum sendResultEnum) {
            SuningLog.e(TAG, " sendResult ");
        }
    };

    /**
     * Null or empty input gives "". The check trims the price but the result does not: "99"
     * becomes "¥99", while " ¥99" is returned unchanged, leading space included.
     */
    private String getPriceStr(String price) {
        if (TextUtils.isEmpty(price)) return "";
        String symbol = "¥";
        if (!price.trim().startsWith(symbol)) {
            return symbol + price;
        } else {
            return price;
        }
    }
}
