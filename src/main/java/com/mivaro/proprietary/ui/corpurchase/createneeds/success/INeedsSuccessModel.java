package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

/**
 * Fetches data for the save-success page; the result comes back asynchronously, not as a return
 * value.
 */
public interface INeedsSuccessModel {
    /**
     * 发起二维码信息请求
     *
     * @param assistNo 方案id
     */
    void queryQrcodeInfo(String assistNo);

}
