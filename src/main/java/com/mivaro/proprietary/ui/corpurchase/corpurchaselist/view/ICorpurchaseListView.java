/*
 * Callbacks the list presenter uses to return a page of activities, QR code data, and a request to
 * reload the list to the view.
 */
package com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view;

import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.ui.baseimpl.IBaseView;

public interface ICorpurchaseListView extends IBaseView {

    void showCorpurchaseList(CorpurchaseListBean corpurchaseListModel);

    void showQrDialog(NeedsQrcodeDto qrcodeDto);

    void removeData();

}
