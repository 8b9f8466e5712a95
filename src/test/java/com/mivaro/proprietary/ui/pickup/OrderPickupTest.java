package com.mivaro.proprietary.ui.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.AppTestSupport;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.pickup.PickupItemDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.centerorder.OrderCentreTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderPickupTest {

    @Before
    public void setUp() {
        AppTestSupport.startProviders();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initBaseThird();
    }

    @Test
    public void pickupFormShowsTheLinesOfTheOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitPickupInfoActivity.class).putExtra("gcOrderNo", "30000000003");
        Activity screen = Robolectric.buildActivity(SubmitPickupInfoActivity.class, intent).setup().get();
        assertTrue(OrderCentreTest.shows(screen, "24 in IPS monitor"));
    }

    /** A day and slot picked in a line's pickup-time dialog are the time the form sends for that line. */
    @Test
    @SuppressWarnings("unchecked")
    public void pickedPickupDayAndSlotAreSentForTheLine() throws Exception {
        Activity form = AccountScreens.open(SubmitPickupInfoActivity.class, new Intent().putExtra("gcOrderNo", "30000000003")).get();
        assertTrue(AccountScreens.waitFor(() -> form.findViewById(R.id.pickupProductItem_selectTimeLayout) != null));
        AccountScreens.tap(form.findViewById(R.id.pickupProductItem_selectTimeLayout));
        View dates = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View[] pick = new View[1];
        // the day after the earliest one (2099-12-31), in the afternoon
        assertTrue(AccountScreens.waitFor(() -> (pick[0] = AccountScreens.find(dates, DateUtils.getCurrentDate("2100-01-01", true))) != null));
        AccountScreens.tap(pick[0]);
        assertTrue(AccountScreens.waitFor(() -> (pick[0] = AccountScreens.find(dates, "14:00-18:00")) != null));
        AccountScreens.tap(pick[0]);
        AccountScreens.tap(dates.findViewById(R.id.dialog_confirm));
        assertTrue(OrderCentreTest.shows(form, DateUtils.getCurrentDate("2100-01-01", true) + " 14:00-18:00"));
        java.lang.reflect.Field lines = SubmitPickupInfoActivity.class.getDeclaredField("pickupItemDtoList");
        lines.setAccessible(true);
        assertEquals("2100-01-01-3", ((List<PickupItemDto>) lines.get(form)).get(0).getItemShipDto().getSelectTime());
    }

    /** The pickup form of the order waiting for delivery, filled in and submitted. */
    private static Activity submit(String id) throws Exception {
        Activity form = AccountScreens.open(SubmitPickupInfoActivity.class, new Intent().putExtra("gcOrderNo", "30000000003")).get();
        assertTrue(OrderCentreTest.shows(form, "24 in IPS monitor"));
        ((EditText) form.findViewById(R.id.pickupInfoHeader_receiverName)).setText("Zhou Qiang");
        ((EditText) form.findViewById(R.id.pickupInfoHeader_receiverMobile)).setText("13800000009");
        ((EditText) form.findViewById(R.id.pickupInfoHeader_receiverID)).setText(id);
        AccountScreens.tap(form.findViewById(R.id.submitPickup_submitTv));
        AccountScreens.waitFor(form::isFinishing);
        return form;
    }

    @Test
    public void submittedPickupDetailsAreKeptForTheOrder() throws Exception {
        assertTrue(submit("320102199001011234").isFinishing());
        Activity again = AccountScreens.open(SubmitPickupInfoActivity.class, new Intent().putExtra("gcOrderNo", "30000000003")).get();
        assertTrue(AccountScreens.waitFor(() -> "Zhou Qiang".equals(((EditText) again.findViewById(R.id.pickupInfoHeader_receiverName)).getText().toString())));
        assertEquals("13800000009", ((EditText) again.findViewById(R.id.pickupInfoHeader_receiverMobile)).getText().toString());
    }

    @Test
    public void anIdNumberShorterThanEighteenIsRefused() throws Exception {
        assertFalse(submit("32010219900101").isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.submit_pickup_info_id_error_tip), ShadowToast.getTextOfLatestToast());
    }

    /** The preview of a submitted pickup form downloads the form (a PDF naming the picker) into the app's cache. */
    @Test
    public void previewStoresThePickupFormOfTheOrder() throws Exception {
        submit("320102199001011234");
        Activity preview = AccountScreens.open(PickupInfoPreviewActivity.class, new Intent().putExtra("gcOrderNo", "30000000003")).get();
        java.io.File form = new java.io.File(preview.getExternalCacheDir(), "pickup/30000000003.pdf");
        // the progress dialog stays up until the form is stored
        assertTrue(AccountScreens.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        String pdf = new String(java.nio.file.Files.readAllBytes(form.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Pickup form 30000000003: Zhou Qiang"));
    }
}
