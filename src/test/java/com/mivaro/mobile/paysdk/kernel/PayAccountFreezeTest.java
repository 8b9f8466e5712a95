package com.mivaro.mobile.paysdk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mivaro.mobile.paysdk.kernel.auth.NewAccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayAccountFreezeTest {

    @Test
    public void freezePageTellsTheTipsAndCancelEndsTheFlow() {
        PayKernelApplication.setmContext(ApplicationProvider.getApplicationContext());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final KernelConfig.SDKResult[] result = {null};
        SNNewAccountFreezeManager.getInstance().startNewAccountFreezeLib(host, "https://pay.example/complete",
                "tip", false, r -> result[0] = r);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(NewAccountFreezeActivity.class.getName(), started.getComponent().getClassName());

        NewAccountFreezeActivity page = Robolectric.buildActivity(NewAccountFreezeActivity.class, started).setup().get();
        TextView tips = page.findViewById(R.id.paysdk_new_account_freeze_trips);
        assertTrue(tips.getText().toString().contains(page.getString(R.string.paysdk_kernel_new_account_freeze_trips4)));
        View cancel = page.findViewById(R.id.paysdk_new_account_freeze_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        AccountScreens.tap(cancel);

        assertEquals(KernelConfig.SDKResult.SUCCESS, result[0]);
        assertFalse(SNNewAccountFreezeManager.getInstance().isInNewAccountFreeze());
        assertTrue(page.isFinishing());
    }
}
