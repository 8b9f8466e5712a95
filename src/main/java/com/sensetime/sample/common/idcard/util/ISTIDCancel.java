package com.sensetime.sample.common.idcard.util;

/**
 * Told when the user leaves the card scan with the back key.
 */
public interface ISTIDCancel {
    void cancel();
}
