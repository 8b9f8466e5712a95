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
    static boolean shows(Activity activity, String text) throws InterruptedException {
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
}
