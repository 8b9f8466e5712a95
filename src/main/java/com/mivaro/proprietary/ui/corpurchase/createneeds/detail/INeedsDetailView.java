/*
 * Declares the callbacks a needs detail screen exposes, so loaded detail, tag and QR data and a
 * modify success signal can be pushed back to it.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.detail;

import android.content.Context;

import com.mivaro.proprietary.common.model.corpurchase.NeedsDetailDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.common.model.corpurchase.NeedsTagDto;

public interface INeedsDetailView {
    /**
     * Returns the concrete activity type, so implementers are tied to NeedsDetailActivity.
     */
    NeedsDetailActivity getActivity();

    Context getContext();

    void updateInfo();

    /**
     * 更新标签
     */
    void updateTagInfo(NeedsTagDto tagDto);

    /**
     * 显示二维码
     */
    void showQrDialog(NeedsQrcodeDto dto);

    void showDetail(NeedsDetailDto ndd);

    void onModifySucess();

}
