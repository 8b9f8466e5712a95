/*
 * Declares the list screen's callbacks: show a loaded list, remove an item, report failure, open
 * order submission, or show a dialog.
 */
package com.mivaro.proprietary.ui.oftenbuy.view;

import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyListBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IOftenBuyView extends BaseView {

    void showOftenBuyList(OftenBuyListBean oftenBuyListBean);

    void deleteItem();

    void showFailureMsg();

    void goSubmitOrderActivity();

    void showSubmitDialog(String riskFlag);
}
