/*
 * Contract for an address-management screen. The caller hands it the delivery data, with province,
 * city and district codes, to show the list. It also sets the letter index, the no-data state and
 * page closing, and reads back the anchor decision, the company number, a list adapter and the
 * help-buy flag.
 */
package com.mivaro.proprietary.ui.address.view;

import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.view.BaseView;
import com.mivaro.proprietary.ui.adapter.address.ReceiptRecAdapter;

public interface IAddressManageView extends BaseView {

    void showAddressListView(OrderDeliveryBean orderDeliveryBean, String provinceCode, String cityCode, String districtCode, boolean canSourcing);

    void showLetterView(String letter, boolean isShowAll);

    void showNoData(int i);

    void finishPage();

    boolean isShowAnchor(OrderDeliveryBean orderDeliveryBean, String provinceCode, boolean canSourcing);

    String getSonCompanyNo();

    ReceiptRecAdapter geAddressAdapter(boolean isShowOpt, boolean isForWeak);

    boolean getIsHelpBuy();
}
