// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.ocr.id): progress and outcome of an ID card scan.
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onError(String msg, ResultCode errorCode);

    void onSuccess(String requestId, IdCardInfo info);

    void onOnlineCheckBegin();

    void onOneSideSuccess(IdCardInfo info);
}
