/*
 * Callbacks a pickup screen implements to receive queried info, the submit result and a downloaded
 * PDF path, plus its context and activity.
 */
package com.mivaro.proprietary.ui.pickup;

import android.app.Activity;
import android.content.Context;

import com.mivaro.proprietary.common.model.pickup.PickupDto;

public interface ISubmitPickupView {

    Context getMyContext();

    void showPickupInfo(PickupDto pickupDto);

    void submitPickupInfo(boolean flag);

    void showPickupDetail(String filePath);

    Activity getMyActivity();
}
