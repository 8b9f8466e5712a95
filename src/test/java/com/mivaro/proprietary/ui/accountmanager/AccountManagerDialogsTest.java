package com.mivaro.proprietary.ui.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.accountmanager.view.ShareSecretDialogFragment;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.valvavex.net.cn.utils.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sub-account management: the secret key asked for before an account is shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountManagerDialogsTest {

    @Test
    public void shortKeyIsRefusedAndAKeyIsHandedOn() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        List<String> keys = new ArrayList<>();
        int[] forgot = new int[1];
        ShareSecretDialogFragment dialog = new ShareSecretDialogFragment();
        dialog.setDialogSubmitListener(new ShareSecretDialogFragment.DialogSubmitListener() {
            @Override
            public void submit(String secretKey) {
                keys.add(secretKey);
            }

            @Override
            public void forgetPwd() {
                forgot[0]++;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "secret");
        ShadowLooper.idleMainLooper();
        EditText keyEt = dialog.getDialog().findViewById(R.id.secret_key_et);

        keyEt.setText("123");
        assertTrue(dialog.getDialog().findViewById(R.id.submit).isEnabled());
        dialog.getDialog().findViewById(R.id.submit).performClick();
        assertEquals(host.getString(R.string.account_manager_input_password_1), ShadowToast.getTextOfLatestToast());
        assertTrue(keys.isEmpty());

        keyEt.setText("");
        assertFalse(dialog.getDialog().findViewById(R.id.submit).isEnabled());
        keyEt.setText("1234");
        dialog.getDialog().findViewById(R.id.submit).performClick();
        assertEquals("1234", keys.get(0));

        dialog.getDialog().findViewById(R.id.forget_password_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, forgot[0]);
        assertFalse(dialog.isAdded());
    }
}
