/*
 * Contract for the edit-address screen: the caller reads the address, commodity and company number
 * from it, and asks it to refresh the address list, the ad list or the form, or to close.
 */
package com.mivaro.proprietary.ui.address.view;

import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface IEditAddressView extends BaseView {
    AddressBean getAddressBean();

    void refreshAddressListView(int i);

    void refreshAdListView();

    void refreshEditAddressView(AddressBean addressBean);

    void finishPage();

    OrderCommodityBean getCommodityVO();

    String getCompanyNo();
}
