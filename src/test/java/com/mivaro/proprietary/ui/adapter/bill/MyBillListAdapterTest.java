package com.mivaro.proprietary.ui.adapter.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.BillBaseListBean;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** My bill: the summary header, then one row per bill with its number, due date and period; details hand the bill on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyBillListAdapterTest {

    private static RecyclerView.ViewHolder row(AppCompatActivity host, MyBillListAdapter adapter, int position) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void billRowShowsNumberDatesAndOpensDetails() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        BillBaseListBean.DataBean header = new BillBaseListBean.DataBean();
        header.setHeader(true);
        BillBaseListBean.DataBean bill = new BillBaseListBean.DataBean();
        bill.setBillNo("ZD2026001");
        bill.setBillPrice("1200");
        bill.setBillPayDate("2026-12-31 00:00:00");
        bill.setBillStartDate("2026-11-01 00:00:00");
        bill.setBillEndDate("2026-11-30 23:59:59");
        List<BillBaseListBean.DataBean> bills = new ArrayList<>();
        bills.add(header);
        bills.add(bill);
        List<BillBaseListBean.DataBean> opened = new ArrayList<>();
        MyBillListAdapter adapter = new MyBillListAdapter(host, bills);
        adapter.setBillItemListener((view, bean) -> opened.add(bean));

        RecyclerView.ViewHolder row = row(host, adapter, 1);
        assertEquals("ZD2026001", ((TextView) row.itemView.findViewById(R.id.bill_code_tv)).getText().toString());
        assertEquals("2026-12-31", ((TextView) row.itemView.findViewById(R.id.repayment_date_tv)).getText().toString());
        assertEquals("账单周期：2026-11-01至2026-11-30",
                ((TextView) row.itemView.findViewById(R.id.bill_time_tv)).getText().toString());
        AccountScreens.tap(row.itemView.findViewById(R.id.bill_details_btn));
        assertSame(bill, opened.get(0));
    }

    /** The bill service sends plain dates ("2026-12-10"): they show as they are. */
    @Test
    public void plainDatesShowAsSent() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        BillBaseListBean.DataBean bill = new BillBaseListBean.DataBean();
        bill.setBillPayDate("2026-12-10");
        bill.setBillStartDate("2026-11-01");
        bill.setBillEndDate("2026-11-30");
        RecyclerView.ViewHolder row = row(host, new MyBillListAdapter(host, java.util.Collections.singletonList(bill)), 0);
        assertEquals("2026-12-10", ((TextView) row.itemView.findViewById(R.id.repayment_date_tv)).getText().toString());
        assertEquals("账单周期：2026-11-01至2026-11-30",
                ((TextView) row.itemView.findViewById(R.id.bill_time_tv)).getText().toString());
    }
}
