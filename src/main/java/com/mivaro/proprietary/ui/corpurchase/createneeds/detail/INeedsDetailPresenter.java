/*
 * Declares the presenter calls for the needs detail screen, matching the model's five operations
 * by name and parameter order.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

public interface INeedsDetailPresenter {
    void queryNeedsDetail(String assistNo);

    void queryTagInfo(String assistNo);

    void queryQrcodeInfo(String assistNo);

    void modifyNeedsInfo(String assistNo, String needsStatus);

    void updateSubmitMaxTimes(String assistNo, String maxSubmitTimes);
}
