package com.mivaro.mobile.paysdk.pay.qpayfirst.appaddcard;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayAddCardWaitingTest {

    @Test
    public void continueEndsTheWaitAndLeavesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QPayQuickAppAddCardWaitingFragment fragment = new QPayQuickAppAddCardWaitingFragment();
        final boolean[] aborted = {false};
        fragment.setAppAddCardWaitingAbortListener(() -> aborted[0] = true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        AccountScreens.tap(fragment.getView().findViewById(R.id.app_addcard_continue));

        assertTrue(aborted[0]);
        assertTrue(activity.isFinishing());
    }
}
