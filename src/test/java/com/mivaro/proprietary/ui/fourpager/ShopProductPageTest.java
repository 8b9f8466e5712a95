package com.mivaro.proprietary.ui.fourpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.FlutterCrashHandler;
import com.mivaro.proprietary.common.manager.address.AddressDialogFragment;
import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseActivity;
import com.mivaro.proprietary.ui.bigpicture.view.ViewPagerFixed;
import com.mivaro.proprietary.ui.subscribe.SubscribeActivity_New;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Flutter product page's calls to the app: its content, a change of delivery area, the arrival subscription. */
@RunWith(RobolectricTestRunner.class)
public class ShopProductPageTest {

    private static final String CHANNEL = "flutter.io/productDetail/methodChannel";
    private FlutterProductDetailActivity mPage;
    private DartExecutor mDart;
    private Map<String, Object> mActivityInfo;
    private final Map<String, Object> mItemInfo = new HashMap<>();
    private final Map<String, Object> mPageInfo = new HashMap<>();
    private final Map<String, Object> mSaleInfo = new HashMap<>();

    /** The page as the search opens it for the kettle (out of stock). */
    @Before
    public void setUp() {
        AccountScreens.start();
        Bundle extras = new Bundle();
        extras.putString("extra_product_code", "000000000100000005");
        extras.putString("extra_shopcode", "0070000001");
        mPage = AccountScreens.open(FlutterProductDetailActivity.class, new Intent().putExtras(extras)).get();
        mDart = FlutterBoost.instance().getEngine().getDartExecutor();
    }

