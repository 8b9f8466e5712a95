/*
 * Contract for an address-management screen: the presenter closes the progress dialog, hands over
 * two address lists and a default address number, and reads the list adapter.
 */
package com.mivaro.proprietary.ui.more.view;

import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.ui.adapter.address.AddressListAdapter;

import java.util.List;

public interface IAdManageView {


    void closeProgressDialog();

    void setAddressBeanList(List<AddressBean> addressBeanList, List<AddressBean> outAreaList);

    void setDefaultAddressNo(String no);

    AddressListAdapter getmAddressListAdapter();

}
