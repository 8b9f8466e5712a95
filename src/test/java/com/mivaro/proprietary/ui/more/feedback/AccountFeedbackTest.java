package com.mivaro.proprietary.ui.more.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;
import com.valvavex.net.cn.common.upload.PictureModel;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the "my" page (/activity/feedbackFlutter): a Flutter page whose pictures the app picks and uploads (native graphics, as StartApp draws). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountFeedbackTest {

    private static final String CHANNEL = "proprietary.flutter.io/method/more/feedback_page";

    @Test
    public void pictureFromTheGalleryIsUploadedAndHandedToThePage() throws Exception {
        AccountScreens.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FlutterFeedbackActivity page = AccountScreens.open(FlutterFeedbackActivity.class, new Intent().putExtra("router", "feedbackPage")).get();
        DartExecutor dart = FlutterBoost.instance().getEngine().getDartExecutor();
        dart.deliver(CHANNEL, new MethodCall("proprietary.flutter.io/method/more/feedback/pickerImage", null), null);
        assertTrue(AccountScreens.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("imagePickerDialogFragment") != null));
        DialogFragment picker = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("imagePickerDialogFragment");
        AccountScreens.tap(picker.getDialog().findViewById(R.id.gallery_tv));
        Intent[] gallery = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (gallery[0] = shadowOf(page).getNextStartedActivity()) != null));
        assertEquals(PictureSelectActivity.class.getName(), gallery[0].getComponent().getClassName());

        File picture = new File(page.getCacheDir(), "broken-lamp.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureModel chosen = new PictureModel();
        chosen.setFilePath(picture.getPath());
        ArrayList<PictureModel> list = new ArrayList<>();
        list.add(chosen);
        shadowOf(page).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PICTURE_LIST", list));

        String result = "proprietary.flutter.io/method/more/feedback/pickerImageResult";
        assertTrue(AccountScreens.waitFor(() -> dart.getSentCalls(CHANNEL).stream().anyMatch(c -> c.method.equals(result))));
        List<MethodCall> sent = dart.getSentCalls(CHANNEL);
        assertEquals("https://image.example/feedback/1.jpg", sent.get(sent.size() - 1).arguments);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
