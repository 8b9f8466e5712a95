package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Approving orders: reject with a reason, batch approval and rejection, searching the orders to approve. */
@RunWith(RobolectricTestRunner.class)
public class OrderAuditTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /**
     * Types the remark on the agree or reject screen and submits it; returns the screen. Once done, the app offers
     * a user without a reviewer phone of its own to bind one: declined here.
     */
    private static Activity review(Class<? extends Activity> screen, String orderNos, String remark) {
        return remark(AccountScreens.open(screen, new Intent().putExtra("orderNo", orderNos).putExtra("subOrderNo", "")
                .putExtra("batch", orderNos.contains(","))).get(), remark);
    }

    private static Activity remark(Activity page, String remark) {
        ((EditText) page.findViewById(R.id.reject_reason_edit)).setText(remark);
        AccountScreens.tap(page.findViewById(R.id.reject_reason_submit_btn));
        android.view.View[] bind = new android.view.View[1];
        AccountScreens.waitFor(() -> page.isFinishing() || ShadowDialog.getLatestDialog() != null
                && (bind[0] = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_txt)) != null);
        if (bind[0] != null) {
            AccountScreens.tap(bind[0]);
        }
        return page;
    }

    /** The audit-order search: type 1 by order number, 0 by the buyer's account. */
    private static Activity search(int type, String words) {
        Activity page = AccountScreens.open(SearchAuditOrderActivity.class, new Intent().putExtra("searchOrderType", type).putExtra("tabType", "0")).get();
        ((EditText) page.findViewById(R.id.search_edit)).setText(words);
        AccountScreens.tap(page.findViewById(R.id.search_right_tv));
        return page;
    }

    /** 订单审核 signed in as admin01, on its waiting tab, as the app's audit entries open it. */
    private static Activity approvalList() {
        PayOrderDetailTest.signInTheMainAccount();
        // as after the main page read admin01's roles: admin01 approves orders
        Constants.HASADUITPOWER = true;
        return AccountScreens.open(CenterOrderListActivity.class, new Intent().putExtra("extra_from_page", "aduit").putExtra("extra_order_state", 1)).get();
    }

    /** 订单审核 (admin01): the waiting orders show their tick box; 全部审核 agrees the one ticked, the other waiting orders stay waiting. */
    @Test
    public void approvalListAgreesTheTickedOrderOnly() {
        Activity list = approvalList();
        View[] box = new View[2];
        assertTrue(AccountScreens.waitFor(() -> (box[0] = boxOf(list, "Business laptop 14 in, 16 GB, 512 GB SSD")) != null && box[0].isShown()));
        // the user swipes down to the last waiting order, the one of three lines, and ticks it
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.center_order_pay_list)).scrollBy(0, 5000);
        assertTrue(AccountScreens.waitFor(() -> (box[1] = list.findViewById(R.id.order_adapter_more_shop_stateImg)) != null && box[1].isShown()));
        AccountScreens.tap(box[1]);
        assertEquals("全部审核（1）", ((android.widget.TextView) list.findViewById(R.id.order_pay_btn)).getText().toString());
        AccountScreens.tap(list.findViewById(R.id.order_pay_btn));
        Activity agree = AccountScreens.openNext(AccountScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意审核"));
        assertEquals("30000000201", agree.getIntent().getStringExtra("orderNo"));
        remark(agree, "fine");
        String waiting = AccountScreens.send(SuningUrl.getInstance().mPersonalQueryReviewOrderListUrl, Collections.singletonMap("orderStatus", "1")).toString();
        assertFalse(waiting.contains("\"orderNo\":\"30000000201\""));
        assertTrue(waiting.contains("\"orderNo\":\"30000000001\"") && waiting.contains("\"orderNo\":\"30000000005\""));
    }

    /** admin01 agrees Wang Fang's order on 订单审核: its detail and approval progress name admin01, the remark and the day. */
    @Test
    public void agreedOrderNamesItsApproverAndDay() {
        Activity list = approvalList();
        View[] box = new View[1];
        assertTrue(AccountScreens.waitFor(() -> boxOf(list, "Business laptop 14 in, 16 GB, 512 GB SSD") != null));
        // the user swipes down one order to Wang Fang's and ticks it
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.center_order_pay_list)).scrollBy(0, 500);
        assertTrue(AccountScreens.waitFor(() -> (box[0] = boxOf(list, "Stapler with 1000 staples")) != null && box[0].isShown()));
        AccountScreens.tap(box[0]);
        AccountScreens.tap(list.findViewById(R.id.order_pay_btn));
        remark(AccountScreens.openNext(AccountScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意审核")), "Within budget");
        Activity page = AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", "30000000005").putExtra("pageType", "1")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(page, "审核人：Zhao Lei（admin01）")));
        Activity progress = AccountScreens.openNext(page.findViewById(R.id.audit_account_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(progress, "审核账号：admin01") && AccountScreens.shows(progress, "Within budget")));
        assertTrue(AccountScreens.shows(progress, "Zhao Lei") && AccountScreens.shows(progress, "已通过")
                && AccountScreens.shows(progress, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    /**
     * admin01 turns down one line of the three-line order (驳回商品): the order stays waiting and its detail names who turned
     * the line down and why; turning down the other two lines rejects the order, naming Zhao Lei (admin01) and the day.
     */
    @Test
    public void turningDownEveryLineRejectsTheOrder() {
        Activity list = approvalList();
        rejectLines(list, "Not needed now", "A4 copy paper 80 g, 5 reams");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(list, "采购人：Chen Jing")));
        Activity page = AccountScreens.openNext(list.findViewById(R.id.order_adapter_more_product_layout));
        View[] line = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (line[0] = AccountScreens.find(page.getWindow().getDecorView(), "已驳回")) != null));
        AccountScreens.tap(line[0]);
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && AccountScreens.shows(shown(), "Not needed now")));
        // each value shows on its row beside its caption
        for (String[] row : new String[][] {{"审核人：", "Zhao Lei"}, {"审核账号：", "admin01"}, {"驳回原因：", "Not needed now"}}) {
            View value = AccountScreens.find(shown(), row[1]);
            assertTrue(value != null && AccountScreens.shows((View) value.getParent(), row[0]));
        }
        assertTrue(AccountScreens.shows((View) shown().findViewById(R.id.aduit_time_tv).getParent(), "驳回时间："));
        rejectLines(list, "Over the budget", "Gel pen 0.5 mm black, box of 12", "Stapler with 1000 staples");
        assertTrue(AccountScreens.waitFor(() -> !AccountScreens.shows(list, "采购人：Chen Jing")));
        Activity rejected = AccountScreens.open(OrderDetailBuyActivity.class, new Intent().putExtra("extra_order_no", "30000000201").putExtra("pageType", "1")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(rejected, "审核人：Zhao Lei（admin01）")));
        Activity progress = AccountScreens.openNext(rejected.findViewById(R.id.audit_account_tv));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(progress, "Over the budget")
                && AccountScreens.shows(progress, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))));
    }

    /** On 订单审核: 驳回 on the three-line order, 驳回商品, ticks the lines, 驳回 with the reason. */
    private static void rejectLines(Activity list, String reason, String... lines) {
        View[] reject = new View[1];
        // the user swipes the list up (once its rows came) until the order's 驳回 shows
        assertTrue(AccountScreens.waitFor(() -> {
            ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.center_order_pay_list)).scrollBy(0, 5000);
            return (reject[0] = list.findViewById(R.id.orders_adapter_more_reject_txt)) != null && reject[0].isShown();
        }));
        AccountScreens.tap(reject[0]);
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && AccountScreens.shows(shown(), "驳回商品")));
        AccountScreens.tap(AccountScreens.find(shown(), "驳回商品"));
        View[] rows = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (rows[0] = ShadowDialog.getLatestDialog().findViewById(R.id.product_recyclerview)) != null));
        for (String name : lines) {
            // the user swipes the lines up until the line shows
            assertTrue(AccountScreens.waitFor(() -> {
                rows[0].scrollBy(0, AccountScreens.find(rows[0], name) == null ? 50 : 0);
                return AccountScreens.find(rows[0], name) != null;
            }));
            AccountScreens.tap((View) AccountScreens.find(rows[0], name).getParent());
        }
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reject_product_tv));
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.reject_reason_et) != null));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.reject_reason_et)).setText(reason);
        AccountScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv));
    }

    /** The dialog on top. */
    private static View shown() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The tick box of the order row that shows the text. */
    private static View boxOf(Activity list, String text) {
        View row = AccountScreens.find(list.getWindow().getDecorView(), text);
        while (row != null && row.findViewById(R.id.order_adapter_shop_stateImg) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : row.findViewById(R.id.order_adapter_shop_stateImg);
    }

    @org.junit.After
    public void signOut() {
        new PayOrderDetailTest().signOut();
    }

    @Test
    public void rejectedOrderShowsTheReasonWhenSearched() {
        assertTrue(review(RejectReasonActivity.class, "30000000001", "Over the budget").isFinishing());
        Activity found = search(1, "30000000001");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "Over the budget")));
        assertTrue(AccountScreens.shows(found, found.getString(R.string.order_audit_not_through)));
    }

    @Test
    public void rejectWithoutAReasonIsRefused() {
        Activity page = review(RejectReasonActivity.class, "30000000001", "   ");
        assertFalse(page.isFinishing());
        assertEquals(page.getString(R.string.reject_reason_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reasonWithASpecialCharacterIsRefusedSayingSo() {
        Activity page = AccountScreens.open(RejectReasonActivity.class, new Intent().putExtra("orderNo", "30000000001").putExtra("subOrderNo", "")).get();
        ((EditText) page.findViewById(R.id.reject_reason_edit)).setText("Budget: over");
        AccountScreens.tap(page.findViewById(R.id.reject_reason_submit_btn));
        assertFalse(page.isFinishing());
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "驳回原因不能包含特殊字符"));
    }

    @Test
    public void batchAgreeApprovesEveryChosenOrder() {
        assertTrue(review(ReviewRemarkActivity.class, "30000000001,30000000005", "fine").isFinishing());
        Activity found = search(0, "approver01");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "Stapler")));
        assertTrue(AccountScreens.shows(found, found.getString(R.string.dialog_agree_aduit)));
        Activity mine = search(1, "30000000001");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(mine, mine.getString(R.string.dialog_agree_aduit))));
    }

    @Test
    public void batchRejectRejectsEveryChosenOrderWithTheReason() {
        assertTrue(review(RejectReasonActivity.class, "30000000001,30000000005", "Not this quarter").isFinishing());
        Activity found = search(0, "approver01");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "Not this quarter")));
        assertTrue(AccountScreens.shows(found, found.getString(R.string.order_audit_not_through)));
    }

    @Test
    public void searchByAccountListsOnlyThatBuyersOrders() {
        Activity found = search(0, "approver01");
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(found, "Stapler")));
        assertFalse(AccountScreens.shows(found, "Business laptop"));
    }

    @Test
    public void orderNumberSearchNeedsTenDigitsAtLeast() {
        search(1, "3000");
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.search_num_tip), ShadowToast.getTextOfLatestToast());
    }
}
