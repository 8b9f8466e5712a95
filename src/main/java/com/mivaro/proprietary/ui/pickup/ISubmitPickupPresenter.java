/*
 * Pickup presenter contract: query info for an order, submit the pickup place with order
 * identifiers and items, and download the order's PDF.
 */
package com.mivaro.proprietary.ui.pickup;

import com.mivaro.proprietary.common.model.pickup.PickupItemDto;

import java.util.List;

public interface ISubmitPickupPresenter {
    void queryPickupInfo(String omsOrderNo, String gcOrderNo);

    void submitPickupInfo(String recvPlace, String gcOrderNo, String orderNo, String ssOrderNo, String custNo, String sourceOrderId, String source, List<PickupItemDto> list);

    void downloadPdf(String gcOrderNo);
}
