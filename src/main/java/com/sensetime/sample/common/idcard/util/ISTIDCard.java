package com.sensetime.sample.common.idcard.util;

/**
 * Told when the ID card has been read; the card's data is then STIDCardProxy.getIdCardInfo().
 */
public interface ISTIDCard {
    void confirm();
}
