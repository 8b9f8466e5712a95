package com.mivaro.proprietary.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;
import com.mivaro.proprietary.ui.wishpurchase.CreateWishByProductActivity;

import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The products viewed (footprints), a Flutter page opened from the search results: its calls to the app. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductTrackTest {

    private static final String CHANNEL = "proprietary.flutter.io/method/track/method";
    private FlutterProductTrackActivity mPage;

    @Before
    public void setUp() {
        AccountScreens.start();
        mPage = AccountScreens.open(FlutterProductTrackActivity.class, new Intent().putExtra("router", "trackPage")).get();
    }

    private void fromDart(String method, Map<String, Object> args) {
        FlutterBoost.instance().getEngine().getDartExecutor().deliver(CHANNEL, new MethodCall(method, args), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A product tapped opens its page (one without its shop is ignored); one added to the cart counts in the cart badge. */
    @Test
    public void productTappedOpensItAndOneAddedCounts() {
        Map<String, Object> item = new HashMap<>();
        item.put("partNumber", "000000000100000002");
        fromDart("proprietary.flutter.io/method/track/itemClick", item);
        assertEquals(null, shadowOf(mPage).getNextStartedActivity());
        item.put("supplierCode", "0000000000");
        fromDart("proprietary.flutter.io/method/track/itemClick", item);
        Intent product = shadowOf(mPage).getNextStartedActivity();
        assertEquals(FlutterProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("000000000100000002", product.getStringExtra("extra_product_code"));

        int before = ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0);
        fromDart("proprietary.flutter.io/method/track/updateCartCount", item);
        assertEquals(before + 1, ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0));
    }

    /** "Want it" on a product without price opens the purchase wish for it. */
    @Test
    public void wishOpensTheWishForTheProduct() {
        Map<String, Object> wish = new HashMap<>();
        wish.put("cmmdtyCode", "000000000100000005");
        wish.put("cmmdtyName", "Electric kettle 1.7 l stainless");
        wish.put("submitReason", "2");
        wish.put("shopCode", "0070000001");
        fromDart("proprietary.flutter.io/method/search/wish", wish);
        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CreateWishByProductActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("000000000100000005", next[0].getStringExtra("cmmdtyCode"));
    }
}
