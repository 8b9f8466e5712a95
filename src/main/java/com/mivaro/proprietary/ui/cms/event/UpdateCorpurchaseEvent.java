/*
 * Carries a single boolean, written by setShowCorpurchase and read by isShowCorpurchase; it stays
 * false until set.
 */
package com.mivaro.proprietary.ui.cms.event;

public class UpdateCorpurchaseEvent {

    /*是否显示切换采购界面按钮*/
    private boolean isShowCorpurchase;

    public boolean isShowCorpurchase() {
        return isShowCorpurchase;
    }

    public void setShowCorpurchase(boolean showCorpurchase) {
        isShowCorpurchase = showCorpurchase;
    }
}
