package com.mivaro.proprietary.ui.adapter.report;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.report.TopTenConvertBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The ranking lists of the purchase report (PurchaseReportActivity): grouped rows, amount or order figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderReportTopTenTest {

    private static TopTenConvertBean row(int itemType, int topType, int selectType) {
        TopTenConvertBean bean = new TopTenConvertBean(itemType, topType);
        bean.setSelectType(selectType);
        bean.setName("南京");
        bean.setMoney("1200.00");
        bean.setMoneyRadio("60%");
        bean.setOrderName("南京");
        bean.setOrder("8");
        bean.setOrderRadio("40%");
        return bean;
    }

    @Test
    public void rowsGoByListThenTitleBeforeContentAndShowTheChosenFigure() {
        Application app = RuntimeEnvironment.getApplication();
        TopTenListAdapter adapter = new TopTenListAdapter(app);
        adapter.addList(Arrays.asList(row(3, 2, 1), row(3, 1, 0), row(2, 2, 0), row(2, 1, 0)));
        assertEquals(TopTenListAdapter.TYPE_TITLE, adapter.getItemViewType(0));
        assertEquals(TopTenListAdapter.TYPE_CONTENT, adapter.getItemViewType(1));
        assertEquals(TopTenListAdapter.TYPE_TITLE, adapter.getItemViewType(2));
        assertEquals(TopTenListAdapter.TYPE_CONTENT, adapter.getItemViewType(3));

        AbstractRecycleViewHolder amount = adapter.onCreateViewHolder(new FrameLayout(app), TopTenListAdapter.TYPE_CONTENT);
        adapter.onBindViewHolder(amount, 1);
        assertEquals("1200.00", ((TextView) amount.itemView.findViewById(R.id.tv_number)).getText().toString());
        AbstractRecycleViewHolder orders = adapter.onCreateViewHolder(new FrameLayout(app), TopTenListAdapter.TYPE_CONTENT);
        adapter.onBindViewHolder(orders, 3);
        assertEquals("8", ((TextView) orders.itemView.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("40%", ((TextView) orders.itemView.findViewById(R.id.tv_percent)).getText().toString());
    }
}
