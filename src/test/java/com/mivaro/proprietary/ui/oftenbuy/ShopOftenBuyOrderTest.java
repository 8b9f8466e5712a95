package com.mivaro.proprietary.ui.oftenbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.oftenbuy.model.OftenBuySubmitOrderModel;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The often-bought lists: order one again (with an invoice remark), find one by name, delete one. */
@RunWith(RobolectricTestRunner.class)
public class ShopOftenBuyOrderTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    private static OftenBuyActivity openList() {
        OftenBuyActivity list = AccountScreens.open(OftenBuyActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "Monthly stationery")));
        return list;
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        AccountScreens.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** "Buy again" opens the often-buy order form with the list's lines; an invoice remark saved there comes back to it. */
    @Test
    public void orderAgainOpensTheFormAndKeepsTheInvoiceRemark() {
        OftenBuyActivity list = openList();
        AccountScreens.tap(list.findViewById(R.id.orders_go));
        Intent next = started(list);
        assertEquals(OftenBuySubmitOrderActivity.class.getName(), next.getComponent().getClassName());
        OftenBuySubmitOrderActivity form = Robolectric.buildActivity(OftenBuySubmitOrderActivity.class, next).setup().get();
        // the lines, then the address and invoice the invoice page starts from
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "325.00") && AccountScreens.shows(form, "Zhongshan Road")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        Intent invoiceIntent = started(form);
        assertEquals(OftenBuyInvoiceActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        OftenBuyInvoiceActivity invoice = Robolectric.buildActivity(OftenBuyInvoiceActivity.class, invoiceIntent).setup().get();
        EditText remark = invoice.findViewById(invoice.findViewById(R.id.normal_invoice_remarkLayout).isShown()
                ? R.id.normal_invoice_remark_edit : R.id.add_invoice_remark_edit);
        remark.setText("PO 4711");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(invoice.findViewById(R.id.invoice_normal_confirm_btn));
        assertTrue(AccountScreens.waitFor(invoice::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        assertEquals("PO 4711", shadowOf(invoice).getResultIntent().getStringExtra("invoiceRemark"));

        shadowOf(form).receiveResult(invoiceIntent, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(form.findViewById(R.id.order_invoice_type_ly));
        assertEquals("PO 4711", started(form).getStringExtra("invoiceRemark"));
    }

    /** The form's time pickers: a single slot the server blocks, sent without a comma, is not offered. */
    @Test
    public void aSingleBlockedSlotIsNotOffered() {
        OftenBuySubmitOrderModel model = new OftenBuySubmitOrderModel(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        assertEquals(Arrays.asList("09:00-18:00", "14:00-18:00"), model.getAvailableInstallTimeBean("2030-05-06", "2030-05-06-1", "1").get("2030-05-06"));
        assertEquals(Arrays.asList("14:00-18:00"), model.getAvailableArrivalTimeList("2030-05-06", "2030-05-06-2").get("2030-05-06"));
        assertEquals(Arrays.asList("09:00-14:00", "14:00-18:00"), model.getAvailableArrivalTimeList("2030-05-06", "2030-05-06-2").get("2030-05-07"));
    }

    /** The search page finds a list by a word of its name, and tells when no list has the word. */
    /** The form's product list: each line's stepper shows a minus and a plus, not two like squares. */
    @Test
    public void productLinesStepperShowsMinusAndPlus() {
        OftenBuyActivity list = openList();
        AccountScreens.tap(list.findViewById(R.id.orders_go));
        OftenBuySubmitOrderActivity form = Robolectric.buildActivity(OftenBuySubmitOrderActivity.class, started(list)).setup().get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(form, "325.00")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(form.findViewById(form.findViewById(R.id.order_product_list_ly).isShown()
                ? R.id.order_product_list_ly : R.id.order_single_product_list_ly));
        OftenBuyCommodityListActivity lines = Robolectric.buildActivity(OftenBuyCommodityListActivity.class, started(form)).setup().get();
        View[] stepper = new View[2];
        assertTrue(AccountScreens.waitFor(() -> (stepper[0] = lines.findViewById(R.id.cluster_product_sub_iv)) != null
                && (stepper[1] = lines.findViewById(R.id.cluster_product_plus_iv)) != null));
        assertEquals(R.drawable.ctrl_minus, shadowOf(((ImageView) stepper[0]).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ctrl_plus, shadowOf(((ImageView) stepper[1]).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchFindsAListByName() throws Exception {
        SearchActivity search = AccountScreens.open(SearchActivity.class, null).get();
        EditText word = search.findViewById(R.id.search_edit);
        word.setText("stationery");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, "Monthly stationery")));

        word.setText("furniture");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountScreens.tap(search.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(search, search.getString(R.string.frequent_search_empty_tip))));
        assertFalse(AccountScreens.shows(search, "Monthly stationery"));
    }

    /** Delete, confirmed: the list is gone, and the page says no list is left. */
    @Test
    public void deleteConfirmedRemovesTheList() {
        OftenBuyActivity list = openList();
        AccountScreens.tap(list.findViewById(R.id.orders_delete));
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(AccountScreens.waitFor(() -> (confirm[0] = (DialogFragment) list.getSupportFragmentManager()
                .findFragmentByTag("confirmDialogFragment")) != null && confirm[0].getDialog() != null));
        AccountScreens.tap(confirm[0].getDialog().findViewById(R.id.submit));

        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, list.getString(R.string.frequent_purchase_empty_tip))));
        assertEquals(list.getString(R.string.role_delete_success), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountScreens.shows(list, "Monthly stationery"));
    }
}
