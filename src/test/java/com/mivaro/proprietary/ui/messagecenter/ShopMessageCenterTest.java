package com.mivaro.proprietary.ui.messagecenter;

import static org.junit.Assert.assertTrue;

import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMessageCenterTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** Opened as the route /activity/messageCenter opens it: the order messages and their counts. */
    @Test
    public void centreShowsTheOrderMessagesWithTheirCounts() {
        MessageCenterActivity centre = AccountScreens.open(MessageCenterActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(centre, "Orders to approve")));
        assertTrue(AccountScreens.shows(centre, "3 order(s)"));
        assertTrue(AccountScreens.shows(centre, "Orders waiting for payment"));
    }
}
