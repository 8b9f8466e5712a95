package com.mivaro.proprietary.ui.centerorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderAuditDateTest {

    /** The audit order list's search by time: the date sheet opens with its ranges; a range chosen is sent back. */
    @Test
    public void auditListSearchByTimeReturnsTheChosenRange() {
        AccountScreens.start();
        Activity list = AccountScreens.open(CenterOrderListActivity.class,
                new Intent().putExtra("extra_from_page", "aduit").putExtra("expireTime", 0).putExtra("extra_order_state", 0)).get();
        AccountScreens.tap(list.findViewById(R.id.head_sec_btn));
        View byTime = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.searchOrderPopup_receiverLayout);
        assertTrue(AccountScreens.shows(byTime, "按时间搜索"));
        Activity sheet = AccountScreens.openNext(byTime);
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(sheet.getWindow().getDecorView(), "近一个月") != null));
        AccountScreens.tap(AccountScreens.find(sheet.getWindow().getDecorView(), "近一个月"));
        AccountScreens.tap(sheet.findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertNotNull(shadowOf(sheet).getResultIntent().getStringExtra("beginTime"));
        assertNotNull(shadowOf(sheet).getResultIntent().getStringExtra("endTime"));
    }
}
