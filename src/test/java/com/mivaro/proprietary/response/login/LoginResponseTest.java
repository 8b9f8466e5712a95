package com.mivaro.proprietary.response.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SMS login answers: what each answer hands to the login screen. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginResponseTest {
    private final List<Message> got = new ArrayList<>();
    private Handler screen;
    private BaseCookieRequestData<JSONObject> request;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        VolleyNetService.getInstance().initBaseTool(app, new SharePreferenceUtil(app));
        request = new BaseCookieRequestData<>(app, "https://passport.example/sms", 1, JSONObject.class, null);
        screen = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        };
    }

    private Message last() {
        shadowOf(Looper.getMainLooper()).idle();
        return got.get(got.size() - 1);
    }

    @Test
    public void smsSendNeedsResultAndSuccessCode() throws Exception {
        SmsSendResponse r = new SmsSendResponse(screen, request);
        r.onResponse(new JSONObject("{\"result\":true,\"code\":\"SLR_SUC_0001\"}"));
        assertEquals(327969, last().what);
        r.onResponse(new JSONObject("{\"result\":false,\"code\":\"SLR_ERR_0002\"}"));
        assertEquals(327976, last().what);
        r.onResponse(new JSONObject("{\"result\":true,\"code\":\"SLR_ERR_0009\",\"msg\":\"too often\"}"));
        assertEquals(327970, last().what);
        assertEquals("too often", last().obj);
        r.onResponse(null);
        assertEquals(327970, last().what);
        assertNull(last().obj);
    }

    @Test
    public void checkAccountHandsTokenOrServerMessage() throws Exception {
        CheckLoginAccountResponse r = new CheckLoginAccountResponse(screen, request);
        r.onResponse(new JSONObject("{\"result\":true,\"acessToken\":\"T1\",\"publicKey\":\"K\"}"));
        assertEquals(327971, last().what);
        assertEquals("T1", last().obj);
        r.onResponse(new JSONObject("{\"result\":false,\"code\":\"SLR_ERR_0005\",\"acessToken\":\"T2\",\"publicKey\":\"K\"}"));
        assertEquals("T2", last().obj);
        r.onResponse(new JSONObject("{\"result\":true,\"acessToken\":\"T3\",\"msg\":\"no key\"}"));
        assertEquals(327972, last().what);
        assertEquals("no key", last().obj);
    }

    @Test
    public void passwordCheckAsksForVerifyCodeKind() throws Exception {
        CheckLoginResponse r = new CheckLoginResponse(screen, request);
        r.onResponse(new JSONObject("{\"needVerifyCode\":true,\"isIarVerifyCode\":true}"));
        assertEquals(328321, last().what);
        r.onResponse(new JSONObject("{\"needVerifyCode\":true}"));
        assertEquals(8, last().what);
        assertEquals(1, last().obj);
        r.onResponse(new JSONObject("{}"));
        assertEquals(2, last().obj);
    }

    @Test
    public void failedSlideCheckAsksForTheSlideAgain() throws Exception {
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(RuntimeEnvironment.getApplication()));
        new LoginResponse(screen, request).onResponse(new JSONObject("{\"errCode\":\"badSlideVerifyCode\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(65601, got.get(0).what);
        assertEquals(1, got.get(0).obj);
    }
}
