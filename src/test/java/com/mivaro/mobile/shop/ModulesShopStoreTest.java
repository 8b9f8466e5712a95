package com.mivaro.mobile.shop;

import android.app.Application;

import com.mivaro.mobile.bean.shop.ShopOneHourBean;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The one-hour stores of the user's place: the store answer, and which store each home block shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesShopStoreTest {

    private static ShopOneHourBean bean(String stores) throws Exception {
        return new ShopOneHourBean(new JSONObject("{\"resultCode\":\"1\",\"resultData\":{\"poi\":{\"poiId\":\"p1\"},\"storeList\":" + stores + "}}"));
    }

    @Test
    public void storeAnswerKeepsStoresAndAsksFallbackOn9999() throws Exception {
        ShopOneHourChannelTask task = new ShopOneHourChannelTask("addr", "118.7", "32.0", "p1", "320", "02", "0");
        SuningNetResult result = task.onNetResponse(new JSONObject("{\"code\":\"1\",\"data\":{\"storeList\":[{\"storeCode\":\"S1\",\"storeFormat\":\"Z\"}]}}"));
        assertTrue(result.isSuccess());
        ShopOneHourBean bean = (ShopOneHourBean) result.getData();
        assertEquals("S1", bean.getResultData().getStoreList().get(0).getStoreCode());
        assertEquals(bean.toJsonString(), task.resultData);
        assertTrue(ShopOneHourUtil.hasCarryfour(new ShopOneHourBean(new JSONObject(task.resultData))));

        SuningNetResult fallback = task.onNetResponse(new JSONObject("{\"code\":\"9999\"}"));
        assertEquals("9999", ((ShopOneHourBean) fallback.getData()).getResultCode());
        assertFalse(task.onNetResponse(new JSONObject("{\"code\":\"0\"}")).isSuccess());
    }

    @Test
    public void oldStoreSearchWidensShortAreaCodes() {
        String url = new ShopOneHourTask("", "1", "2", "a", "7", "32", "320", "02", "05", "03", "s", "1").getUrl();
        assertTrue(url, url.contains("&districtCode=32002&townCode=3200205&"));
    }

    @Test
    public void deliveryStorePrefersOChannel03AndKeepsOnlyIt() throws Exception {
        ShopOneHourBean address = bean("[{\"storeCode\":\"A\",\"storeFormat\":\"1\",\"channel\":\"03\",\"storeType\":\"0\"},"
                + "{\"storeCode\":\"B\",\"storeFormat\":\"O\",\"channel\":\"03\"}]");
        ShopOneHourBean picked = ShopOneHourUtil.getSSStoreBean(null, address);
        assertEquals(1, picked.getResultData().getStoreList().size());
        assertEquals("B", picked.getResultData().getStoreList().get(0).getStoreCode());
        assertEquals(2, address.getResultData().getStoreList().size());
        assertNull(ShopOneHourUtil.getSSStoreBean(null, bean("[{\"storeFormat\":\"Z\"}]")));
    }

    @Test
    public void carrefourBlockTakesAddressFirstUnlessGpsIsChosen() throws Exception {
        ShopOneHourBean gps = bean("[{\"storeFormat\":\"Z\"}]");
        ShopOneHourBean address = bean("[{\"storeFormat\":\"Z\"}]");
        assertSame(address, ShopOneHourUtil.getCarefourStoreBean(gps, address));
        SuningSP.getInstance().putPreferencesVal("key_sc_jlf", "gps");
        SuningSP.getInstance().putPreferencesVal("key_sc_gc", "address");
        assertSame(gps, ShopOneHourUtil.getCarefourStoreBean(gps, address));
        assertSame(address, ShopOneHourUtil.getCarefourStoreBean(bean("[]"), address));
        SuningSP.getInstance().putPreferencesVal("key_sc_jlf", "");
    }

    /** Asked for the stores without a new request, the caller hears the stored ones at once. */
    @Test
    public void storedStoresGoToTheCallerThatAsks() {
        List<ShopOneHourBean> heard = new ArrayList<>();
        ShopPointHelper.getRealTimeShopOneHour(RuntimeEnvironment.getApplication(), false, heard::add);
        assertEquals(1, heard.size());
    }
}
