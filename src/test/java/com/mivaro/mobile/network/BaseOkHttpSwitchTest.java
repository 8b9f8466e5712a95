package com.mivaro.mobile.network;

import android.app.Application;
import android.os.Looper;

import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;
import com.sun.net.httpserver.HttpServer;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The OkHttp3 switch: fetched once and cached, then read by its enable flag and channel list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseOkHttpSwitchTest {

    @Test
    public void switchIsFetchedCachedAndReadByFlagAndChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(OKHttp3Switch.queryOK3EnabledLocal(app));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"data\":{\"enable\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SwitchConfigManager config = SwitchConfigManager.getInstance(app);
        try {
            SuningUrl.M_SUNING_COM = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            VolleyNetService.getInstance().initBaseTool(app, new SharePreferenceUtil(app));
            OKHttp3Switch.queryOK3Enabled(app);
            for (int i = 0; i < 500 && config.getSwitchValue("okhttp3_switch_value", "").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            server.stop(0);
        }
        assertFalse(OKHttp3Switch.queryOK3EnabledLocal(app));
        config.putString("okhttp3_switch_value", "{\"enable\":1}");
        config.saveSwitchConfigPreference();
        assertTrue(OKHttp3Switch.queryOK3EnabledLocal(app));
        config.putString("okhttp3_switch_value", "{\"enable\":1,\"appChannelID\":\"101,102\"}");
        config.saveSwitchConfigPreference();
        assertFalse(OKHttp3Switch.queryOK3EnabledLocal(app));
        config.putString("okhttp3_switch_value", "not json");
        config.saveSwitchConfigPreference();
        assertFalse(OKHttp3Switch.queryOK3EnabledLocal(app));
    }
}
