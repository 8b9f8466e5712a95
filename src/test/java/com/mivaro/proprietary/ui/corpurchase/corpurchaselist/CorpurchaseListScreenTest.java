package com.mivaro.proprietary.ui.corpurchase.corpurchaselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.corpurchase.createneeds.create.CreatenNeedsActivity;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CorpurchaseListScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchaseList: the plans of the company from the backend. */
    @Test
    public void listShowsTheGroupPurchasePlans() {
        CorpurchaseListActivity list = AccountScreens.open(CorpurchaseListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Mid-year staff gifts")));
    }

    /** "Create" on the list opens a new draft plan, which is not sent without its title. */
    @Test
    public void newPlanStartsAsADraftThatNeedsATitle() {
        CorpurchaseListActivity list = AccountScreens.open(CorpurchaseListActivity.class, null).get();
        android.app.Activity create = AccountScreens.openNext(list.findViewById(R.id.create_list_tv));
        assertTrue(create instanceof CreatenNeedsActivity);
        assertEquals("GP20240502", create.getIntent().getStringExtra("assistNo"));
        AccountScreens.tap(create.findViewById(R.id.createNeeds_submitBtn));
        assertEquals("需求标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    /** A tap on a plan's row (not its title, which shares it) opens the plan's detail. */
    @Test
    public void tappedPlanOpensItsDetail() {
        CorpurchaseListActivity list = AccountScreens.open(CorpurchaseListActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Mid-year staff gifts")));
        View row = (View) AccountScreens.find(list.getWindow().getDecorView(), "Mid-year staff gifts").getParent();
        android.app.Activity detail = AccountScreens.openNext(row);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "Mid-year staff gifts")));
    }
}
