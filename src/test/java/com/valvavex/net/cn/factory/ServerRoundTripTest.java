package com.valvavex.net.cn.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork;
import com.mivaro.mobile.paysdk.kernel.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierBeanRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CartDataBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.UpdateNumBean;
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
import server.CashierAnswers;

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

    /** Runs the main looper until the answer is in (10 s at most). */
    private static <T> T await(T[] got) throws InterruptedException {
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got[0];
    }

    /** The app's Volley service over OkHttp, set up once. */
    private static VolleyNetService service() {
        Context context = RuntimeEnvironment.getApplication();
        VolleyNetService service = VolleyNetService.getInstance();
        if (service.getShare() == null) {
            service.setHttpStack(new OkHttpStack(VolleySSLBuilder.getBuilder().build()));
            service.initBaseTool(context, new SharePreferenceUtil(context));
        }
        return service;
    }

    /** Sends a GET the way the app's models do and returns what the dispatcher handed on. */
    private static Message send(String url, Map<String, String> params, Class<?> type) throws Exception {
        return send(url, params, type, 0);
    }

    /** method 0 GET, 1 POST (a form), as BaseCookieRequestData takes it. */
    private static Message send(String url, Map<String, String> params, Class<?> type, int method) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceUtil preferences = new SharePreferenceUtil(context);
        VolleyNetService service = service();
        final Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            got[0] = Message.obtain(msg);
            return true;
        });
        BaseCookieRequestData data = new BaseCookieRequestData(context, params, url, method, type, preferences);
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
        return await(got);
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

    private static OftenBuyInitBean.DataBean oftenBuyForm() throws Exception {
        Message init = send(SuningUrl.getInstance().mOftenBuyInitUrl, new HashMap<>(), OftenBuyInitBean.class);
        assertEquals("1", ((OftenBuyInitBean) init.obj).getIsSuccess());
        return ((OftenBuyInitBean) init.obj).getData();
    }

    @Test
    public void quantityChangedOnTheOftenBuyFormIsReadBack() throws Exception {
        Map<String, String> list = new HashMap<>();
        list.put("headerId", "OB30000000002");
        assertEquals("1", ((org.json.JSONObject) send(SuningUrl.getInstance().mCheckoutOrderUrl, list, org.json.JSONObject.class).obj).getString("isSuccess"));
        OftenBuyInitBean.DataBean.ProductInfoListBean pens = oftenBuyForm().getProductInfoList().get(0);
        assertEquals(10, pens.getQuantity());

        Map<String, String> change = new HashMap<>();
        change.put("itemNo", String.valueOf(pens.getItemNo()));
        change.put("quantity", "7");
        UpdateNumBean updated = (UpdateNumBean) send(SuningUrl.getInstance().mUpdateQuantityUrl, change, UpdateNumBean.class).obj;
        assertEquals("1", updated.getIsSuccess());
        assertEquals("11", updated.getCount());

        OftenBuyInitBean.DataBean after = oftenBuyForm();
        assertEquals(7, after.getProductInfoList().get(0).getQuantity());
        assertEquals("269.50", after.getTotalProductAmt());
    }

    /** Password sign-in as the login model sends it (password2: RSA with the app's public key): a wrong password is refused. */
    @Test
    public void wrongPasswordIsRefusedWithTheBadPasswordCode() throws Exception {
        String pem = new String(readAll(RuntimeEnvironment.getApplication().getAssets().open(SuningUrl.getInstance().mAuthenticationRsaStr)), "UTF-8");
        java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(new java.security.spec.X509EncodedKeySpec(
                android.util.Base64.decode(pem.replaceAll("-----[A-Z ]+-----|\\s", ""), android.util.Base64.DEFAULT)));
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        Map<String, String> login = new HashMap<>();
        login.put("username", "buyer01");
        for (String password : new String[]{"Wrong-2024", "Buy3r-2024"}) {
            rsa.init(javax.crypto.Cipher.ENCRYPT_MODE, key);
            login.put("password2", android.util.Base64.encodeToString(rsa.doFinal(password.getBytes("UTF-8")), android.util.Base64.NO_WRAP));
            org.json.JSONObject answer = (org.json.JSONObject) send(SuningUrl.getInstance().mHttpsPassPortPrefixLogin, login, org.json.JSONObject.class, 1).obj;
            assertEquals(password, password.startsWith("Buy3r"), answer.getBoolean("isSuccess"));
            assertEquals(password.startsWith("Buy3r") ? "" : "badPassword.msg1", answer.optString("errorCode"));
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    /** The pay SDK's own request (encrypted form, CashierBean) to its payment service; waits for the answer. */
    private static CashierBean cashier(String path, String request) throws Exception {
        Map<String, String> form = new HashMap<>();
        SdkEncrypt.getSymMap(form, SdkEncrypt.symEncrypt(request));
        final CashierBean[] got = new CashierBean[1];
        service().addRequest(new CashierBeanRequest(com.android.volley.Request.Method.POST,
                ConfigNetwork.getInstance().sdkServiceUrl + path, form, bean -> got[0] = bean, error -> { }), "pay");
        return await(got);
    }

    /** Payment is a billing service here: the cashier shows the order's amount, the payment ends unpaid, the order still waits. */
    @Test
    public void paymentThroughTheCashierEndsUnpaid() throws Exception {
        CashierBean shown = cashier("showNewCashier/sdkShowNewCashierAndCoupons.do", "{\"orderInfo\":\"merchantNo=70000001&orders=30000000002\"}");
        assertEquals("0000", shown.getResponseCode());
        org.json.JSONObject order = shown.getJsonObject().getJSONObject("orderInfo");
        assertEquals("32500", order.getString("finalPayAmount"));

        CashierBean paid = cashier("pays/validateSmsAndPays.do", "{\"payOrderId\":\"" + order.getString("payOrderId") + "\"}");
        assertEquals(CashierAnswers.UNPAID, paid.getResponseCode());
        org.json.JSONObject counts = (org.json.JSONObject) send(SuningUrl.getInstance().mPersonalQueryOrderCountUrl, new HashMap<>(), org.json.JSONObject.class).obj;
        assertEquals("1", counts.getJSONObject("orderCountDTO").getString("waitPayCount"));
    }
}

