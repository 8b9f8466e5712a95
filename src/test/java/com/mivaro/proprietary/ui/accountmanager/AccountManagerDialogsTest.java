package com.mivaro.proprietary.ui.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.accountmanager.view.ResetPasswordDialogFragment;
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

/** Sub-account management: the secret key asked for before an account is shared, and resetting it. */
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
        AccountScreens.tap(dialog.getDialog().findViewById(R.id.submit));
        assertEquals(host.getString(R.string.account_manager_input_password_1), ShadowToast.getTextOfLatestToast());
        assertTrue(keys.isEmpty());

        keyEt.setText("");
        assertFalse(dialog.getDialog().findViewById(R.id.submit).isEnabled());
        keyEt.setText("1234");
        AccountScreens.tap(dialog.getDialog().findViewById(R.id.submit));
        assertEquals("1234", keys.get(0));

        AccountScreens.tap(dialog.getDialog().findViewById(R.id.forget_password_tv));
        ShadowLooper.idleMainLooper();
        assertEquals(1, forgot[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void resetGoesFromCodeToACheckedNewKey() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZSGlobleData.getInstance().setmSharePref(new SharePreferenceUtil(host));
        List<String> calls = new ArrayList<>();
        ResetPasswordDialogFragment dialog = new ResetPasswordDialogFragment();
        dialog.setPhoneNumber("13800000000");
        dialog.setBatchNoStr("B1");
        dialog.setOnResetPwdActionListener(new ResetPasswordDialogFragment.OnResetPwdActionListener() {
            @Override
            public void onSendResetPwdValCode(String phone, String batchNo) {
                calls.add("send " + phone + " " + batchNo);
            }

            @Override
            public void onSubmitResetPwdValCode(String phone, String batchNo, String valCode) {
                calls.add("code " + batchNo + " " + valCode);
            }

            @Override
            public void onSetResetPwd(String password, String otherPassword, String batchNo) {
                calls.add("set " + batchNo + " " + password);
            }
        });
        dialog.show(host.getSupportFragmentManager(), "reset");
        ShadowLooper.idleMainLooper();
        android.app.Dialog d = dialog.getDialog();

        AccountScreens.tap(d.findViewById(R.id.tv_send_val));
        ShadowLooper.idleMainLooper();
        assertFalse(d.findViewById(R.id.tv_send_val).isEnabled());
        ((EditText) d.findViewById(R.id.et_val_code)).setText("654321");
        AccountScreens.tap(d.findViewById(R.id.tv_confirm));
        assertEquals("send 13800000000 B1", calls.get(0));
        assertEquals("code B1 654321", calls.get(1));

        dialog.setSecretLayoutVisible();
        EditText pwd = d.findViewById(R.id.et_pass_word);
        EditText again = d.findViewById(R.id.et_pass_word_again);
        pwd.setText("abcdef");
        again.setText("abcdef");
        AccountScreens.tap(d.findViewById(R.id.tv_confirm));
        assertEquals(host.getString(R.string.account_manager_input_password_2), ShadowToast.getTextOfLatestToast());
        again.setText("abc124");
        pwd.setText("abc123");
        AccountScreens.tap(d.findViewById(R.id.tv_confirm));
        assertEquals(host.getString(R.string.account_manager_input_password_3), ShadowToast.getTextOfLatestToast());
        again.setText("abc123");
        AccountScreens.tap(d.findViewById(R.id.tv_confirm));
        assertEquals(3, calls.size());
        assertEquals("set B1 abc123", calls.get(2));
    }
}
