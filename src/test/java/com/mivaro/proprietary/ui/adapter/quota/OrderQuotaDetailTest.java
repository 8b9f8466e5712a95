package com.mivaro.proprietary.ui.adapter.quota;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.quota.QuotaDetailItemDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A row of the quota change list (QuotaDetailActivity): amounts in the money format, blanks left empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderQuotaDetailTest {

    @Test
    public void rowShowsAmountsAsMoneyAndLeavesMissingOnesEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        QuotaDetailItemDto item = new QuotaDetailItemDto();
        item.setAfterAmount("5000.00");
        item.setIncreaseAmount("");
        item.setOptDate("2026-12-01");
        item.setOptNo("buyer01");
        QuotaDetailAdapter adapter = new QuotaDetailAdapter(app, Collections.singletonList(item));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("¥5000.00", text(holder, R.id.item_after_increase_quota_tv));
        assertEquals("", text(holder, R.id.item_increase_quota_tv));
        assertEquals("2026-12-01", text(holder, R.id.item_increase_date_tv));
        assertEquals("buyer01", text(holder, R.id.item_operator_tv));
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
