package com.mivaro.mobile.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.common.SuningApplication;
import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.AddressResolutionUtil;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Before
    public void startAppWithConsent() {
        AccountScreens.start();
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7000123");
    }

    @Test
    public void servicesAnswerFromTheStoredLoginAndTheNetworkAfterStart() {
        AppTestSupport.goOffline();
        assertTrue(Module.getUserService().isLogin());
        // the A/B test and address pickers take the application as an SNApplication
        assertEquals("7000123", ((SNApplication) Module.getApplication()).getUserService().getCustNum());
        assertFalse(Module.getNetConnectService().isNetworkAvailable());
        assertEquals(0, BaseModule.getNetConnectService().getNetworkType());
        assertNotNull(SuningApplication.getInstance().getSuningDBHelper());
        assertSame(SuningApplication.getInstance().getSuningDBHelper(), DownloadManager.getInstance().getSuningDBHelper());

        ZSGlobleData.getInstance().getmSharePref().setString("user", "");
        assertFalse(Module.getUserService().isLogin());
    }

    @Test
    public void receiverPickedFromTheUsersListBecomesTheDeliveryAddressAndTellsCityWatchers() {
        // a new process starts in the default city; an earlier test's pick stays in the JVM's statics
        com.mivaro.proprietary.common.manager.address.AddressManager.CURRENT_CITY_LES_ID = "010";
        final List<SNReceiver> receivers = new ArrayList<>();
        Module.getUserService().queryReceiverList2(false, new UserService.QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> list) {
                receivers.addAll(list);
            }

            @Override
            public void onQueryFail(int errorCode, String failMsg) {
            }
        });
        assertTrue(AccountScreens.waitFor(() -> !receivers.isEmpty()));
        assertEquals("Li Ming", receivers.get(0).getReceiverName());
        assertTrue(receivers.get(0).isDefaultReceiver());
        final List<String> changes = new ArrayList<>();
        Module.getLocationService().addCityChangedListener(new LocationService.CityWatcher() {
            @Override
            public void onCityChanged(SNAddress oldAddress, SNAddress newAddress) {
                changes.add(newAddress.getCityName());
            }
        });

        Module.getUserService().updateSNReceiver(receivers.get(0));

        assertEquals("Li Ming", Module.getUserService().getSelectedReceiver().getReceiverName());
        assertEquals("025", Module.getLocationService().getCityPDCode());
        assertEquals(Collections.singletonList("Nanjing"), changes);
    }

    @Test
    public void storedReceiverKeepsItsLabelsAndItsAddressResolution() throws Exception {
        SNAddress address = new SNAddress();
        address.setCityName("Nanjing");
        address.setAddressResolutionModelList(AddressResolutionUtil.parseAddressResolutionData(
                new JSONObject("{\"pois\":[{\"sizeflag\":\"S\",\"tzone\":\"T1\"}]}")));
        SNReceiver receiver = new SNReceiver();
        receiver.setAddress(address);
        ReceiverLabelModel label = new ReceiverLabelModel();
        label.channel = "O2O";
        label.deliveryQos = "1";
        receiver.setReceiverLabelList(Collections.singletonList(label));

        Module.getUserService().updateSNReceiver(receiver);

        SNReceiver stored = Module.getUserService().getSelectedReceiver();
        assertEquals("T1", stored.getAddressResolutionModelList().get(0).tzone);
        assertEquals("O2O", stored.getReceiverLabelList().get(0).channel);
        assertEquals("1", stored.getReceiverLabelList().get(0).deliveryQos);
    }
}
