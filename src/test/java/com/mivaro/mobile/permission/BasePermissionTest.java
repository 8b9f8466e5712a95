package com.mivaro.mobile.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.mivaro.mobile.R;
import com.mivaro.mobile.module.MMBuilder;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.proprietary.AccountScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runtime permission checks through SNPermissionHelper and the follow-up dialog that leads to the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePermissionTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private Activity activity;
    private final List<PermissionResultModel> results = new ArrayList<>();
    private final SNPermissionCallBack callBack = new SNPermissionCallBack() {
        @Override
        public void onPermissionResult(List<PermissionResultModel> list) {
            results.addAll(list);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new MMBuilder().setModuleManagerImpl(new ModuleManager(app) {
            @Override
            protected void registerModule() {
            }
        }).build();
        activity = Robolectric.setupActivity(Activity.class);
    }

    private void answer(boolean grant) {
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        }
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(LOCATION, asked[0]);
        SNPermission.RequestFragment fragment = (SNPermission.RequestFragment)
                activity.getFragmentManager().findFragmentByTag("sn_permission_request");
        fragment.onRequestPermissionsResult(0x5A, asked, new int[]{grant ? 0 : -1});
    }

    @Test
    public void grantedRequestReportsGrant() throws Exception {
        new SNPermissionHelper(activity).startCheckPermission(new String[]{LOCATION}, 10001, callBack);
        answer(true);
        assertEquals(1, results.size());
        assertEquals(LOCATION, results.get(0).getPermissionName());
        assertTrue(results.get(0).isGrant());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void alwaysDeniedLeadsToSettingsPage() throws Exception {
        new SNPermissionHelper(activity).startCheckPermission(new String[]{LOCATION}, 10001, 7, callBack);
        answer(false);
        assertEquals(1, results.size());
        assertFalse(results.get(0).isGrant());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_service_permission_content);
        assertTrue(content.getText().toString().contains("位置信息"));
        TextView toSettings = dialog.findViewById(R.id.tv_service_permission_nice);
        assertEquals(activity.getString(R.string.sndl_string_permisson_set), toSettings.getText().toString());
        AccountScreens.tap(toSettings);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void illegalParametersAreRefused() {
        try {
            new SNPermissionHelper(activity).startCheckPermission(new String[]{LOCATION}, 0, callBack);
            fail();
        } catch (Exception expected) {
            assertTrue(results.isEmpty());
        }
    }
}
