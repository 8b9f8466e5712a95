/*
 * Presenter contract through which the save-success screen requests its plan's QR code.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

public interface INeedsSuccessPresenter {

    /**
     * 请求二维码信息
     *
     * @param assistNo 方案id
     */
    void queryQrcodeInfo(String assistNo);

}
