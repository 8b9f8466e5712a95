package com.mivaro.proprietary.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.flweb.FlWebViewActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginMainWebTest {

    @Test
    public void webPageLoadsTheAddressItIsGiven() {
        AppTestSupport.startProviders();
        String url = "https://m.example/help/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("background", url);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView view = web.findViewById(R.id.mWebView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void h5PageWithTheNativeBridgeLoadsTheAddressItIsGiven() {
        AppTestSupport.startProviders();
        String url = "https://m.example/order/list.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuningWebViewActivity.class).putExtra("background", url);
        SuningWebViewActivity web = Robolectric.buildActivity(SuningWebViewActivity.class, intent).setup().get();

        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    /** A volume key pressed on the h5 page leaves the page open. */
    @Test
    public void volumeKeyLeavesTheH5PageOpen() {
        AppTestSupport.startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuningWebViewActivity.class)
                .putExtra("background", "https://m.example/order/list.html");
        SuningWebViewActivity web = Robolectric.buildActivity(SuningWebViewActivity.class, intent).setup().get();

        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(web.isFinishing());
    }

    /** The FL web store loads only http(s) addresses; another one is refused with a tip. */
    @Test
    public void flWebStoreLoadsItsPageAndRefusesAnAddressOfAnotherScheme() {
        AccountScreens.start();
        String url = "https://fl.example/store/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlWebViewActivity.class).putExtra("background", url);
        FlWebViewActivity fl = Robolectric.buildActivity(FlWebViewActivity.class, intent).setup().get();
        android.view.ViewGroup layout = fl.findViewById(R.id.fl_outlerLayout);
        WebView view = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) {
                view = (WebView) layout.getChildAt(i);
            }
        }
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        Robolectric.buildActivity(FlWebViewActivity.class, intent.putExtra("background", "ftp://fl.example/store")).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_error), ShadowToast.getTextOfLatestToast());
    }

    /** The location an FL page reports goes with the next page's pay cookies: its district code, and its street number. */
    @Test
    public void locationReportedByAnFlPageKeepsItsDistrictCodeAndStreetNumberInThePayCookies() throws Exception {
        AccountScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlWebViewActivity.class).putExtra("background", "https://fl.example/store/index.html");
        FlWebViewActivity fl = Robolectric.buildActivity(FlWebViewActivity.class, intent).setup().get();
        android.view.ViewGroup layout = fl.findViewById(R.id.fl_outlerLayout);
        Object bridge = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) {
                bridge = shadowOf((WebView) layout.getChildAt(i)).getJavascriptInterface("android");
            }
        }
        Method report = bridge.getClass().getDeclaredMethod("updateLocationInfo", String.class);
        report.setAccessible(true);
        report.invoke(bridge, "{\"provinceCode\":\"100\",\"cityCode\":\"025\",\"cityNo\":\"9173\",\"ctCode\":\"0000320100\","
                + "\"distCode\":\"02501\",\"distNo\":\"11365\",\"addressComponent\":{\"province\":\"Jiangsu\",\"city\":\"Nanjing\","
                + "\"district\":\"Xuanwu\",\"street\":\"Zhongshan Road\",\"street_number\":\"8\"}}");

        Robolectric.buildActivity(FlWebViewActivity.class, intent).setup();
        Map<String, String> cookies = new HashMap<>();
        for (Cookie cookie : CashierApplication.getCookies().getCookies()) {
            cookies.put(cookie.getName(), cookie.getValue());
        }
        assertEquals("02501", cookies.get("distCode"));
        assertEquals("8", cookies.get("streetNum"));
    }
}
