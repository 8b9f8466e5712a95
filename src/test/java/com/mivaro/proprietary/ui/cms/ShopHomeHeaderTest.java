package com.mivaro.proprietary.ui.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.barcode.CaptureActivity;
import com.mivaro.proprietary.ui.centerorder.PrivacyListActivity;
import com.mivaro.proprietary.ui.main.FlutterListNoticeActivity;
import com.mivaro.proprietary.ui.main.FlutterNoticeActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.messagecenter.MessageCenterActivity;
import com.mivaro.proprietary.ui.search.GoSearchActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home page's header shortcuts, notice, approval card, recommendation switch and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeHeaderTest {

    private MainActivity mMain;

    @Before
    public void setUp() {
        AccountScreens.start();
        mMain = AccountScreens.open(MainActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(mMain, "Gel pen 0.5 mm black, box of 12")));
    }

    /** The screen a tap opens, the home page's own or (routes, notices) the application's. */
    private String tapOpens(int id) {
        AccountScreens.tap(mMain.findViewById(id));
        Intent[] next = new Intent[1];
        AccountScreens.waitFor(() -> (next[0] = shadowOf(mMain).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    /** Where the view starts and ends across the window. */
    private static int[] span(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0], at[0] + v.getWidth()};
    }

    /** The top bar holds the company name, the search word and the scan and message icons side by side. */
    @Test
    public void headerShortcutsOpenSearchScanAndMessages() {
        assertTrue(span(mMain.findViewById(R.id.homeFrag_companyName))[1] <= span(mMain.findViewById(R.id.homeFrag_topSearchLayout))[0]);
        assertTrue(span(mMain.findViewById(R.id.homeFrag_topSearchLayout))[1] <= span(mMain.findViewById(R.id.homeFrag_scanLayout))[0]);
        assertTrue(span(mMain.findViewById(R.id.homeFrag_scanLayout))[1] <= span(mMain.findViewById(R.id.homeFrag_msgLayout))[0]);
        assertEquals(GoSearchActivity.class.getName(), tapOpens(R.id.homeFrag_searchLayout));
        assertEquals(CaptureActivity.class.getName(), tapOpens(R.id.homeFrag_scanLayout));
        assertEquals(MessageCenterActivity.class.getName(), tapOpens(R.id.homeFrag_msgLayout));
    }

    /** The company's current notice shows under the banner; it opens the notice, "more" the notice list. */
    @Test
    public void noticeShowsAndOpens() {
        assertTrue(AccountScreens.shows(mMain, "Warehouse closed on 1 January: orders ship from 2 January"));
        assertEquals(FlutterNoticeActivity.class.getName(), tapOpens(R.id.home_notice_id_layout));
        assertEquals(FlutterListNoticeActivity.class.getName(), tapOpens(R.id.home_notice_look_more));
    }

    /** Turns recommendations off in the privacy settings, once the home page shows its "recommended" tab; returns whether the home page reloaded without it. */
    private boolean turnOffRecommendations() {
        String recommended = mMain.getString(R.string.home_category_tuijian);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(mMain, recommended)));

        ActivityController<PrivacyListActivity> privacy = Robolectric.buildActivity(PrivacyListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(privacy.get().findViewById(R.id.privacyItem_recommendSwitchLayout));
        privacy.pause();

        return AccountScreens.waitFor(() -> !AccountScreens.shows(mMain, recommended) && AccountScreens.shows(mMain, "Office supplies"));
    }

    /** Recommendations turned off in the privacy settings: the home page reloads without its "recommended" tab. */
    @Test
    public void recommendationsTurnedOffLeaveTheRecommendedTab() {
        assertTrue(turnOffRecommendations());
    }

    /** The reloaded home page runs its new category pages only: each page of the old set is taken down. */
    @Test
    public void aReloadedHomeRunsOnlyItsNewCategoryPages() {
        assertTrue(turnOffRecommendations());
        androidx.viewpager.widget.ViewPager pages = mMain.findViewById(R.id.cmsFrag_productListViewPager);
        androidx.fragment.app.Fragment home = mMain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.mivaro.proprietary.ui.cms.HomePageFragment).findFirst().orElse(null);
        assertEquals(pages.getAdapter().getCount(), home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.mivaro.proprietary.ui.cms.view.CmsProductListFragment).count());
    }

    private static android.view.View shownWithId(android.view.View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = shownWithId(((android.view.ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The cart button of a product on the home page puts one of it in the cart. */
    @Test
    public void cartButtonOfAHomeProductAddsIt() {
        android.view.View[] add = new android.view.View[1];
        assertTrue(AccountScreens.waitFor(() -> (add[0] = shownWithId(mMain.getWindow().getDecorView(), R.id.cmsFrag_productItemAddcart)) != null));
        String cartNum = com.mivaro.proprietary.common.config.SuningUrl.getInstance().mQueryCartNumUrl;
        int before = AccountScreens.send(cartNum, new java.util.HashMap<>()).optInt("number");
        AccountScreens.tap(add[0]);
        assertTrue(AccountScreens.waitFor(() -> mMain.getString(R.string.product_add_cart_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // (home pages of earlier tests in this JVM still hear the app's event bus and add one each too)
        assertTrue(AccountScreens.send(cartNum, new java.util.HashMap<>()).optInt("number") > before);
    }

    /** The card (approval or logistics floor, by the card's id) showing the text, or null. */
    private static android.view.View card(android.view.View v, int id, String text) {
        if (v.getId() == id && v.isShown() && AccountScreens.shows(v, text)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = card(((android.view.ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The approval card showing the text (the floor below the products, its cards scrolled to the third), or null. */
    private android.view.View approvalCard(String text) {
        androidx.recyclerview.widget.RecyclerView floors = mMain.findViewById(R.id.swipe_target);
        floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
        android.view.View cards = shownWithId(floors, R.id.cmsFlag_auditRecyclerView);
        if (cards != null) {
            ((androidx.recyclerview.widget.RecyclerView) cards).scrollToPosition(2);
        }
        return card(floors, R.id.cmsFrag_auditParentLayout, text);
    }

    /** A colleague's order waiting for this approver shows as a card (the floor below the products), reject apart from agree; "agree" opens its review. */
    @Test
    public void approvalCardOpensTheReviewOfTheOrder() {
        android.view.View[] colleague = new android.view.View[1];
        assertTrue(AccountScreens.waitFor(() -> (colleague[0] = approvalCard("采购人：Wang Fang")) != null));
        assertTrue(AccountScreens.shows(colleague[0], "Stapler with 1000 staples"));
        // reject and agree read as two buttons, apart
        assertTrue(span(colleague[0].findViewById(R.id.cmsFrag_auditDisagreeBtn))[1] < span(colleague[0].findViewById(R.id.cmsFrag_auditAgreeBtn))[0]);
        AccountScreens.tap(colleague[0].findViewById(R.id.cmsFrag_auditAgreeBtn));
        Intent review = shadowOf(mMain).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("30000000005", review.getStringExtra("orderNo"));
    }

    /** A colleague's order of three products waits as the multi-product card, a picture each; agreed from it, it leaves the floor. */
    @Test
    public void multiProductCardIsAgreed() {
        android.view.View[] colleague = new android.view.View[1];
        assertTrue(AccountScreens.waitFor(() -> (colleague[0] = approvalCard("采购人：Chen Jing")) != null));
        assertEquals(3, ((android.view.ViewGroup) colleague[0].findViewById(R.id.cmsFrag_auditMultiProductLayout)).getChildCount());
        AccountScreens.tap(colleague[0].findViewById(R.id.cmsFrag_auditMultiAgreeBtn));
        android.app.Activity review = Robolectric.buildActivity(com.mivaro.proprietary.ui.centerorder.ReviewRemarkActivity.class,
                shadowOf(mMain).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) review.findViewById(R.id.reject_reason_edit)).setText("fine");
        AccountScreens.tap(review.findViewById(R.id.reject_reason_submit_btn));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(mMain, "采购人：Wang Fang") && !AccountScreens.shows(mMain, "采购人：Chen Jing")));
    }

    /** The user's order on its way shows on the floor's logistics tab; tapping the card opens that order. */
    @Test
    public void logisticsCardOpensTheOrder() {
        androidx.recyclerview.widget.RecyclerView floors = mMain.findViewById(R.id.swipe_target);
        android.view.View[] shipped = new android.view.View[1];
        assertTrue(AccountScreens.waitFor(() -> {
            floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
            android.view.View tab = shownWithId(floors, R.id.cmsFrag_logisticsTab);
            if (tab != null) {
                AccountScreens.tap(tab);
            }
            return (shipped[0] = card(floors, R.id.cmsFrag_logisticsInfo, "Shipped")) != null;
        }));
        // the two tabs side by side, the chosen one in its own colour
        android.widget.TextView audit = (android.widget.TextView) shownWithId(floors, R.id.cmsFrag_auditTab);
        android.widget.TextView logistics = (android.widget.TextView) shownWithId(floors, R.id.cmsFrag_logisticsTab);
        assertTrue(span(audit)[1] < span(logistics)[0]);
        assertTrue(audit.getCurrentTextColor() != logistics.getCurrentTextColor());
        android.view.View order = (android.view.View) shipped[0].getParent();
        assertTrue(AccountScreens.shows(order, "2697.00"));
        AccountScreens.tap(order);
        Intent detail = shadowOf(mMain).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.centerorder.OrderDetailBuyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("30000000003", detail.getStringExtra("extra_order_no"));
    }

    /** The often-bought floor lists what the user bought, most first, names apart; a product opens its page. */
    @Test
    public void oftenBoughtFloorOpensTheProduct() {
        androidx.recyclerview.widget.RecyclerView floors = mMain.findViewById(R.id.swipe_target);
        android.view.View[] list = new android.view.View[1];
        assertTrue(AccountScreens.waitFor(() -> {
            for (int i = 0; i < floors.getAdapter().getItemCount(); i++) {
                if (floors.getAdapter().getItemViewType(i) == 2) { // the purchase floor
                    floors.scrollToPosition(i);
                }
            }
            return (list[0] = shownWithId(floors, R.id.cmsFrag_purchaseRecyclerView)) != null
                    && AccountScreens.shows(list[0], "Gel pen 0.5 mm black, box of 12");
        }));
        assertTrue(AccountScreens.shows(list[0], "A4 copy paper 80 g, 5 reams"));
        assertTrue(!AccountScreens.shows(list[0], "Electric kettle"));
        // a name starts 8 dp or more past the product before it, whose name may fill that product's width
        android.view.ViewGroup strip = (android.view.ViewGroup) list[0];
        int gap = span(strip.getChildAt(1).findViewById(R.id.cmsFrag_purchaseProductName))[0] - span(strip.getChildAt(0))[1];
        assertTrue(gap >= 8 * mMain.getResources().getDisplayMetrics().density);
        AccountScreens.tap(((android.view.ViewGroup) list[0]).getChildAt(0));
        Intent product = shadowOf(mMain).getNextStartedActivity();
        assertEquals("000000000100000002", product.getStringExtra("extra_product_code"));
    }
}
