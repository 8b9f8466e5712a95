package com.mivaro.proprietary.ui.evaluatewait.evaluateproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.orderdetail.OrderItemDto;
import com.mivaro.proprietary.common.model.orderdetail.OrderListPageItemDto;
import com.mivaro.proprietary.ui.orderlist.view.SearchOrderActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Evaluating the products of a finished order, reached from the order's row in the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluateTest {

    /** Lays the page out as a phone screen would (the row's buttons are made when it binds). */
    private static void layOut(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Searches the finished order 30000000004 on the order list and opens "评价" from its row's "more" popup. */
    private static Activity openEvaluation() {
        AccountScreens.start();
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
        // the row learns late (with its e-invoices) that the order waits for evaluation: "评价" joins the "more" popup
        assertTrue(AccountScreens.waitFor(() -> {
            layOut(page);
            return AccountScreens.shows(page, "电子发票") && page.findViewById(R.id.more_btn_iv).isShown();
        }));
        AccountScreens.tap(page.findViewById(R.id.more_btn_iv));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return AccountScreens.openNext(AccountScreens.find(popup, "评价"));
    }

    @Test
    public void finishedOrderRowOpensTheEvaluationOfItsLine() {
        Activity evaluate = openEvaluation();
        assertEquals(EvaluateProductActivity.class, evaluate.getClass());
        // the stand-in names the order's line that still waits for its evaluation
        assertTrue(AccountScreens.waitFor(() -> {
            layOut(evaluate);
            return AccountScreens.shows(evaluate, "A4 copy paper") && evaluate.findViewById(R.id.wait_rcylv).isShown();
        }));
        // the line's button says what it does
        AccountScreens.tap(AccountScreens.find(evaluate.findViewById(R.id.wait_rcylv), "评价"));
        Intent form = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getStringExtra("background").contains("-30000000004-"));
    }

    /** On a device the order reaches the evaluation page through a parcel: its line keeps its receipt flags and the values the list showed. */
    @Test
    public void theOrderHandedToTheEvaluationKeepsItsLine() {
        Intent sent = openEvaluation().getIntent();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent handed = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        OrderItemDto line = ((OrderListPageItemDto) sent.getParcelableExtra("evaluate_wait")).getOrderItemList().get(0);
        OrderItemDto copy = ((OrderListPageItemDto) handed.getParcelableExtra("evaluate_wait")).getOrderItemList().get(0);
        assertEquals(line.getReceiveSignFlag(), copy.getReceiveSignFlag());
        assertEquals(line.getReceivingIntervalFlag(), copy.getReceivingIntervalFlag());
        assertNotNull(copy.getModifyOrderItemDto());
        assertEquals(line.getModifyOrderItemDto().getModifyUnitPrice(), copy.getModifyOrderItemDto().getModifyUnitPrice());
        assertEquals(line.getModifyOrderItemDto().getModifyImageUrl(), copy.getModifyOrderItemDto().getModifyImageUrl());
    }
}
