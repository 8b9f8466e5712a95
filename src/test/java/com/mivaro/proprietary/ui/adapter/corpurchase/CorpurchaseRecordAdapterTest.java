package com.mivaro.proprietary.ui.adapter.corpurchase;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsRecordItemDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Group-purchase order records: one row per batch, an email button per row, and the end-of-list footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CorpurchaseRecordAdapterTest {

    @Test
    public void recordRowsThenFooterAndEmailAsksForTheRow() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        NeedsRecordItemDto record = new NeedsRecordItemDto();
        record.setBillBatchNo("PC001");
        record.setTotalCount("5");
        record.setSuccessCount("4");
        record.setTotalOrderAmountDisplay("¥1234567.00");
        List<NeedsRecordItemDto> records = new ArrayList<>();
        records.add(record);
        List<Integer> emailed = new ArrayList<>();
        CorpurchaseRecordAdapter adapter = new CorpurchaseRecordAdapter(records, host);
        adapter.setOnclickListener(emailed::add);
        adapter.setFootHasMore(false);

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        assertEquals(2, adapter.getItemCount());
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("批次号 PC001", ((TextView) row.findViewById(R.id.recordCorpurchaseItem_batchNo)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.recordCorpurchaseItem_totalOrderCnt)).getText().toString());
        TextView amount = row.findViewById(R.id.recordCorpurchaseItem_moneyTv);
        assertEquals("¥1234567.00", amount.getText().toString());
        // Amounts longer than 9 characters get the smaller text.
        assertEquals(14f * host.getResources().getDisplayMetrics().density, amount.getTextSize(), 0.01f);
        AccountScreens.tap(row.findViewById(R.id.corpurchaseRecordItem_exportEmail));
        assertEquals(Integer.valueOf(0), emailed.get(0));
        android.view.View footer = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("没有更多了", ((TextView) footer.findViewById(R.id.footer_tv)).getText().toString());
    }
}
