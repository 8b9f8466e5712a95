package com.mivaro.proprietary.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The cart as the product and search screens open it; "+" raises the quantity, which the next cart read shows. */
    @Test
    public void cartShowsItsLinesAndAQuantityRaisedIsReadBack() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        TextView num = cart.findViewById(R.id.cart_childadapter_num_edt);
        int before = Integer.parseInt(num.getText().toString());
        AccountScreens.tap(cart.findViewById(R.id.cart_childadapter_plus_tv));

        CartActivity again = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "A4 copy paper 80 g, 5 reams")
                && String.valueOf(before + 1).equals(((TextView) again.findViewById(R.id.cart_childadapter_num_edt)).getText().toString())));
    }

    /** A line's name behind the factory icon reads as written, angle brackets included. */
    @Test
    public void nameBehindTheFactoryIconReadsAsWritten() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        TextView name = new TextView(app);
        new com.mivaro.proprietary.ui.adapter.cart.viewholder.NormalViewHolder(android.view.LayoutInflater.from(app)
                .inflate(R.layout.adapter_cart_item, new android.widget.FrameLayout(app), false))
                .showProductTitle(app, name, "Toner <HP 85A> black", R.drawable.cart1_factory_icon);
        assertTrue(name.getText().toString().endsWith(" Toner <HP 85A> black"));
    }
    /**
     * The paper's quantity set above its stock in the quantity dialog: 库存仅剩500件, the row and the sums keep the quantity
     * that the stand-in keeps, no loading dialog stays; 提交需求 opens the wish form for the paper, which is sent.
     */
    @Test
    public void quantityAboveTheStockIsRefusedAndOfferedAsAWish() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        TextView num = cart.findViewById(R.id.cart_childadapter_num_edt);
        String kept = num.getText().toString();
        String sum = ((TextView) cart.findViewById(R.id.cart_totalMoney)).getText().toString();
        AccountScreens.tap(num);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_cart_package_num_edt)).setText("640");
        AccountScreens.tap(dialog.findViewById(R.id.dialog_confim_txt));

        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "库存仅剩500件")
                && kept.equals(((TextView) cart.findViewById(R.id.cart_childadapter_num_edt)).getText().toString())));
        assertEquals(sum, ((TextView) cart.findViewById(R.id.cart_totalMoney)).getText().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));

        android.app.Activity wish = AccountScreens.openNext(AccountScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交需求"));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(wish, "A4 copy paper 80 g, 5 reams") && AccountScreens.shows(wish, "13800000001")));
        ((TextView) wish.findViewById(R.id.createWish_numEdt)).setText("640");
        AccountScreens.tap(AccountScreens.find(wish.getWindow().getDecorView(), "提交"));
        assertTrue(AccountScreens.waitFor(() -> wish.isFinishing() && "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountScreens.send(SuningUrl.getInstance().queryWishListUrl, Collections.singletonMap("partNumber", "000000000100000001"))
                .toString().contains("\"quantity\":\"640\""));
    }

    /** The cart tab of the main screen: its check-out bar ends where the tab bar begins; a line's steppers show − and +. */
    @Test
    public void cartTabKeepsCheckOutAboveTheTabBar() {
        android.content.Intent tab = new android.content.Intent().putExtra("tabPosition", com.mivaro.proprietary.ui.main.MainActivity.TAB_CART);
        android.app.Activity main = AccountScreens.open(com.mivaro.proprietary.ui.main.MainActivity.class, tab).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(main, "去结算(3)")));
        android.view.View buy = main.findViewById(R.id.cart_goto_buy);
        android.view.View tabBar = (android.view.View) main.findViewById(R.id.main_tab_cart).getParent();
        int[] b = new int[2];
        int[] t = new int[2];
        ((android.view.View) buy.getParent()).getLocationInWindow(b);
        tabBar.getLocationInWindow(t);
        assertEquals(t[1], b[1] + ((android.view.View) buy.getParent()).getHeight());
        assertTrue(buy.isShown() && buy.getHeight() > 0);
        assertEquals(main.getString(R.string.quantity_sub), ((TextView) main.findViewById(R.id.cart_childadapter_sub_tv)).getText().toString());
        assertEquals("+", ((TextView) main.findViewById(R.id.cart_childadapter_plus_tv)).getText().toString());
        main.finish();
    }

    /**
     * The kettle, none in stock, in the section of lines that can't be bought: 提报采购意向 with it ticked opens the batch
     * pre-order with it, whose 提交 records it; 清空 → 确定 takes it out of the cart, read again, while the other lines stay.
     */
    @Test
    public void lineThatCantBeBoughtIsOfferedForPreOrderAndCleared() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        // the section is below the lines that can be bought: the user scrolls down to it
        ((androidx.recyclerview.widget.RecyclerView) cart.findViewById(R.id.recview_cart)).scrollBy(0, 5000);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "Electric kettle 1.7 l stainless") && AccountScreens.shows(cart, "库存不足")));
        AccountScreens.tap(cart.findViewById(R.id.submit_purchase_btn));
        AccountScreens.tap(cart.findViewById(R.id.invalid_checkbox));
        android.app.Activity preOrder = AccountScreens.openNext(cart.findViewById(R.id.cart_goto_buy));
        assertEquals(com.mivaro.proprietary.ui.wishpurchase.PurchaseOrderActivity.class, preOrder.getClass());
        assertEquals("1", ((TextView) preOrder.findViewById(R.id.submit_num_tv)).getText().toString());
        assertEquals("000000000100000005", ((java.util.List<com.mivaro.proprietary.ui.wishpurchase.event.WishProductBean>) preOrder.getIntent()
                .getSerializableExtra("selectedProducts")).get(0).getCommdtyCode());
        // its 提交, once the user's phone is filled in, records the pre-order for the kettle on the day shown
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(preOrder, "13800000001")));
        String day = ((TextView) preOrder.findViewById(R.id.purchase_time_tv)).getText().toString();
        android.view.View submit = AccountScreens.find(preOrder.getWindow().getDecorView(), "提交");
        assertTrue(submit.getWidth() > 0);
        AccountScreens.tap(submit);
        assertTrue(AccountScreens.waitFor(() -> preOrder.isFinishing() && "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AccountScreens.send(SuningUrl.getInstance().queryWishListUrl, Collections.singletonMap("partNumber", "000000000100000005"))
                .toString().contains(day));

        AccountScreens.tap(cart.findViewById(R.id.tv_invalid_clear));
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定清空失效商品吗？"));
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_gotocart));
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(cart, "Electric kettle") && AccountScreens.shows(cart, "24 in IPS monitor 1080p")));
        CartActivity again = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(again, "A4 copy paper 80 g, 5 reams") && AccountScreens.shows(again, "24 in IPS monitor 1080p")));
        assertFalse(AccountScreens.shows(again, "Electric kettle"));
    }

    /** The cart holds self-operated lines and a shop's line, all selected: check out stops with the prompt to settle them apart. */
    @Test
    public void checkOutOfMixedShopsIsRefusedWithThePrompt() {
        CartActivity cart = AccountScreens.open(CartActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(cart, "A4 copy paper 80 g, 5 reams")));
        AccountScreens.tap(cart.findViewById(R.id.cart_goto_buy));

        String text = cart.getString(R.string.gotobuy_error_by_self_cshop);
        android.app.Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && AccountScreens.shows(d.getWindow().getDecorView(), text)).findFirst().get();
        // the prompt is read first, its 确定 under it
        android.view.View words = prompt.findViewById(R.id.dialog_title_tv);
        android.view.ViewGroup box = (android.view.ViewGroup) words.getParent();
        assertTrue(box.indexOfChild(words) < box.indexOfChild(box.findViewById(R.id.dialog_confim_button)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
