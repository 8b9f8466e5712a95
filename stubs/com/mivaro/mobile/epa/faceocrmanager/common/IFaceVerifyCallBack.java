// Stand-in for the epa face/OCR manager (outside face-verification SDK): outcome of a face scan.
package com.mivaro.mobile.epa.faceocrmanager.common;

public interface IFaceVerifyCallBack {
    /** the best face image of the scan */
    void confirm(byte[] imageBest);

    void fail(String errorCode, String errorMsg);

    void cancel();
}
