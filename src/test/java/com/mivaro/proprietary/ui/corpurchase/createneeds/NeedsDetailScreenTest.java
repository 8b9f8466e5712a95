package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.NeedsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedsDetailScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchaseDetail with the plan's assistNo, as the list passes it: the plan from the backend. */
    @Test
    public void detailShowsThePlan() {
        NeedsDetailActivity detail = AccountScreens.open(NeedsDetailActivity.class, new Intent().putExtra("assistNo", "GP20240501")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "Mid-year staff gifts")));
        assertTrue(AccountScreens.shows(detail, "Each member picks one kettle or monitor"));
    }
}
