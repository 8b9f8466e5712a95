package com.mivaro.service.ebuy.service.location;

import android.app.Application;
import android.os.Looper;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.mivaro.mobile.common.SuningApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;
import com.mivaro.service.ebuy.service.location.model.AddressResolutionModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionHelper;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locating the device (new fix stored, then handed on from the store) and resolving an address's delivery zone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLocationTest {
    private final List<Object[]> delivered = new ArrayList<>();
    private List<AddressResolutionModel> models;
    private boolean answered;

    private void locate(Localizer localizer) {
        localizer.locate((cacheData, location) -> delivered.add(new Object[]{cacheData, location}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fixIsStoredThenSmartLocalizerHandsOnTheStoredOne() {
        SuningApplication app = SuningApplication.getInstance();
        app.init(RuntimeEnvironment.getApplication());
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        fix.setLatitude(32.05);
        fix.setAddr(new Address("a", "p", "Nanjing", "Xuanwu", "s"));
        LocationClient.setLocation(fix);
        locate(Localizer.getSmartLocalizer(app));
        locate(Localizer.getSmartLocalizer(app));
        LocationClient.setLocation(null);
        locate(Localizer.getRealTimeLocalizer(app));

        assertEquals(false, delivered.get(0)[0]);
        assertEquals("Nanjing", ((EBuyLocation) delivered.get(0)[1]).cityName);
        assertEquals(true, delivered.get(1)[0]);
        assertEquals(32.05, ((EBuyLocation) delivered.get(1)[1]).latitude, 1e-9);
        assertNull(delivered.get(2)[1]);
    }

    @Test
    public void addressWithPoiIsResolvedAndWithoutPoiAnsweredNull() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"pois\":[{\"sizeflag\":\"S\",\"tzone\":\"T1\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SuningUrl.IPSERVICE_SUNING_COM = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Application app = RuntimeEnvironment.getApplication();
            VolleyNetService.getInstance().initBaseTool(app, new SharePreferenceUtil(app));
            SNAddress address = new SNAddress();
            AddressResolutionHelper.queryAddressResolution(address, list -> { models = list; answered = true; });
            assertTrue(answered);
            assertNull(models);

            answered = false;
            address.setPoiName("Xinjiekou");
            AddressResolutionHelper.queryAddressResolution(address, list -> { models = list; answered = true; });
            for (int i = 0; i < 500 && !answered; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("T1", models.get(0).tzone);
        } finally {
            server.stop(0);
        }
    }
}
