package com.mivaro.proprietary.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The arrival subscription, as the product page opens it for a product out of stock. */
@RunWith(RobolectricTestRunner.class)
public class ShopSubscribeTest {

    private SubscribeActivity_New mPage;

    @Before
    public void setUp() {
        AccountScreens.start();
        Intent extras = new Intent().putExtra("productName", "Electric kettle 1.7 l stainless")
                .putExtra("productCode", "000000000100000005").putExtra("shopCode", "0070000001").putExtra("invStatus", "0");
        mPage = AccountScreens.open(SubscribeActivity_New.class, extras).get();
        // the page fills in the number typed last time (looked up off the main thread): the user types after that
        java.util.concurrent.ThreadPoolExecutor lookups = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        assertTrue(AccountScreens.waitFor(() -> lookups.getActiveCount() == 0 && lookups.getQueue().isEmpty()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private void submit(String phone) {
        ((EditText) mPage.findViewById(R.id.subscribe_phone_number)).setText(phone);
        AccountScreens.tap(mPage.findViewById(R.id.subscribe_submit));
    }

    /** A mobile number given: the subscription is stored, the page says so and closes. */
    @Test
    public void subscriptionWithANumberIsStored() throws Exception {
        submit("13800000001");
        assertTrue(AccountScreens.waitFor(mPage::isFinishing));
        assertEquals(mPage.getString(R.string.subscribe_success_0), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountScreens.send(SuningUrl.getInstance().mSubscribeStateUrl,
                Collections.singletonMap("productCode", "000000000100000005")).getBoolean("subscribtionStatus"));
    }

    /** A number that is no mobile number is refused before anything is sent. */
    @Test
    public void wrongNumberIsRefused() throws Exception {
        submit("1380000");
        assertEquals(mPage.getString(R.string.subscribe_wrong_number), ShadowToast.getTextOfLatestToast());
        assertFalse(mPage.isFinishing());
        assertFalse(AccountScreens.send(SuningUrl.getInstance().mSubscribeStateUrl,
                Collections.singletonMap("productCode", "000000000100000005")).getBoolean("subscribtionStatus"));
    }
}
