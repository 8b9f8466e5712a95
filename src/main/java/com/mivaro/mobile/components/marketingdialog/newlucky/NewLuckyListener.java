package com.mivaro.mobile.components.marketingdialog.newlucky;

import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;

/**
 * Clicks of a lucky-draw pop-up, each with the data of the pop-up clicked.
 */
public interface NewLuckyListener {

    void onClose(MarketingDialogBaseBean bean);

    void onGoUseClick(MarketingDialogBaseBean bean);

    void onReceiveClick(MarketingDialogBaseBean bean);
}
