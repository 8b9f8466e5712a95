// Stand-in for the epa face/OCR manager (outside id-card OCR SDK): outcome of an id-card scan.
package com.mivaro.mobile.epa.faceocrmanager.common;

import com.mivaro.mobile.epa.faceocrmanager.model.IdCardVerifyCallBackBean;

public interface IIdCardVerifyCallBack {
    void confirm(IdCardVerifyCallBackBean bean);

    void fail(String errorCode, String errorMsg);

    void cancel();
}
