package com.mivaro.mobile.paysdk.pay.common;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The continue-pay dialog the SMS pay step shows after a failed payment. (Plain Application until BaseApplication builds.) */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayContinueDialogTest {

    @Test
    public void continuingPaysOnceAndANoAnswerLetsTheUserTapAgain() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] taps = {0};
        ContinuePayDialog.setRecommendBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taps[0]++;
                ContinuePayDialog.getInstance().setPaying();
            }
        });
        Bundle args = new Bundle();
        args.putString("title", "支付失败");
        args.putString("bankName", "用招商银行卡继续支付");
        args.putBoolean("priceShow", true);
        args.putString("priceTxt", "\u00a5 12.30");
        args.putString("promotionTxt", "立减2元");
        args.putBoolean("isCancelable", false);
        ContinuePayDialog.show(activity.getSupportFragmentManager(), args);
        shadowOf(activity.getMainLooper()).idle();
        ContinuePayDialog dialog = ContinuePayDialog.getInstance();
        View root = dialog.getRootView();
        assertEquals("立减2元", ((TextView) root.findViewById(R.id.paysdk_continue_pay_price)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.paysdk_continue_pay_other_way).getVisibility());

        Button recommend = root.findViewById(R.id.paysdk_continue_pay_recommend_btn);
        AccountScreens.tap(recommend);
        assertEquals(1, taps[0]);
        assertTrue(dialog.getPayStatus());
        assertFalse(recommend.isEnabled());

        dialog.reset();
        assertFalse(dialog.getPayStatus());
        assertTrue(recommend.isEnabled());
        assertEquals("用招商银行卡继续支付", recommend.getText().toString());
    }
}
