package com.mivaro.proprietary.ui.flutterpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.boost.PagerRouter;
import com.mivaro.proprietary.common.manager.ZSTransparencyPageActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginMainFlutterTest {

    /** A Flutter page asked for by its route opens the Flutter container showing that page. */
    @Test
    public void theAgreementRouteOpensTheFlutterContainer() {
        // the app's start, with ARouter's routes registered as the build plugin would have (AccountScreens.start)
        AccountScreens.start();

        assertTrue(PagerRouter.openPageByUrl(RuntimeEnvironment.getApplication(), "agreementPage", new HashMap<String, Object>()));

        Intent[] next = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(FlutterCommonPageActivity.class.getName(), next[0].getComponent().getClassName());
        FlutterCommonPageActivity page = Robolectric.buildActivity(FlutterCommonPageActivity.class, next[0]).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.baseContainer) instanceof FlutterBoostFragment);
        assertTrue(AccountScreens.shows(page, "agreementPage"));
    }

    /** A Flutter page asking for the native wish page of a product opens it with the product; without a name it is refused. */
    @Test
    public void aFlutterPageOpensTheNativeWishPageOfAProduct() {
        AccountScreens.start();
        java.util.Map<String, Object> product = new HashMap<>();
        product.put("cmmdtyCode", "000000000101");
        product.put("submitReason", "out of stock");
        FlutterBoostRouteOptions.Builder wish = new FlutterBoostRouteOptions.Builder().pageName("zsplatform://page/createintention").arguments(product);

        FlutterBoost.instance().getDelegate().pushNativeRoute(wish.build());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.product_exception), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        product.put("cmmdtyName", "A4 copy paper");
        FlutterBoost.instance().getDelegate().pushNativeRoute(wish.arguments(product).build());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.mivaro.proprietary.ui.wishpurchase.CreateWishByProductActivity", next.getComponent().getClassName());
        assertEquals("A4 copy paper", next.getStringExtra("cmmdtyName"));
    }

    /** A Flutter page that pushes a see-through page gets the transparent container, showing that page. */
    @Test
    public void aSeeThroughFlutterRouteOpensTheTransparentContainer() {
        AccountScreens.start();
        android.app.Activity page = Robolectric.buildActivity(FlutterCommonPageActivity.class, new Intent().putExtra("router", "morePage")).setup().get();

        FlutterBoost.instance().getDelegate().pushFlutterRoute(new FlutterBoostRouteOptions.Builder().pageName("noticeDetailPage").opaque(false).build());

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ZSTransparencyPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AccountScreens.shows(Robolectric.buildActivity(ZSTransparencyPageActivity.class, next).setup().get(), "noticeDetailPage"));
    }
}
