package com.mivaro.mobile.components.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivaro.proprietary.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The album's crop screen: OK writes the cropped picture where the album asked, cancel writes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesCropImageTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Activity crop(String buttonText) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://album/picked");
        Uri output = Uri.parse("content://album/out");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        resolver.registerOutputStream(output, out);
        Intent intent = new Intent().setData(picked);
        intent.putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 20).putExtra("outputY", 20);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        Activity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        click((ViewGroup) activity.findViewById(android.R.id.content), buttonText);
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static void click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equalsIgnoreCase(((Button) child).getText().toString())) {
                AccountScreens.tap(child);
            } else if (child instanceof ViewGroup) {
                click((ViewGroup) child, text);
            }
        }
    }

    @Test
    public void okWritesCroppedPicture() throws Exception {
        Activity activity = crop("OK");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(out.size() > 0);
    }

    @Test
    public void cancelWritesNothing() throws Exception {
        Activity activity = crop("Cancel");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(0, out.size());
    }
}
