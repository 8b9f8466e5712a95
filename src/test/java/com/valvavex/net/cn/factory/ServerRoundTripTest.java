package com.valvavex.net.cn.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CartDataBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.OkHttpStack;
import com.valvavex.net.cn.volley.VolleySSLBuilder;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.BackendStandIn;

/** The app's Volley path (OkHttp over https, by the app's host names) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerRoundTripTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendStandIn.stop();
    }

    /** Sends a GET the way the app's models do and returns what the dispatcher handed on. */
    private static Message send(String url, Map<String, String> params, Class<?> type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceUtil preferences = new SharePreferenceUtil(context);
        VolleyNetService service = VolleyNetService.getInstance();
        if (service.getShare() == null) {
            service.setHttpStack(new OkHttpStack(VolleySSLBuilder.getBuilder().build()));
            service.initBaseTool(context, preferences);
        }
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got[0] = Message.obtain(msg);
            return true;
        });
        BaseCookieRequestData data = new BaseCookieRequestData(context, params, url, 0, type, preferences);
        BaseResponseDispatcher<Object> dispatcher = new BaseResponseDispatcher<Object>(handler, data) {
            @Override
            public void onResponse(Object response) {
                sendMessage(response, 1);
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                sendMessage(String.valueOf(error), 2);
            }
        };
        service.addRequest(new CustomGsonRequest<>(data, dispatcher), "test");
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    @Test
    public void cartAddedToIsReadBackWithTheProductsOfTheDataSet() throws Exception {
        Map<String, String> add = new HashMap<>();
        add.put("partnumber", "000000000100000002");
        add.put("quantity", "3");
        add.put("callback", "addcart");
        Message added = send(SuningUrl.getInstance().mAddShoppingCartUrl, add, org.json.JSONObject.class);
        assertEquals(String.valueOf(added.obj), 1, added.what);
        assertTrue(((org.json.JSONObject) added.obj).getBoolean("isSuccess"));

        Message cart = send(SuningUrl.getInstance().mShopCartUrl, new HashMap<>(), CartDataBean.class);
        assertEquals(String.valueOf(cart.obj), 1, cart.what);
        CartDataBean bean = (CartDataBean) cart.obj;
        assertTrue(bean.isSuccess());
        boolean found = false;
        for (CartProductBean line : bean.getData().getSuccessItems().get(0).getProductList()) {
            if ("000000000100000002".equals(line.getPartNumber())) {
                found = true;
                assertEquals(3, line.getQuantity());
                assertEquals("55.50", line.getPrdAmount());
            }
        }
        assertTrue(found);
    }
}
