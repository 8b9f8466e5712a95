package com.mivaro.mobile.epa.facecheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.common.SourceConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A face check started by a pay page: its parameter check, and its end when the camera SDK can't be had. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFaceCheckFlowTest {

    private final Object[] result = new Object[2];
    private final IFaceCheck callBack = new IFaceCheck() {
        @Override
        public void update(FaceCheckResult faceCheckResult, String message) {
            result[0] = faceCheckResult;
            result[1] = message;
        }
    };

    @Test
    public void missingParametersFailAtOnceAndRefusedScanIsCancelled() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        FaceCheckUtil.instance.faceCheckWithIdName(page, new JSONObject().put("name", "N"), callBack,
                SourceConfig.SourceType.SDK_ANDROID, "pay", "");
        assertEquals("js参数存在空值", ShadowToast.getTextOfLatestToast());
        assertEquals(FaceCheckResult.FAILURE, result[0]);
        assertEquals("-1", result[1]);

        JSONObject params = new JSONObject().put("merchantNo", "70000001").put("idNo", "320102199001011234")
                .put("name", "N").put("sourceNo", "S1");
        FaceCheckUtil.instance.faceCheckWithIdName(page, params, callBack, SourceConfig.SourceType.SDK_ANDROID, "pay", "");
        shadowOf(Looper.getMainLooper()).idle();
        // the switch server and the scan SDK's licence can't be had: the check ends as given up
        assertEquals(FaceCheckResult.CANCEL, result[0]);
    }
}
