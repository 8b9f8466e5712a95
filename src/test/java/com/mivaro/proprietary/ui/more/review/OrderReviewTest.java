package com.mivaro.proprietary.ui.more.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.OrderExamineBean;
import com.mivaro.proprietary.response.more.OrderExamineResponse;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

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

    /** An order on its way whose reply lists no goods is still listed, as on its way. */
    @Test
    public void anOrderWithoutGoodsIsListed() {
        List<Message> got = new ArrayList<>();
        new OrderExamineResponse(new Handler(Looper.getMainLooper(), m -> got.add(Message.obtain(m))), null).onResponse(new Gson().fromJson(
                "{\"status\":\"success\",\"list\":[{\"orderListPageDTOList\":[{\"pageOrderStatus\":\"3\",\"orderItemList\":[]}]}]}", OrderExamineBean.class));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24592, got.get(0).what);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_status_daishouhuo),
                ((OrderExamineBean) got.get(0).obj).getList().get(0).getOrderListPageDTOList().get(0).getModifyOrderHeaderDto().getModifyOrderStatus());
    }
}
