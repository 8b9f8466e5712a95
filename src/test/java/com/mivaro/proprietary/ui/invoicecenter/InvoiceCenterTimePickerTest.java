package com.mivaro.proprietary.ui.invoicecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.view.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Invoice making / records filter: the date picker starts on today and hands on year-month-day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InvoiceCenterTimePickerTest {

    @Test
    public void confirmHandsOnTodayAndCancelHandsOnNothing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> times = new ArrayList<>();
        TimePickerDialog picker = new TimePickerDialog();
        picker.setConfirmTimeListener(times::add);
        picker.show(host.getSupportFragmentManager(), "time");
        ShadowLooper.idleMainLooper();
        AccountScreens.tap(picker.getDialog().findViewById(R.id.confirm_time_tv));
        ShadowLooper.idleMainLooper();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), times.get(0));
        assertFalse(picker.isAdded());

        TimePickerDialog cancelled = new TimePickerDialog();
        cancelled.setConfirmTimeListener(times::add);
        cancelled.show(host.getSupportFragmentManager(), "time");
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled.isAdded());
        AccountScreens.tap(cancelled.getDialog().findViewById(R.id.cancel_time_tv));
        ShadowLooper.idleMainLooper();
        assertEquals(1, times.size());
        assertFalse(cancelled.isAdded());
    }
}
