package com.sensetime.liveness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mivaro.proprietary.AccountScreens;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sensetime.liveness.motion.STLiveMotionLivenessActivity;
import com.sensetime.liveness.silent.util.STLiveProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Liveness check (STLiveProxy.toSTLive): the camera is explained, asked for, and the motion check opens; declining cancels. */
@RunWith(RobolectricTestRunner.class)
public class ModulesLivenessTest {

    private Activity host;

    private final StringBuilder heard = new StringBuilder();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private STLivePreCheckActivity openPreCheck() {
        STLiveProxy.getInstance().toSTLive(host, () -> heard.append("done;"), () -> heard.append("cancel;"));
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(STLivePreCheckActivity.class, started).setup().get();
    }

    private static void tapExplanation(int button) {
        AlertDialog explain = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        AccountScreens.tap(explain.getButton(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraExplainedAndGrantedOpensTheMotionCheck() {
        STLivePreCheckActivity preCheck = openPreCheck();
        tapExplanation(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Manifest.permission.CAMERA, shadowOf(preCheck).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(preCheck.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        preCheck.onRequestPermissionsResult(shadowOf(preCheck).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent motion = shadowOf(preCheck).getNextStartedActivity();
        assertEquals(STLiveMotionLivenessActivity.class.getName(), motion.getComponent().getClassName());
        assertEquals(2, motion.getIntExtra(STLiveMotionLivenessActivity.EXTRA_DIFFICULTY, 0));
        assertTrue(preCheck.isFinishing());
        assertEquals("", heard.toString());
    }

    /** Declining the explanation ends the check: the host hears a cancel and nothing opens. */
    @Test
    public void explanationDeclinedCancels() {
        STLivePreCheckActivity preCheck = openPreCheck();
        tapExplanation(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("cancel;", heard.toString());
        assertTrue(preCheck.isFinishing());
        assertEquals(null, shadowOf(preCheck).getNextStartedActivity());
    }

    /** A refused camera shows why it is needed; closing that ends the check with a cancel. */
    @Test
    public void cameraRefusedIsExplainedAndEndsTheCheck() {
        STLivePreCheckActivity preCheck = openPreCheck();
        tapExplanation(DialogInterface.BUTTON_POSITIVE);
        preCheck.onRequestPermissionsResult(shadowOf(preCheck).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        tapExplanation(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("cancel;", heard.toString());
        assertTrue(preCheck.isFinishing());
    }
}
