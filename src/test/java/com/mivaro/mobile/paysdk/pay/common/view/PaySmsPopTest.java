package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.paysdk.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "no code received" pop of the SMS pay pages: switching to a voice code. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySmsPopTest {

    @Test
    public void voiceSwitchWaitsForTheCountdownThenAsksForTheOtherCode() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] switches = {0};
        SdkPopWindow pop = new SdkPopWindow(activity, -1, -1);
        pop.initCustomPop("", "收不到验证码", true, true, false, new SdkPopWindow.SdkPopWindowSwitchListener() {
            @Override
            public void onPopCodeSwitch() {
                switches[0]++;
            }
        });
        pop.showPopWindow(activity.findViewById(android.R.id.content));
        TextView switchView = pop.getContentView().findViewById(R.id.paysdk_sms_pop_switch);
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.paysdk_sms_pop_help).getVisibility());
        assertEquals(activity.getString(R.string.paysdk_sms_pop_to_voice), switchView.getText().toString());
        assertFalse(switchView.isEnabled());

        pop.setCanChangeSwitch(true);
        switchView.performClick();
        assertEquals(1, switches[0]);
        assertFalse(pop.isShowing());
        pop.showCodeSwitchTips(false);
        assertEquals(activity.getString(R.string.paysdk_sms_pop_to_sms), switchView.getText().toString());
        assertTrue(switchView.isEnabled());
    }
}
