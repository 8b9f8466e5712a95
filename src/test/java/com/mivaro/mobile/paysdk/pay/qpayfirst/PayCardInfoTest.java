package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card-info page the SMS pay step opens when the bank asks for cvv2 and expiry. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayCardInfoTest {
    private AppCompatActivity activity;
    private QPaySignCardInfoFragment page;
    private final List<String> sent = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new QPaySignCardInfoFragment();
        Bundle args = new Bundle();
        args.putString("titleName", "请补充卡信息");
        args.putBoolean("needCvv2", true);
        args.putBoolean("needDate", true);
        page.setArguments(args);
        page.setGetCardInfoListener(new QPaySignCardInfoFragment.getCardInfoListener() {
            @Override
            public void onCardInfoCallBack(String cvv2, String expDate, Handler h) {
                sent.add(cvv2 + "/" + expDate);
                handler = h;
            }

            @Override
            public void onCloseCallBack() {
                sent.add("close");
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "card")
                .addToBackStack("card").commit();
        shadowOf(activity.getMainLooper()).idle();
    }

    private String submit(String cvv2, String date) {
        ((EditText) page.getView().findViewById(R.id.paysdk_card_info_cvv2)).setText(cvv2);
        ((EditText) page.getView().findViewById(R.id.paysdk_card_info_date)).setText(date);
        AccountScreens.tap(page.getView().findViewById(R.id.paysdk_card_info_confirm));
        TextView error = page.getView().findViewById(R.id.paysdk_card_info_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    @Test
    public void shortCvv2OrWrongMonthIsRefusedBeforeSending() {
        assertEquals(activity.getString(R.string.paysdk_card_info_cvv2_error), submit("12", "0528"));
        assertEquals(activity.getString(R.string.paysdk_card_info_date_error), submit("123", "1328"));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void validCardInfoIsSentAndTheAnswerClosesOrShowsOnThePage() {
        assertEquals("", submit("123", "0528"));
        assertEquals("123/0528", sent.get(0));
        assertFalse(page.getView().findViewById(R.id.paysdk_card_info_confirm).isEnabled());

        Message fail = new Message();
        fail.getData().putString("errorMsg", "有效期不符");
        handler.sendMessage(fail);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("有效期不符", ((TextView) page.getView().findViewById(R.id.paysdk_card_info_error)).getText().toString());
        assertTrue(page.getView().findViewById(R.id.paysdk_card_info_confirm).isEnabled());

        Message close = new Message();
        close.getData().putBoolean("isFragmentClose", true);
        handler.sendMessage(close);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("card"));
    }
}
