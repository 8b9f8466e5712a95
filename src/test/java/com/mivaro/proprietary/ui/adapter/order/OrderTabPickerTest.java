package com.mivaro.proprietary.ui.adapter.order;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tab picker of the order lists (CenterOrderListActivity, OrderListActivity): names, current tab, tapped tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderTabPickerTest {

    @Test
    public void sevenTabsMarkTheCurrentOneAndReportTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        OrderTabAdapter adapter = new OrderTabAdapter();
        adapter.setTabStr(app.getResources().getStringArray(R.array.tab_seven_name_str));
        adapter.setTabPosition(2);
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new OrderTabAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                tapped.add(pos);
            }
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(7, list.getChildCount());
        TextView pay = list.getChildAt(2).findViewById(R.id.tab_tv);
        assertEquals("待支付", pay.getText().toString());
        assertTrue(pay.isSelected());
        TextView takenBuy = list.getChildAt(6).findViewById(R.id.tab_tv);
        assertEquals("代购订单", takenBuy.getText().toString());
        assertFalse(takenBuy.isSelected());
        AccountScreens.tap(takenBuy);
        assertEquals(6, (int) tapped.get(0));
    }
}
