package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderCentreTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        // as after the privacy consent: the app sets up its network service
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    /** Polls the main looper until the screen shows the text (10 s at most). */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (find(activity.getWindow().getDecorView(), text)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    static boolean find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void oldOrderListShowsTheBuyersOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CenterOrderListActivity.class).putExtra("extra_order_state", 0);
        Activity list = Robolectric.buildActivity(CenterOrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "Business laptop 14 in"));
        assertTrue(shows(list, "审核中"));
    }

    @Test
    public void newOrderListShowsTheBuyersOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("extra_order_state", 0);
        Activity list = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        assertTrue(shows(list, "Business laptop 14 in"));
    }

    @Test
    public void buyerDetailShowsTheOrdersProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailBuyActivity.class).putExtra("extra_order_no", "30000000002");
        Activity detail = Robolectric.buildActivity(OrderDetailBuyActivity.class, intent).setup().get();
        assertTrue(shows(detail, "30000000002"));
    }

    @Test
    public void agreedOrderShowsAgreedOnTheNextRead() throws Exception {
        Intent agree = new Intent(RuntimeEnvironment.getApplication(), ReviewRemarkActivity.class).putExtra("orderNo", "30000000001")
                .putExtra("subOrderNo", "7010000001");
        Activity remark = Robolectric.buildActivity(ReviewRemarkActivity.class, agree).setup().get();
        ((android.widget.EditText) remark.findViewById(R.id.reject_reason_edit)).setText("ok");
        com.mivaro.proprietary.AccountScreens.tap(remark.findViewById(R.id.reject_reason_submit_btn));
        for (int i = 0; i < 100 && !remark.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailAuditActivity.class).putExtra("extra_order_no", "30000000001")
                .putExtra("pageType", "1").putExtra("extra_order_abandoned", "0").putExtra("extra_order_next_audit_status", "0");
        Activity detail = Robolectric.buildActivity(OrderDetailAuditActivity.class, intent).setup().get();
        // agreed: the order now waits for payment
        assertTrue(shows(detail, "待支付"));
    }
}
