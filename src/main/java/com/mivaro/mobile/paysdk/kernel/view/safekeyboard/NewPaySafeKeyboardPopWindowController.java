package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;

/**
 * Safe keyboard window with the password rules of the pages that set or check a six digit pay
 * password: too simple a password, and the first and the confirming entry being the same.
 */
public class NewPaySafeKeyboardPopWindowController extends NewPaySafeKeyboardPopWindow {

    public NewPaySafeKeyboardPopWindowController(Context context) {
        super(context);
    }

    /**
     * A password is too simple when all its digits are the same (111111) or each one is one up
     * (123456) or one down (654321) from the one before.
     */
    public boolean isFormatSimplePwd(String pwd) {
        if (pwd == null || pwd.length() < 2) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pwd.length(); i++) {
            int step = pwd.charAt(i) - pwd.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return same || up || down;
    }

    public boolean checkPwd(SecurityPasswordEditText first, SecurityPasswordEditText second) {
        return first.getSecurityEdit().getText().toString()
                .equals(second.getSecurityEdit().getText().toString());
    }

    public void clearText(EditText editText) {
        if (editText != null) {
            editText.setText("");
        }
    }
}
