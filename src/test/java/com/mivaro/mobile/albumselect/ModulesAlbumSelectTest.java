package com.mivaro.mobile.albumselect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.mivaro.mobile.components.camera.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Choosing one picture to crop: the system picker opens, the picked picture goes to the crop screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesAlbumSelectTest {

    @Test
    public void pickedPictureGoesToCropWithAskedSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt(ReadMediaUtil.ALBUM_SELECT_TYPE_KEY, ReadMediaUtil.ALBUM_SELECT_TYPE_ONE_PIC_CROP);
        bundle.putInt(ReadMediaUtil.ALBUM_CROP_W, 200);
        bundle.putInt(ReadMediaUtil.ALBUM_CROP_H, 200);
        ReadMediaUtil.startSNAlbumSelectActivity(host, 7, bundle);
        Intent albumIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(SNAlbumSelectActivity.class.getName(), albumIntent.getComponent().getClassName());

        SNAlbumSelectActivity album = Robolectric.buildActivity(SNAlbumSelectActivity.class, albumIntent).setup().get();
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        Intent crop = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(200, crop.getIntExtra("outputX", 0));
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }
}
