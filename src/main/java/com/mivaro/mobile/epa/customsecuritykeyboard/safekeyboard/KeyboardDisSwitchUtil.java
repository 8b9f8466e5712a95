package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

/**
 * Switch for the shuffled-digit ("dis", disorder) keyboard. It comes from the keyboard's remote
 * configuration, which this app does not fetch, so it stays off and the digits keep their order.
 */
public class KeyboardDisSwitchUtil {

    public boolean isDisSwitchOpen() {
        return false;
    }
}
