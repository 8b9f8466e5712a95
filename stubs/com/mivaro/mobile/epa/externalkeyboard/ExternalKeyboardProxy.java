// Stand-in for the epa external keyboard module, the bridge to a vendor's secure keyboard SDK that is loaded from outside the
// app. No vendor keyboard can be had here: none is present and none is ever initialised.
package com.mivaro.mobile.epa.externalkeyboard;

public class ExternalKeyboardProxy {

    private static final ExternalKeyboardProxy INSTANCE = new ExternalKeyboardProxy();

    public static ExternalKeyboardProxy getInstance() {
        return INSTANCE;
    }

    /** whether a vendor keyboard SDK is installed */
    public static boolean hasExternalKeyboard() {
        return false;
    }

    /** whether the vendor keyboard SDK finished its set-up */
    public boolean isInit() {
        return false;
    }
}
