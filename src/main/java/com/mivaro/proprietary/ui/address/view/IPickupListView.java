/*
 * Callback for the pickup list screen: it receives pickup sites, or local addresses with the index
 * of the selected one, and supplies a Context; it declares getContext itself rather than extending
 * BaseView.
 */
package com.mivaro.proprietary.ui.address.view;

import android.content.Context;

import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.model.address.PickupSiteDto;

import java.util.List;

public interface IPickupListView {

    void showPickupList(List<PickupSiteDto> pickupSiteDtoList);

    Context getContext();

    void showAddressList(List<AddressListItemDto> addressListItemDtoList, int selectedLocalAddressPosition);
}
