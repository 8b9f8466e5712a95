/*
 * Contract for the pickup-point edit screen: it supplies the address, commodity, page and module
 * names, and lets the caller refresh the address list or close the page.
 */
package com.mivaro.proprietary.ui.address.view;

import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IEditPickupView extends BaseView {
    AddressBean getAddressBean();

    void refreshAddressListView(int i);

    void finishPage();

    OrderCommodityBean getCommodityVO();

    String getPageName();

    String getModuleName();
}
