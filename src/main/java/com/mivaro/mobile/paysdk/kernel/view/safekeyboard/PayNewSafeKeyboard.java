package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * The pay SDK's name for the safe keyboard: the same keys and listeners as NewSafeKeyboard
 * (PayNewSafeKeyboard.OnDeleteClickedListener is NewSafeKeyboard's).
 */
public class PayNewSafeKeyboard extends NewSafeKeyboard {

    public PayNewSafeKeyboard(Context context) {
        super(context);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
