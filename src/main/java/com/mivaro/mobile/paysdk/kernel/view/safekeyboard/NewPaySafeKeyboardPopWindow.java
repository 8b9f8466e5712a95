package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.widget.EditText;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;

/**
 * The safe keyboard window of the pay pages. While a pay request is in flight the page turns
 * showing off (setEnablePopShow(false)), so showPop() leaves the keyboard hidden until it is
 * turned on again.
 */
public class NewPaySafeKeyboardPopWindow extends NewSafeKeyboardPopWindow {

    private boolean mEnablePopShow = true;

    public NewPaySafeKeyboardPopWindow(Context context) {
        super(context);
    }

    public NewPaySafeKeyboardPopWindow(Context context, EditText editText) {
        super(context, editText);
    }

    public NewPaySafeKeyboardPopWindow(Context context, EditText editText, int type) {
        super(context, editText, type);
    }

    public void setEnablePopShow(boolean enablePopShow) {
        mEnablePopShow = enablePopShow;
    }

    @Override
    public void showPop() {
        if (mEnablePopShow) {
            super.showPop();
        }
    }
}
