package com.mivaro.proprietary.ui.corpurchase.ordersuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CorpurchaseRecordScreenTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    /** /activity/recordList: a batch ordered from the plan cart today (the kettle is out of stock: 1 of 2 orders), e-mailed on request. */
    @Test
    public void orderedBatchIsListedAndMailed() {
        Map<String, String> chosen = new HashMap<>();
        chosen.put("assistNo", "GP20240501");
        chosen.put("itemIds", "SB1001-1,SB1002-1");
        String batchNo = AccountScreens.send(SuningUrl.getInstance().assistGoToBuyUrl, chosen).optString("batchNo");
        Map<String, String> order = new HashMap<>();
        order.put("batchNo", batchNo);
        assertTrue(AccountScreens.send(SuningUrl.getInstance().batchSubmitOrder, order).optBoolean("success"));

        CorpurchaseRecordActivity records = AccountScreens.open(CorpurchaseRecordActivity.class, null).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(records, batchNo)));
        assertEquals("2", ((TextView) records.findViewById(R.id.recordCorpurchaseItem_totalOrderCnt)).getText().toString());
        assertEquals("1", ((TextView) records.findViewById(R.id.recordCorpurchaseItem_successOrderCnt)).getText().toString());
        assertEquals("899.00", ((TextView) records.findViewById(R.id.recordCorpurchaseItem_moneyTv)).getText().toString());

        AccountScreens.tap(records.findViewById(R.id.corpurchaseRecordItem_exportEmail));
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.e_mail_edit)).setText("li.ming");
        AccountScreens.tap(mail.findViewById(R.id.dialog_confim_button));
        assertEquals("请输入正确的邮箱", ((TextView) mail.findViewById(R.id.tip_tv)).getText().toString());
        ((EditText) mail.findViewById(R.id.e_mail_edit)).setText("li.ming@acme.example");
        AccountScreens.tap(mail.findViewById(R.id.dialog_confim_button));
        assertTrue(AccountScreens.waitFor(() -> "邮件发送成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
