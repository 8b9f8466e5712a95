package com.mivaro.proprietary.common.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mivaro.proprietary.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUpdateTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
    }

    @Test
    public void aNewVersionOffersTheUpdateAndAVersionLeavingTheApkFolderOffersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);

        Dialog offer = manager.checkVersion("2.0.0", "faster#fixes", "https://zs.shop.example/app.apk", 0);
        assertNotNull(offer);
        assertTrue(offer.isShowing());

        assertNull(manager.checkVersion("../../escape", "x", "https://zs.shop.example/app.apk", 0));
        assertNull(manager.checkVersion("2.0.0", "x", "", 0));
    }
}
