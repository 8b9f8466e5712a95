package com.sensetime.sample.common.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sensetime.sample.common.idcard.activity.STIDPreCheckActivity;
import com.sensetime.sample.common.idcard.util.STIDCardProxy;
import com.sensetime.sample.common.idcard.util.STIDType;
import com.sensetime.senseid.sdk.ocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** ID-card capture (STIDCardProxy.toSTID): the pre-check asks for the camera and opens the scan with the sides asked for; leaving the scan cancels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModulesIdCardTest {

    private Application app;

    private Activity host;

    private final StringBuilder heard = new StringBuilder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The host asks for a scan (both sides, with a cancel callback); the pre-check it opens. */
    private STIDPreCheckActivity openPreCheck() {
        STIDCardProxy.getInstance().toSTID(host, () -> heard.append("read;"), () -> heard.append("cancel;"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(STIDPreCheckActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(STIDPreCheckActivity.class, started).setup().get();
    }

    @Test
    public void scanOpensWithTheSidesAskedForAndLeavingItCancels() {
        STIDCardProxy.getInstance().toSTID(host, () -> heard.append("read;"), STIDType.TYPE_FRONT);
        assertEquals(63, shadowOf(host).getNextStartedActivity().getIntExtra("extra_key_require", 0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        STIDPreCheckActivity preCheck = openPreCheck();

        Intent scan = shadowOf(preCheck).getNextStartedActivity();
        assertEquals(STIDCardActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra("extra_scan_mode", 0));
        assertEquals(255, scan.getIntExtra("extra_key_require", 0));

        STIDCardActivity card = Robolectric.buildActivity(STIDCardActivity.class, scan).setup().get();
        card.onBackPressed();
        assertEquals("cancel;", heard.toString());
        // the scan screen's end (its finish, which back leads to on a device) closes the pre-check under it
        card.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preCheck.isFinishing());
    }

    /** Without the camera the scan does not open: the user is told and the host hears a cancel. */
    @Test
    public void cameraRefusedEndsTheScanWithACancel() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        STIDPreCheckActivity preCheck = openPreCheck();
        preCheck.onRequestPermissionsResult(2001, new String[]{Manifest.permission.CAMERA}, new int[]{-1});

        assertEquals(app.getString(R.string.st_id_error_camera), ShadowToast.getTextOfLatestToast());
        assertEquals("cancel;", heard.toString());
        assertTrue(preCheck.isFinishing());
    }
}
