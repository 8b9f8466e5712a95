package com.mivaro.proprietary.ui.corpurchase.createneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.ui.corpurchase.corpurchaselist.view.CorpurchaseListActivity;
import com.mivaro.proprietary.ui.corpurchase.createneeds.success.SaveNeedsSuccessActivity;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class NeedsCreateTest {

    /** Today picked in the plan form's calendar for the start or the end. */
    private static void pickToday(AppCompatActivity form, int row) {
        AccountScreens.tap(form.findViewById(row));
        assertTrue(AccountScreens.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("dialogFragmentFragment") != null));
        DialogFragment calendar = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialogFragmentFragment");
        View root = calendar.getDialog().getWindow().getDecorView();
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertTrue(AccountScreens.waitFor(() -> AccountScreens.find(root, today) != null));
        View day = AccountScreens.find(root, today);
        while (!day.hasOnClickListeners()) {
            day = (View) day.getParent();
        }
        AccountScreens.tap(day);
        AccountScreens.tap(root.findViewById(R.id.createNeeds_dateCalendarBtn));
        AccountScreens.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("dialogFragmentFragment") == null);
    }

    /** A new plan from the list: title, today to today, one member, all products; saved, it is listed. */
    @Test
    public void newPlanIsSavedWithItsMember() throws Exception {
        AccountScreens.start();
        CorpurchaseListActivity list = AccountScreens.open(CorpurchaseListActivity.class, null).get();
        AppCompatActivity form = (AppCompatActivity) AccountScreens.openNext(list.findViewById(R.id.create_list_tv));
        ((EditText) form.findViewById(R.id.createNeeds_titleEdt)).setText("Year-end gifts");
        pickToday(form, R.id.createNeeds_startLayout);
        pickToday(form, R.id.createNeeds_endLayout);
        ((EditText) form.findViewById(R.id.edit_submittime)).setText("1");
        AccountScreens.tap(form.findViewById(R.id.createNeeds_addressSwitchLayout));
        AccountScreens.tap(form.findViewById(R.id.createNeeds_goodsSwitchLayout));

        AppCompatActivity persons = (AppCompatActivity) AccountScreens.openNext(form.findViewById(R.id.creatNeeds_tibaoNumLayout));
        NeedsPersonScreenTest.addMember(persons, "Wang Fang", "13800000009");
        android.widget.TextView members = form.findViewById(R.id.createNeeds_tibaoNumTxt);
        assertTrue(AccountScreens.waitFor(() -> members.getText().toString().startsWith("1")));

        Activity saved = AccountScreens.openNext(form.findViewById(R.id.createNeeds_submitBtn));
        assertTrue(saved instanceof SaveNeedsSuccessActivity);
        assertEquals("Year-end gifts", AccountScreens.send(SuningUrl.getInstance().needsDetailUrl, Collections.singletonMap("assistNo", "GP20240502"))
                .getJSONObject("assistBuyActivityDTO").getString("activityTitle"));
    }
}
