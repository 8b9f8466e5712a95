/*
 * Declares the data operations behind a needs detail screen, each taking an assist number string.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

public interface INeedsDetailModel {
    void queryNeedsDetail(String assistNo);

    void queryTagInfo(String assistNo);

    void queryQrcodeInfo(String assistNo);

    void modifyNeedsInfo(String assistNo, String needsStatus);

    void updateSubmitMaxTimes(String assistNo, String scmStarred);
}