    private void fromDart(String channel, String method, Object args) {
        mDart.deliver(channel, new MethodCall(method, args), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MethodCall lastSent(String channel) {
        List<MethodCall> sent = mDart.getSentCalls(channel);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private static View row(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text) && v.getId() == R.id.dialogAddressFragment_itemTv) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Ready, the page gets the product; "switch location" opens the area picker, and the area picked reaches the page once the cookie is through. */
    @Test
    public void areaPickedOnTheProductPageIsSentToIt() throws Exception {
        fromDart(CHANNEL, "flutter.io/productDetail/pageIsReady", null);
        assertEquals("flutter.io/productDetail/initContent", lastSent(CHANNEL).method);
        assertEquals("000000000100000005", new JSONObject((String) lastSent(CHANNEL).arguments).getString("partNumber"));

        fromDart(CHANNEL, "flutter.io/productDetail/switchLocation", null);
        AddressDialogFragment picker = (AddressDialogFragment) mPage.getSupportFragmentManager().findFragmentByTag("tag");
        View view = picker.getDialog().getWindow().getDecorView();
        for (String name : Arrays.asList("Jiangsu", "Nanjing", "Xuanwu", "Xinjiekou")) {
            assertTrue(name, AccountScreens.waitFor(() -> row(view, name) != null));
            AccountScreens.tap(row(view, name));
        }
        assertTrue(AccountScreens.waitFor(() -> !picker.isAdded()));

        // the new area's cookie goes to the Flutter side, which answers with "action done"
        assertEquals(FlutterCrashHandler.CRASH_METHOD_UPDATE_COOKIE_AND_UA_TO_FLUTTER, lastSent(FlutterCrashHandler.CRASH_CHANNEL).method);
        Map<String, Object> done = new HashMap<>();
        done.put("action", "updateCookie&UA");
        fromDart(FlutterCrashHandler.CRASH_CHANNEL, "proprietary.flutter.io/method/action_done", done);
        assertEquals("flutter.io/productDetail/updateAddress", lastSent(CHANNEL).method);
        assertEquals("Jiangsu\tNanjing\tXuanwu\tXinjiekou", lastSent(CHANNEL).arguments);
    }

    /** The product data as the Flutter page syncs it to the app after loading it. */
    private void sync(String partNumber, String name, String salesStatus) {
        Map<String, Object> item = new HashMap<>(mItemInfo);
        item.put("itemName", name);
        item.put("partNumber", partNumber);
        Map<String, Object> pageInfo = new HashMap<>(mPageInfo);
        pageInfo.put("itemInfo", item);
        pageInfo.put("imageUrlList", Arrays.asList("http://image.example/product/" + partNumber.substring(9) + ".jpg"));
        Map<String, Object> sales = new HashMap<>();
        sales.put("price", "129.00");
        sales.put("salesPrice", "129.00");
        sales.put("salesStatus", salesStatus);
        Map<String, Object> sync = new HashMap<>();
        sync.put("productBasicInfo", java.util.Collections.singletonMap("pageInfo", pageInfo));
        Map<String, Object> saleInfo = new HashMap<>(mSaleInfo);
        saleInfo.put("salesInfo", sales);
        sync.put("productSaleInfo", saleInfo);
        sync.put("arrivalQty", 0);
        if (mActivityInfo != null) {
            sync.put("activityInfo", mActivityInfo);
        }
        fromDart(CHANNEL, "flutter.io/productDetail/syncProductInfo", sync);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page synced an out-of-stock product; "subscribe" opens the arrival subscription for it. */
    @Test
    public void subscribeOpensTheArrivalSubscriptionOfTheProduct() {
        sync("000000000100000005", "Electric kettle 1.7 l stainless", "0");
        fromDart(CHANNEL, "flutter.io/productDetail/subscribeProductToNative", false);
        Intent next = shadowOf(mPage).getNextStartedActivity();
        assertEquals(SubscribeActivity_New.class.getName(), next.getComponent().getClassName());
        assertEquals("000000000100000005", next.getStringExtra("productCode"));
        assertEquals("Electric kettle 1.7 l stainless", next.getStringExtra("productName"));
        assertEquals("0070000001", next.getStringExtra("shopCode"));
    }

    /** A product picture tapped opens the viewer at it; paging moves the count. A review's picture shows the review with its stars. */
    @Test
    public void picturesOpenInTheViewer() {
        Map<String, Object> tapped = new HashMap<>();
        tapped.put("curIndex", 1);
        tapped.put("imageList", new java.util.ArrayList<>(Arrays.asList("http://image.example/p/1.jpg", "http://image.example/p/2.jpg", "http://image.example/p/3.jpg")));
        fromDart(CHANNEL, "flutter.io/productDetail/clickPictureEvent", tapped);
        Intent next = shadowOf(mPage).getNextStartedActivity();
        ImageBrowseActivity viewer = AccountScreens.open(ImageBrowseActivity.class, next).get();
        TextView count = viewer.findViewById(R.id.hint);
        assertEquals("2/3", count.getText().toString());
        ((ViewPagerFixed) viewer.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());

        Map<String, Object> review = new HashMap<>(tapped);
        review.put("curIndex", 0);
        review.put("nickName", "Wang F.");
        review.put("qualityStar", "3");
        review.put("content", "Boils fast.");
        fromDart(CHANNEL, "flutter.io/productDetail/clickCommentPictureEvent", review);
        ImageBrowseActivity reviewViewer = AccountScreens.open(ImageBrowseActivity.class, shadowOf(mPage).getNextStartedActivity()).get();
        assertTrue(AccountScreens.shows(reviewViewer, "Boils fast."));
        assertEquals("1/3", ((TextView) reviewViewer.findViewById(R.id.page_num_tv)).getText().toString());
        assertEquals(3f, ((android.widget.RatingBar) reviewViewer.findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    /** "Add to cart" asks for the spec sheet, as wide as the page; the quantity raised there goes back to the page, which adds that many. */
    @Test
    public void specSheetHandsTheQuantityToAddToTheCart() {
        sync("000000000100000005", "Electric kettle 1.7 l stainless", "1");
        fromDart(CHANNEL, "flutter.io/productDetail/addToShopCartF2N", null);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a sheet as wide as the page
        assertEquals(mPage.getWindow().getDecorView().getWidth(), sheet.getWindow().getDecorView().getWidth());
        AccountScreens.tap(sheet.findViewById(R.id.cluster_product_plus_iv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(sheet.findViewById(R.id.cluster_confirm_btn));
        shadowOf(Looper.getMainLooper()).idle();

        MethodCall add = mDart.getSentCalls(CHANNEL).stream().filter(c -> c.method.equals("flutter.io/productDetail/addToShopCartN2F")).findFirst().orElse(null);
        assertTrue(add != null && add.arguments.toString().contains("\"purchaseNum\":\"2\""));
        assertTrue(!sheet.isShowing());
    }

    /** The page asks for the spec sheet past the app's 500 ms guard against a repeated tap, and the guard is left passed for the next case. */
    private android.app.Dialog openSheet() {
        long asked = System.currentTimeMillis();
        AccountScreens.waitFor(() -> System.currentTimeMillis() - asked > 500);
        fromDart(CHANNEL, "flutter.io/productDetail/addToShopCartF2N", null);
        long opened = System.currentTimeMillis();
        AccountScreens.waitFor(() -> System.currentTimeMillis() - opened > 500);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** A running activity that sends no purchase counts sets no limit; a pasted long number is cut to the cap. */
    @Test
    public void activityWithoutCountsLeavesTheQuantityOpen() {
        Map<String, Object> activity = new HashMap<>();
        activity.put("isActivityDoing", true);
        activity.put("activityId", "100001");
        mActivityInfo = java.util.Collections.singletonMap("activityList", Arrays.asList(activity));
        sync("000000000100000005", "Electric kettle 1.7 l stainless", "1");
        android.app.Dialog sheet = openSheet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.findViewById(R.id.cluster_product_plus_iv).isEnabled());
        assertEquals(View.GONE, sheet.findViewById(R.id.cluster_product_limit_number).getVisibility());

        TextView number = sheet.findViewById(R.id.cluster_product_num_edt);
        assertTrue(number.isEnabled());
        number.setText("12345678901");
        assertEquals("99999", number.getText().toString());
    }

    /** A one-colour item of type 20 whose only sub product is the code shown: once its colours are built, the page is not told to load that code again. */
    @Test
    public void subProductAlreadyShownIsNotLoadedAgain() {
        Map<String, Object> value = new HashMap<>();
        value.put("characterValueId", "v1");
        value.put("characterValueDisplayName", "Silver");
        Map<String, Object> colour = new HashMap<>();
        colour.put("characterId", "c1");
        colour.put("characterDisplayName", "Colour");
        colour.put("characterValueList", Arrays.asList(value));
        Map<String, Object> subColour = new HashMap<>();
        subColour.put("characterId", "c1");
        subColour.put("characterValueId", "v1");
        Map<String, Object> sub = new HashMap<>();
        sub.put("subPartNumber", "000000000100000005");
        sub.put("salesInfo", java.util.Collections.singletonMap("salesStatus", "1"));
        sub.put("subCharacterList", Arrays.asList(subColour));
        mItemInfo.put("itemType", 20);
        mPageInfo.put("prdType", "s");
        mSaleInfo.put("characterList", Arrays.asList(colour));
        mSaleInfo.put("subCodeList", Arrays.asList(sub));
        sync("000000000100000005", "Electric kettle 1.7 l stainless", "1");
        View sheet = openSheet().getWindow().getDecorView();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(sheet, "Colour")));
        assertTrue(mDart.getSentCalls(CHANNEL).stream().noneMatch(c -> c.method.equals("flutter.io/productDetail/initContent")));
    }

    /** Buy now: the page buys and reports it; the order form opens, told of the shop's (007) product. A failed buy opens nothing. */
    @Test
    public void buyNowDoneByThePageOpensTheOrderForm() {
        fromDart(CHANNEL, "flutter.io/productDetail/jumpToCartTwo", java.util.Collections.singletonMap("isSuccess", false));
        assertEquals(null, shadowOf(mPage).getNextStartedActivity());
        fromDart(CHANNEL, "flutter.io/productDetail/jumpToCartTwo", java.util.Collections.singletonMap("isSuccess", true));
        Intent form = shadowOf(mPage).getNextStartedActivity();
        assertEquals(com.mivaro.proprietary.ui.order.SubmitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isContainCshop", false));
    }

    /** The reviews open in the review web page; service chat opens the chat about this product, refused without its name. */
    @Test
    public void reviewsAndServiceChatOpen() {
        fromDart(CHANNEL, "flutter.io/productDetail/browseAllReviews", "1");
        assertEquals(com.mivaro.proprietary.ui.webview.webview.WebViewActivity.class.getName(), shadowOf(mPage).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> chat = new HashMap<>();
        chat.put("partNumber", "000000000100000005");
        chat.put("shopCode", "0070000001");
        chat.put("salesPrice", "199.00");
        fromDart(CHANNEL, "flutter.io/productDetail/jumpToOnlinePage", chat);
        assertEquals(null, shadowOf(mPage).getNextStartedActivity());
        assertEquals(mPage.getString(R.string.product_exception), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        chat.put("itemName", "Electric kettle 1.7 l stainless");
        fromDart(CHANNEL, "flutter.io/productDetail/jumpToOnlinePage", chat);
        Intent talk = shadowOf(mPage).getNextStartedActivity();
        assertEquals("com.mivaro.mobile.yunxin.activity.ChatActivity", talk.getComponent().getClassName());
        assertEquals("000000000100000005", talk.getStringExtra("productId"));
    }
}
