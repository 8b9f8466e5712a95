package com.mivaro.mobile.share.ui;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.permission.PermissionResultModel;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a picture to WeChat: the picture shows, the first share asks before leaving the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesShareTest {

    @Test
    public void pictureShareAsksOnceBeforeLeavingForWeChat() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent().putExtra("pic_data", png.toByteArray());
        BarCodeShareActivity activity = Robolectric.buildActivity(BarCodeShareActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(com.mivaro.mobile.share.R.id.share_img);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        AccountScreens.tap(activity.findViewById(com.mivaro.mobile.share.R.id.barcode_weixin_shareBtn));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomDialog");
        assertNotNull(ask);
        AccountScreens.tap(ask.getView().findViewById(R.id.cpt_dialog_right));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SuningSP.getInstance().getPreferencesVal("share_jump_app_agreed_1", false));

        AccountScreens.tap(activity.findViewById(com.mivaro.mobile.share.R.id.barcode_weixin_shareBtn));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("CustomDialog"));
        assertFalse(SuningSP.getInstance().getPreferencesVal("share_jump_app_agreed_2", false));
    }

    @Test
    public void shareWithNoPictureShownLeavesThePageOpen() {
        // agreed before, so the tap shares at once; the flag is put back for the test above
        SuningSP.getInstance().putPreferencesVal("share_jump_app_agreed_1", true);
        try {
            BarCodeShareActivity activity = Robolectric.buildActivity(BarCodeShareActivity.class, new Intent()).setup().get();
            assertNull(((ImageView) activity.findViewById(com.mivaro.mobile.share.R.id.share_img)).getDrawable());

            AccountScreens.tap(activity.findViewById(com.mivaro.mobile.share.R.id.barcode_weixin_shareBtn));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
        } finally {
            SuningSP.getInstance().putPreferencesVal("share_jump_app_agreed_1", false);
        }
    }

    @Test
    public void savingNeedsEveryPermissionGranted() {
        PermissionResultModel granted = new PermissionResultModel();
        granted.setGrant(true);
        PermissionResultModel refused = new PermissionResultModel();
        assertTrue(BarCodeShareActivity.isAllGranted(Collections.singletonList(granted)));
        assertFalse(BarCodeShareActivity.isAllGranted(Arrays.asList(refused, granted)));
        assertFalse(BarCodeShareActivity.isAllGranted(Collections.<PermissionResultModel>emptyList()));
    }
}
