package com.mivaro.proprietary.response.index;

import android.app.Application;

import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start-up switches answer: what is stored for the later screens. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitialScmResponseTest {

    @Test
    public void switchesStoredFromAnswerAndClearedOnFailure() throws Exception {
        SharePreferenceUtil pref = new SharePreferenceUtil(RuntimeEnvironment.getApplication());
        ZSGlobleData.getInstance().setmSharePref(pref);
        InitialScmResponse r = new InitialScmResponse(null, null);
        r.onResponse(new JSONObject("{\"isSuccess\":true,\"secretProtectSwitch\":\"Y\",\"linkInterceptSwitch\":\"https://p.example/protect\","
                + "\"isRdsyOpen\":\"y\",\"pageStyle\":\"y\"}"));
        assertTrue(pref.getBoolean("protectionSwitch", false));
        assertEquals("https://p.example/protect", pref.getString("redirectProUrl", ""));
        assertFalse(pref.getBoolean("isRdsyOpen", true));
        assertTrue(pref.getBoolean("pageStyle", false));
        r.onResponse(new JSONObject("{\"isSuccess\":false,\"secretProtectSwitch\":\"Y\",\"linkInterceptSwitch\":\"x\"}"));
        assertFalse(pref.getBoolean("protectionSwitch", true));
        assertEquals("", pref.getString("redirectProUrl", "-"));
        assertFalse(pref.getBoolean("pageStyle", true));
    }
}
