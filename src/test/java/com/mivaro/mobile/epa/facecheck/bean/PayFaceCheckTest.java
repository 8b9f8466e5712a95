package com.mivaro.mobile.epa.facecheck.bean;

import android.app.Application;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The face / id check's answer: the check token is read with the key its request was encrypted with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayFaceCheckTest {

    @Test
    public void tokenIsReadOnlyWithTheRequestKey() throws Exception {
        String key = EpaEncrypt.createRandomPass();
        JSONObject answer = new JSONObject().put("responseCode", "0000")
                .put("data", EpaEncrypt.encrypt(key, "{\"token\":\"T-42\"}"));

        FVISSCheckBean own = new FVISSCheckBean(key, answer);
        assertEquals("0000", own.getResponseCode());
        assertEquals("T-42", own.token);
        // read with another request's key: no token, so the check ends as FAILURE "0000"
        assertNull(new FVISSCheckBean(EpaEncrypt.createRandomPass(), answer).token);
    }
}
