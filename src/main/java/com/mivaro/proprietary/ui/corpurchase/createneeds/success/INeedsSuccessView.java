/*
 * View contract for the save-success screen, called back by the presenter's handler with the QR
 * code result.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.success;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;

public interface INeedsSuccessView {

    /**
     * 获取上下文
     *
     * @return context
     */
    Context getContext();

    /**
     * Lets the handler reach closeProgressDialog on the concrete activity.
     */
    SaveNeedsSuccessActivity getActivity();

    /**
     * 展示二维码信息
     *
     * @param qrcodeDto 二维码信息bean
     */
    void showQrCode(NeedsQrcodeDto qrcodeDto);
}
