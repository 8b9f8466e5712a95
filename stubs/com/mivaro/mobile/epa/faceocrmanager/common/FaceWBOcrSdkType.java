// Stand-in for the epa face/OCR manager, the bridge to the outside face-verification and id-card OCR SDK: the kind of id-card scan.
package com.mivaro.mobile.epa.faceocrmanager.common;

public enum FaceWBOcrSdkType {
    WBOCRSDKTypeNormal
}
