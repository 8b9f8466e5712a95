package com.mivaro.proprietary.ui.wishpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.proprietary.ui.wishlist.WishListActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCreateWishTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** A wish described in words (no product code), sent from /activity/createAllWish, is on the wish list afterwards. */
    @Test
    public void wishSubmittedIsOnTheWishList() {
        WishAllActivity create = AccountScreens.open(WishAllActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(create, "13800000001")));
        // the empty inputs say what they take, in the words of the form's own checks
        assertEquals(create.getString(R.string.create_wish_product_code_hint), ((TextView) create.findViewById(R.id.wishAll_partnumberEdt)).getHint().toString());
        assertEquals(create.getString(R.string.create_wish_need_product_count), ((TextView) create.findViewById(R.id.wishAll_numEdt)).getHint().toString());
        assertEquals(create.getString(R.string.create_wish_please_input_unit_price), ((TextView) create.findViewById(R.id.wishAll_unitPriceEdt)).getHint().toString());
        ((TextView) create.findViewById(R.id.wishAll_productDetailEdt)).setText("Whiteboard 120 x 90 cm");
        ((TextView) create.findViewById(R.id.wishAll_numEdt)).setText("2");
        ((TextView) create.findViewById(R.id.wishAll_unitPriceEdt)).setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(create.findViewById(R.id.wishAll_submitTv));
        assertTrue(AccountScreens.waitFor(() -> create.getString(R.string.create_wish_success).equals(ShadowToast.getTextOfLatestToast())));

        WishListActivity wishes = AccountScreens.open(WishListActivity.class, null).get();
        View root = wishes.getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return AccountScreens.shows(root, "Whiteboard 120 x 90 cm");
        }));
    }

    /** After a launch the wish form takes the area the launch located (names from the IP location), and a wish in words goes out. */
    @Test
    public void wishInWordsAfterALaunchIsSentWithTheLocatedArea() {
        Robolectric.buildActivity(InitialActivity.class).setup();
        assertTrue(AccountScreens.waitFor(() -> "Xuanwu".equals(AddressManager.CURRENT_DISTRICT_NAME)));
        WishAllActivity create = AccountScreens.open(WishAllActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(create, "JiangsuNanjingXuanwuXinjiekou")));
        // and the contact's phone, which the form fills in from the user's details
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(create, "13800000001")));
        ((TextView) create.findViewById(R.id.wishAll_productDetailEdt)).setText("Whiteboard 120 x 90 cm");
        ((TextView) create.findViewById(R.id.wishAll_numEdt)).setText("2");
        ((TextView) create.findViewById(R.id.wishAll_unitPriceEdt)).setText("300");
        AccountScreens.tap(create.findViewById(R.id.wishAll_submitTv));
        assertTrue(AccountScreens.waitFor(() -> create.getString(R.string.create_wish_success).equals(ShadowToast.getTextOfLatestToast())));
    }
}
