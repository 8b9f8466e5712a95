package com.mivaro.proprietary.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
