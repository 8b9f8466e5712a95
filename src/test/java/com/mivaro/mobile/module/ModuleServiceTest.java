package com.mivaro.mobile.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.mivaro.mobile.common.SuningApplication;
import com.mivaro.mobile.download.DownloadManager;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleServiceTest {

    @Before
    public void startAppWithConsent() {
        AppTestSupport.startProviders();
        AppTestSupport.goOffline();
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7000123");
        InitialActivity activity = Robolectric.buildActivity(InitialActivity.class).setup().get();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy")).getDialog();
        dialog.findViewById(R.id.privacy_agreeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void servicesAnswerFromTheStoredLoginAndTheNetworkAfterStart() {
        assertTrue(Module.getUserService().isLogin());
        assertEquals("7000123", SuningApplication.getInstance().getUserService().getCustNum());
        assertFalse(Module.getNetConnectService().isNetworkAvailable());
        assertEquals(0, BaseModule.getNetConnectService().getNetworkType());
        assertNotNull(SuningApplication.getInstance().getSuningDBHelper());
        assertSame(SuningApplication.getInstance().getSuningDBHelper(), DownloadManager.getInstance().getSuningDBHelper());

        ZSGlobleData.getInstance().getmSharePref().setString("user", "");
        assertFalse(Module.getUserService().isLogin());
    }

    @Test
    public void selectedReceiverBecomesTheDeliveryAddressAndTellsCityWatchers() {
        final List<String> changes = new ArrayList<>();
        Module.getLocationService().addCityChangedListener(new LocationService.CityWatcher() {
            @Override
            public void onCityChanged(SNAddress oldAddress, SNAddress newAddress) {
                changes.add(oldAddress.getCityName() + ">" + newAddress.getCityName());
            }
        });
        SNAddress address = new SNAddress();
        address.setCityName("Nanjing");
        address.setCityPDCode("025");
        SNReceiver receiver = new SNReceiver();
        receiver.setReceiverName("Li");
        receiver.setAddress(address);

        Module.getUserService().updateSNReceiver(receiver);

        assertEquals("Li", Module.getUserService().getSelectedReceiver().getReceiverName());
        assertEquals("025", Module.getLocationService().getCityPDCode());
        assertEquals(1, changes.size());
        assertTrue(changes.get(0).endsWith(">Nanjing"));
    }
}
