package com.mivaro.proprietary.ui.corpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.corpurchase.createneeds.detail.ModifySubmitTimesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Group-purchase plan detail: changing how often a submitter may submit, kept within 1..max. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CorpurchaseSubmitTimesTest {

    @Test
    public void timesAreClampedAndSentForThePlan() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        ModifySubmitTimesDialog dialog = new ModifySubmitTimesDialog();
        Bundle args = new Bundle();
        args.putString("scmSubmitMaxTimes", "5");
        args.putString("assistNo", "A100");
        dialog.setArguments(args);
        dialog.setDialogSubmitListener((assistNo, times) -> sent.add(assistNo + ":" + times));
        dialog.show(host.getSupportFragmentManager(), "times");
        ShadowLooper.idleMainLooper();
        EditText timesEt = dialog.getDialog().findViewById(R.id.edittext_submittimes);
        assertEquals("请输入1-5之间的次数", timesEt.getHint().toString());

        timesEt.setText("9");
        assertEquals("5", timesEt.getText().toString());
        assertEquals("提交次数范围为1-5次", ShadowToast.getTextOfLatestToast());
        timesEt.setText("0");
        assertEquals("1", timesEt.getText().toString());

        timesEt.setText("3");
        dialog.getDialog().findViewById(R.id.dialog_confirm_button).performClick();
        assertEquals("A100:3", sent.get(0));
        assertTrue(dialog.isAdded());

        timesEt.setText("");
        dialog.getDialog().findViewById(R.id.dialog_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertFalse(dialog.isAdded());
    }
}
