package com.mivaro.proprietary.ui.more.review;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** The review screen opens on its account picker; the chosen member's orders are listed under the member's name, no other member's group shows. */
    @Test
    public void chosenMembersOrdersAreListed() {
        OrderReviewActivity review = AccountScreens.open(OrderReviewActivity.class, new Intent()).get();
        View[] name = new View[1];
        assertTrue(AccountScreens.waitFor(() -> (name[0] = AccountScreens.find(review.getWindow().getDecorView(), "Wang Fang")) != null));
        View row = name[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AccountScreens.tap(row);
        AccountScreens.tap(review.findViewById(R.id.btn_confirm));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(review, review.getString(R.string.order_purchase, "Wang Fang"))));
        assertFalse(AccountScreens.shows(review, review.getString(R.string.order_purchase, "Li Ming")));
    }
}
