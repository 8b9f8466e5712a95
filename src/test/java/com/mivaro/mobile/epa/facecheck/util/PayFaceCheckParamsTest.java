package com.mivaro.mobile.epa.facecheck.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFaceCheckParamsTest {

    /** The cashier's face check parameters (as the kernel face manager builds them). */
    private JSONObject cashierParams() throws Exception {
        return new JSONObject().put("merchantNo", "EPPSSSCS").put("serialNo", "S1").put("userNo", "U1")
                .put("sourceNo", "6004").put("sceneSource", "1");
    }

    @Test
    public void cashierFaceCheckNeedsSerialAndUserNumbers() throws Exception {
        assertTrue(FCParamsCheckUtil.checkSerialNoParams(cashierParams()));
        assertEquals("S1", FCParamsCheckUtil.getParamsWithSerialNo().get("serialNo"));

        JSONObject noSerial = cashierParams().put("serialNo", "");
        assertFalse(FCParamsCheckUtil.checkSerialNoParams(noSerial));
        assertTrue(FCParamsCheckUtil.getParamsWithSerialNo().isEmpty());
        // a check by name and id number refuses parameters without them
        assertFalse(FCParamsCheckUtil.checkIDParams(cashierParams()));
    }
}
