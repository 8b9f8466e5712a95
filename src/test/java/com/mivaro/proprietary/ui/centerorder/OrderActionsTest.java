package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.google.gson.Gson;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderHeaderDto;
import com.mivaro.proprietary.common.model.orderdetail.ModifyOrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.response.orderdetail.SearchOrderResponse;
import com.mivaro.proprietary.ui.adapter.orderlist.SingleOrderHolder;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.orderlist.view.SearchOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The buyer's actions on an order: cancel, confirm receipt, delete, buy again, PO number, logistics, e-invoices; order search. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @org.junit.After
    public void tearDown() {
        // the app keeps these for the process: later tests start as a plain buyer
        Constants.HASADUITPOWER = false;
        ZSGlobleData.getInstance().mSharePref.setString("user", "");
        ZSGlobleData.getInstance().mSharePref.setBoolean("deleteOrderSwitch", false);
    }

    private static Activity detail(String orderNo) {
        Activity page = AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", orderNo).putExtra("pageType", "1")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, orderNo) && AccountScreens.shows(page, "再次购买")));
        return page;
    }

    /** The shown text view under root whose text is exactly text. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps an order's action button, then the asking dialog's button, and waits for the answer. */
    private static void act(Activity page, String button, int yes) {
        AccountScreens.tap(find(page.getWindow().getDecorView(), button));
        AccountScreens.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(yes)));
        AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** The screen the page started, opened. */
    private static <T extends Activity> Activity next(Activity page, Class<T> type) {
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void cancelledOrderShowsCancelled() {
        act(detail("30000000002"), "取消订单", R.string.app_dialog_confirm);
        assertTrue(AccountScreens.shows(detail("30000000002"), "已取消"));
    }

    @Test
    public void confirmedReceiptFinishesTheOrder() {
        // the user code the app keeps after sign-in: the partner's delivery waits for this buyer's receipt
        ZSGlobleData.getInstance().mSharePref.setString("user", "7010000001");
        Activity list = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 3)).get();
        assertTrue(AccountScreens.waitFor(() -> find(list.getWindow().getDecorView(), "确认收货") != null));
        act(list, "确认收货", R.string.dialog_confirm_has_receipt);
        assertTrue(AccountScreens.shows(detail("30000000003"), "已完成"));
    }

    @Test
    public void deletedOrderLeavesItsPage() {
        Activity page = detail("30000000006");
        act(page, "删除订单", R.string.clear_invalid_product_confirm);
        assertTrue(page.isFinishing());
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
    }

    /** With the delete switch on, an order deleted on 全部订单 leaves its row; the list, topped up from its end, shows each other order once. */
    @Test
    @Config(qualifiers = "h3000dp") // all the buyer's order rows on the screen
    public void orderDeletedFromTheListLeavesEachOtherOrderOnce() {
        // as after the app read the data set's switches (grantSwitch)
        ZSGlobleData.getInstance().mSharePref.setBoolean("deleteOrderSwitch", true);
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 0)).get();
        // the list may load its rows again once shown: the row is taken when it has stood for a second
        View[] shown = new View[1];
        long[] since = new long[1];
        assertTrue(AccountScreens.waitFor(() -> {
            View now = AccountScreens.find(list.getWindow().getDecorView(), "30000000006");
            if (now != shown[0]) {
                shown[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return now != null && System.currentTimeMillis() - since[0] > 1000;
        }));
        View row = shown[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView all = (RecyclerView) row.getParent();
        AccountScreens.tap(find(row, "删除订单"));
        AccountScreens.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.clear_invalid_product_confirm)));
        assertTrue(AccountScreens.waitFor(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()) && !orderNos(all).contains("30000000006")));
        // the list asks for one more row from its end: rows the answer adds show within 2 s
        long asked = System.currentTimeMillis();
        AccountScreens.waitFor(() -> orderNos(all).size() > 4 || System.currentTimeMillis() - asked > 2000);
        assertEquals(java.util.Arrays.asList("30000000001", "30000000002", "30000000003", "30000000004"), orderNos(all));
    }

    /** A row of 我的订单 that showed a virtual-goods order's PC-only notice, bound again to an order whose goods are all in storage: that button has its own word again. */
    @Test
    public void reusedRowsInStorageButtonHasItsOwnWord() {
        Activity list = AccountScreens.open(OrderListActivity.class, new Intent().putExtra("extra_order_state", 0)).get();
        SingleOrderHolder row = new SingleOrderHolder(LayoutInflater.from(list).inflate(R.layout.adapter_order_detail_single_item, null, false));
        java.util.List<OrderListPageItemDto> orders = java.util.Arrays.asList(inStorage("05"), inStorage("01"));
        row.setData(list, 0, orders);
        row.setData(list, 1, orders);
        assertEquals(list.getString(R.string.order_label_confirm_over), ((TextView) row.itemView.findViewById(R.id.orders_confirm_over_tv)).getText().toString());
    }

    /** A one-line order whose goods are all in storage; business field "05" makes it a virtual-goods order. */
    private static OrderListPageItemDto inStorage(String businessField) {
        OrderItemDto line = new Gson().fromJson("{\"businessField1\": \"" + businessField + "\"}", OrderItemDto.class);
        line.setModifyOrderItemDto(new ModifyOrderItemDto());
        ModifyOrderHeaderDto header = new ModifyOrderHeaderDto();
        header.setInStorageVisibleValue(View.VISIBLE);
        OrderListPageItemDto order = new OrderListPageItemDto();
        order.setOrderItemList(java.util.Collections.singletonList(line));
        order.setModifyOrderHeaderDto(header);
        order.initVirtualGoodsOrder();
        return order;
    }

    /** The order numbers of the list's rows, top down. */
    private static java.util.List<String> orderNos(RecyclerView list) {
        java.util.List<String> found = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.orderDetailItem_orderNo);
            if (no != null) {
                found.add(no.getText().toString());
            }
        }
        return found;
    }

    @Test
    public void buyAgainPutsTheLinesInTheCart() {
        Activity page = detail("30000000004");
        AccountScreens.tap(find(page.getWindow().getDecorView(), "再次购买"));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 product(s) added to the cart")));
    }

    @Test
    public void approverGivesAMembersOrderItsPoNumber() {
        // as after the "my" page read the user's roles: this user approves orders
        Constants.HASADUITPOWER = true;
        Activity page = detail("30000000005");
        assertTrue(page.findViewById(R.id.po_no_et).isShown());
        ((EditText) page.findViewById(R.id.po_no_et)).setText("PO778");
        AccountScreens.tap(page.findViewById(R.id.save_tv));
        AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("PO778", ((EditText) detail("30000000005").findViewById(R.id.po_no_et)).getText().toString());
    }

    @Test
    public void buyersOwnOrderWithoutPoNumberHasNoPoRow() {
        // buyer01 (an approver too) on an order of its own without a PO number: no row to type one into
        Constants.HASADUITPOWER = true;
        ZSGlobleData.getInstance().mSharePref.setString("user", "7010000001");
        assertTrue(!detail("30000000003").findViewById(R.id.po_no_et).isShown());
    }

    /** The waiting order's detail shows its approval state; a tap on it opens the approval progress with the approver. */
    @Test
    public void waitingOrderShowsItsApprovalAndOpensItsProgress() {
        Activity page = detail("30000000001");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "审核人：Wang Fang（approver01）")));
        assertTrue(AccountScreens.shows(page, page.getString(R.string.auditing_status)));
        AccountScreens.tap(page.findViewById(R.id.audit_account_tv));
        Activity progress = next(page, AduitScheduleActivity.class);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(progress, "Wang Fang") && AccountScreens.shows(progress, "审核账号：approver01")));
    }

    /** The shipped order's row opens its detail, which names the receiver and the address the order keeps. */
    @Test
    public void shippedOrderDetailShowsItsReceiverAndAddress() {
        Activity list = AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_order_state", 3)).get();
        assertTrue(AccountScreens.waitFor(() -> list.findViewById(R.id.order_adapter_single_product_layout) != null));
        Activity page = AccountScreens.openNext(list.findViewById(R.id.order_adapter_single_product_layout));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "30000000003") && AccountScreens.shows(page, "收货人：Li Ming 138****0001")));
        assertTrue(AccountScreens.shows(page, "Jiangsu Nanjing Xuanwu Xinjiekou Floor 8, 1 Zhongshan Road"));
    }

    @Test
    public void logisticsShowTheShippingSteps() {
        Activity page = detail("30000000003");
        AccountScreens.tap(find(page.getWindow().getDecorView(), "查看物流"));
        Activity trace = next(page, LogisticsDetailActivity.class);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(trace, "Shipped")));
    }

    @Test
    public void eInvoicesOfAnOrderListTheIssuedInvoice() {
        Activity page = detail("30000000004");
        AccountScreens.tap(page.findViewById(R.id.electronic_tax_ly));
        Activity list = next(page, ElecInvoiceActivity.class);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "032001900111") && AccountScreens.shows(list, "A4 copy paper")));
    }

    @Test
    public void searchByOrderNumberFindsTheOrder() {
        Activity page = AccountScreens.open(SearchOrderActivity.class, new Intent()).get();
        // the date panel folds away 200 ms after the page opens, and the page searches all orders
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the user searches once that list is there (a later answer to the first search would replace the found order)
        assertTrue(AccountScreens.waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.swipe_target);
            return list != null && list.getAdapter() != null;
        }));
        ((EditText) page.findViewById(R.id.search_edit)).setText("30000000004");
        AccountScreens.tap(page.findViewById(R.id.search_right_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "A4 copy paper") && AccountScreens.shows(page, "电子发票")));
        assertTrue(!AccountScreens.shows(page, "24 in IPS monitor"));
    }

    /** A listed order that names no goods (yet) shows its status instead of ending the list's answer. */
    @Test
    public void listedOrderWithoutGoodsShowsItsStatus() {
        java.util.List<Object> sent = new java.util.ArrayList<>();
        SearchOrderResponse response = new SearchOrderResponse(new Handler(Looper.getMainLooper(), m -> sent.add(m.obj)), null);
        response.onResponse(new Gson().fromJson("{\"status\":\"success\",\"list\":[{\"orderListPageDTOList\":"
                + "[{\"pageOrderStatus\":\"3\",\"orderItemList\":[]},{\"pageOrderStatus\":\"6\",\"orderItemList\":[]}]}]}", OrderListDto.class));
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<OrderListPageItemDto> orders = ((OrderListDto) sent.get(0)).getPageItemDtos();
        assertEquals("待收货", orders.get(0).getModifyOrderHeaderDto().getModifyOrderStatus());
        assertEquals("已退货", orders.get(1).getModifyOrderHeaderDto().getModifyOrderStatus());
    }
}
