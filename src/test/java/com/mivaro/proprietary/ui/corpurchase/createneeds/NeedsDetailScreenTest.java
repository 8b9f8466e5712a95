package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.NeedsDetailActivity;
import com.mivaro.proprietary.ui.corpurchase.order.CorPurchaseCartActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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

    /** 修改 of the end date of a plan that starts today: today picked in the calendar is its end, kept by the backend. */
    @Test
    public void endDateChangedFromTheDetail() throws Exception {
        String assistNo = AccountScreens.send(SuningUrl.getInstance().needsCreateUrl, new HashMap<>()).getString("assistNo");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, String> plan = new HashMap<>();
        plan.put("assistNo", assistNo);
        plan.put("activityTitle", "Office chairs");
        plan.put("startTime", today);
        plan.put("endTime", "2099-12-31");
        AccountScreens.send(SuningUrl.getInstance().saveNeedsUrl, plan);
        NeedsDetailActivity detail = AccountScreens.open(NeedsDetailActivity.class, new Intent().putExtra("assistNo", assistNo)).get();
        TextView end = detail.findViewById(R.id.needsDetail_endDateTv);
        assertTrue(AccountScreens.waitFor(() -> "2099.12.31".equals(end.getText().toString())));

        AccountScreens.tap(detail.findViewById(R.id.needsDetail_endDateModifyTv));
        assertTrue(AccountScreens.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("dialogFragmentFragment") != null));
        DialogFragment calendar = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialogFragmentFragment");
        View root = calendar.getDialog().getWindow().getDecorView();
        View day = AccountScreens.find(root, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        while (!day.hasOnClickListeners()) {
            day = (View) day.getParent();
        }
        AccountScreens.tap(day);
        AccountScreens.tap(AccountScreens.find(root, "确定"));
        String shown = today.replace('-', '.');
        assertTrue(AccountScreens.waitFor(() -> shown.equals(AccountScreens.send(SuningUrl.getInstance().needsDetailUrl,
                Collections.singletonMap("assistNo", assistNo)).optJSONObject("assistBuyActivityDTO").optString("endTime"))));
        assertEquals(shown, end.getText().toString());
    }
}
