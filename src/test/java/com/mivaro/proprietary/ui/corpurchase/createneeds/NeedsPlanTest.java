package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.mivaro.proprietary.ui.corpurchase.createneeds.create.CreatenNeedsActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.NeedsDetailActivity;
import com.mivaro.proprietary.wxapi.WXEntryActivity_Corpuchase;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A group-purchase plan from its detail page: changed, and shared as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class NeedsPlanTest {

    private NeedsDetailActivity mDetail;

    @Before
    public void setUp() {
        AccountScreens.start();
        mDetail = AccountScreens.open(NeedsDetailActivity.class, new Intent().putExtra("assistNo", "GP20240501")).get();
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.shows(mDetail, "Mid-year staff gifts")));
    }

    @Test
    public void editedSubmitTimesAreKept() throws Exception {
        Activity edit = AccountScreens.openNext(mDetail.findViewById(R.id.needsDetail_editBtn));
        assertTrue(edit instanceof CreatenNeedsActivity);
        EditText times = edit.findViewById(R.id.edit_submittime);
        assertEquals("2", times.getText().toString());
        times.setText("3");
        AccountScreens.tap(edit.findViewById(R.id.createNeeds_submitBtn));
        assertTrue(AccountScreens.waitFor(edit::isFinishing));
        assertEquals("需求修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", AccountScreens.send(SuningUrl.getInstance().needsDetailUrl, Collections.singletonMap("assistNo", "GP20240501"))
                .getJSONObject("assistBuyActivityDTO").getString("submitMaxTimes"));
    }

    @Test
    public void planIsSharedAsTheMembersPageCode() {
        AccountScreens.tap(mDetail.findViewById(R.id.needsDetail_qrImage));
        Intent[] share = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(WXEntryActivity_Corpuchase.class.getName(), share[0].getComponent().getClassName());
        assertEquals("Mid-year staff gifts", share[0].getStringExtra("title"));
        NeedsQrcodeDto code = share[0].getParcelableExtra("qrcodeDto");
        assertTrue(code.getQrCode().endsWith("assistNo=GP20240501"));
        // the share page loads the picture of the code it was handed (Fresco's request, as its controller names it), beside its share words
        Activity page = org.robolectric.Robolectric.buildActivity(WXEntryActivity_Corpuchase.class, share[0]).setup().get();
        com.facebook.drawee.view.SimpleDraweeView qr = page.findViewById(R.id.needQrShare_qrImage);
        assertTrue(String.valueOf(qr.getController()).contains("uri=" + code.getQrCode() + ","));
        assertTrue(AccountScreens.shows(page, page.getString(R.string.needs_qr_share_wx)));
        assertTrue(AccountScreens.shows(page, page.getString(R.string.needs_qr_save)));
    }
}
