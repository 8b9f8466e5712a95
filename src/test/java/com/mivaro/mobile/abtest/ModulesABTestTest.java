package com.mivaro.mobile.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A/B-test fetch: the default programme, the programme version, then the user's own programme, each stored and read by scene. */
@RunWith(RobolectricTestRunner.class)
public class ModulesABTestTest {

    private static String stored(String key) {
        return SuningSP.getInstance().getPreferencesVal(key, "");
    }

    @Before
    public void setUp() {
        AccountScreens.start();
        ABTestHelper.getInstance().clearCacheData();
    }

    /** A first start fetches the default programme, then the version and the user's programme, which the scene look-up then reads. */
    @Test
    public void firstStartFetchesDefaultThenTheUsersProgramme() throws Exception {
        ZSGlobleData.getInstance().getmSharePref().setString("user", "7010000001");
        ABTestHelper.getInstance().init(RuntimeEnvironment.getApplication(), "1", "");
        assertTrue(AccountScreens.waitFor(() -> !stored("sp_key_ab_user_test_programe").isEmpty()));

        assertEquals("3", stored("sp_key_ab_test_v9"));
        assertEquals("{\"plan\":\"A\"}", stored("sp_key_ab_default_test_programe").replaceAll(".*\"cartBanner\":(\\{[^}]*\\}).*", "$1"));
        assertEquals("{\"color\":\"red\"}", ABTestHelper.getInstance().getABTestDataBySceneKey("cartBanner", "style"));
        assertEquals("", ABTestHelper.getInstance().getABTestDataBySceneKey("searchBox"));
    }

    /** With the default programme stored and the version unchanged, no user programme is asked for: the look-up reads the default one. */
    @Test
    public void unchangedVersionKeepsTheDefaultProgramme() throws Exception {
        SuningSP.getInstance().putPreferencesVal("sp_key_ab_default_test_programe", "{\"cartBanner\":{\"plan\":\"A\"}}");
        SuningSP.getInstance().putPreferencesVal("sp_key_ab_test_v9", "3");
        ABTestHelper.getInstance().init(RuntimeEnvironment.getApplication(), "1", "");
        AccountScreens.waitFor(() -> false);

        assertEquals("", stored("sp_key_ab_user_test_programe"));
        assertEquals("{\"plan\":\"A\"}", ABTestHelper.getInstance().getABTestDataBySceneKey("cartBanner"));
    }
}
