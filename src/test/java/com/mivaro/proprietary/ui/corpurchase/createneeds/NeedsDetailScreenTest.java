package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.NeedsDetailActivity;
import com.mivaro.proprietary.ui.corpurchase.order.CorPurchaseCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeedsDetailScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/corpurchaseDetail with the plan's assistNo, as the list passes it: the plan from the backend. */
    @Test
    public void detailShowsThePlan() {
        NeedsDetailActivity detail = AccountScreens.open(NeedsDetailActivity.class, new Intent().putExtra("assistNo", "GP20240501")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "Mid-year staff gifts")));
        assertTrue(AccountScreens.shows(detail, "Each member picks one kettle or monitor"));
        // the plan collects: its state reads apart from its band, its counters are named, "to order" opens the plan's cart
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(detail, "待提报人数")));
        TextView state = detail.findViewById(R.id.needsDetail_statusTv);
        assertEquals("征集中", state.getText().toString());
        assertTrue(ColorUtils.calculateContrast(state.getCurrentTextColor(), ((GradientDrawable) state.getBackground()).getColor().getDefaultColor()) >= 3);
        Activity cart = AccountScreens.openNext(AccountScreens.find(detail.getWindow().getDecorView(), "去下单"));
        assertEquals("0", ((CorPurchaseCartActivity) cart).getIntent().getStringExtra("orderStatus"));
    }
}
