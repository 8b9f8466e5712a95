package com.mivaro.proprietary.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsQrcodeDto;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The WeChat entry screens; WeChat is not installed here, as on a phone without it. */
@RunWith(RobolectricTestRunner.class)
public class AccountWeChatTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** An e-invoice link (shareType 1, as the invoice reader sends it) cannot go to WeChat: the user is told and the screen closes. */
    @Test
    public void anInvoiceLinkWithoutWeChatTellsTheUserAndCloses() {
        Intent link = new Intent().putExtra("shareType", 1).putExtra("invoiceUrl", "https://invoice.example/i/1.pdf");
        Activity share = AccountScreens.open(WXEntryActivity.class, link).get();

        assertEquals(text(R.string.share_wx_can_not), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /** The product card shows the product as the product page hands it over; sharing it needs WeChat. */
    @Test
    public void theProductCardShowsTheProductAndSharingNeedsWeChat() {
        Intent product = new Intent().putExtra("shareType", 0).putExtra("productName", "A4 copy paper")
                .putExtra("extra_product_code", "000000000101").putExtra("extra_shopcode", "0000000000").putExtra("promotionPrice", "25.50");
        Activity card = AccountScreens.open(WXEntryActivity_New.class, product).get();
        assertTrue(AccountScreens.shows(card, "A4 copy paper"));
        assertTrue(AccountScreens.shows(card, "25.50"));

        AccountScreens.tap(card.findViewById(R.id.dialog_product_wx_share_tv));

        assertEquals(text(R.string.share_wx_can_not), ShadowToast.getTextOfLatestToast());
    }

    /** A product handed over without a name still opens its card, with the price and an empty title. */
    @Test
    public void aProductWithoutANameStillShowsItsCard() {
        Intent product = new Intent().putExtra("shareType", 0)
                .putExtra("extra_product_code", "000000000101").putExtra("extra_shopcode", "0000000000").putExtra("promotionPrice", "25.50");
        Activity card = AccountScreens.open(WXEntryActivity_New.class, product).get();

        assertTrue(AccountScreens.shows(card, "25.50"));
        assertFalse(card.isFinishing());
    }

    /** The group-purchase plan's QR card shows its title and dates (dashes as dots). */
    @Test
    public void thePlanQrCardShowsTheTitleAndDates() {
        NeedsQrcodeDto qr = new NeedsQrcodeDto();
        qr.setQrCode("https://plan.example/qr/1.png");
        Intent plan = new Intent().putExtra("qrcodeDto", qr).putExtra("title", "Office supplies May")
                .putExtra("startTime", "2024-05-01").putExtra("endTime", "2024-05-31");
        Activity card = AccountScreens.open(WXEntryActivity_Corpuchase.class, plan).get();

        assertTrue(AccountScreens.shows(card, "Office supplies May"));
        assertTrue(AccountScreens.shows(card, "2024.05.01"));
        assertTrue(AccountScreens.shows(card, "2024.05.31"));
    }

    /** WeChat answers the payment as cancelled by the user: the screen hands back an unpaid result and closes. */
    @Test
    public void aCancelledWeChatPaymentComesBackUnpaid() throws Exception {
        Intent pay = new Intent().putExtra("wxPay", "{\"wx\":{\"partnerId\":\"1900000109\",\"prepayId\":\"wx201410272009395522657a690389285100\"}}");
        ActivityController<WXPayEntryActivity> controller = AccountScreens.open(WXPayEntryActivity.class, pay);

        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        String content = "weixin://pay";
        controller.newIntent(new Intent().putExtras(answer).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm")));

        WXPayEntryActivity screen = controller.get();
        assertEquals(100, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertFalse(result.getBooleanExtra("payResult", true));
        assertTrue(result.getBooleanExtra("cancel", false));
        assertEquals(-2, result.getIntExtra("resultStatus", 0));
        assertTrue(screen.isFinishing());
    }

    /** Payment details without the WeChat part cannot be paid: the screen hands back an unpaid result and closes. */
    @Test
    public void paymentDetailsWithoutTheWeChatPartComeBackUnpaid() {
        Intent pay = new Intent().putExtra("wxPay", "{\"gcOrderNo\":\"G10000001\"}");
        WXPayEntryActivity screen = AccountScreens.open(WXPayEntryActivity.class, pay).get();

        assertEquals(100, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertFalse(result.getBooleanExtra("payResult", true));
        assertEquals(-1, result.getIntExtra("resultStatus", 0));
        assertTrue(screen.isFinishing());
    }
}
