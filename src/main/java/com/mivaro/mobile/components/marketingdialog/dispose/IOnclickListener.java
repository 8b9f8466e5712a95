package com.mivaro.mobile.components.marketingdialog.dispose;

import com.mivaro.mobile.components.marketingdialog.bean.MarketingDialogBaseBean;

/**
 * Clicks of a configured pop-up handed on by its dispose class, each with the pop-up's data.
 */
public interface IOnclickListener {

    void onClose(MarketingDialogBaseBean bean);

    void onGoUseClick(MarketingDialogBaseBean bean);

    void onReceiveClick(MarketingDialogBaseBean bean);
}
