// Stand-in for the epa face/OCR manager, the bridge to the outside face-verification and id-card OCR SDK. That SDK needs its
// vendor's native engine, the camera and a licence checked by the vendor; none can be had, and a licence check here always
// refuses: each scan reports fail("-1", licence refused) on the main thread and opens no screen.
package com.mivaro.mobile.epa.faceocrmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.epa.faceocrmanager.common.FaceWBOcrSdkType;
import com.mivaro.mobile.epa.faceocrmanager.common.IFaceVerifyCallBack;
import com.mivaro.mobile.epa.faceocrmanager.common.IIdCardVerifyCallBack;

import java.util.HashMap;

public class FaceOcrVerifyProxy {

    static final String LICENCE_REFUSED_CODE = "-1";
    static final String LICENCE_REFUSED_MSG = "face/OCR SDK licence refused";

    private static final FaceOcrVerifyProxy INSTANCE = new FaceOcrVerifyProxy();

    public static FaceOcrVerifyProxy getInstance() {
        return INSTANCE;
    }

    public void toFaceVerify(Context context, String sourceNo, String faceOcrSwitch, HashMap<String, String> extras,
            final IFaceVerifyCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.fail(LICENCE_REFUSED_CODE, LICENCE_REFUSED_MSG);
            }
        });
    }

    public void toIdCardVerify(Context context, String sourceNo, String faceOcrSwitch, HashMap<String, String> extras,
            FaceWBOcrSdkType type, final IIdCardVerifyCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.fail(LICENCE_REFUSED_CODE, LICENCE_REFUSED_MSG);
            }
        });
    }
}
