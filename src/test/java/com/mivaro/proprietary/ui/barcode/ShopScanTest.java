package com.mivaro.proprietary.ui.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopScanTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened from the home header: the scan hint, and the title button opens the scan history. */
    @Test
    public void scanShowsTheHintAndOpensTheHistory() {
        CaptureActivity scan = AccountScreens.open(CaptureActivity.class, null).get();
        assertTrue(AccountScreens.shows(scan, "将条码/二维码放入框内，即可自动扫描"));
        scan.findViewById(R.id.headRightTv).performClick();
        assertEquals(BarcodeRecordActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
