// Stand-in for the maker's QR code SDK (com.mivaro.hps.interfaces): the QR error-correction level.
package com.mivaro.hps.interfaces;

public enum HPSErrorCorrectionLevel {
    L,
    M,
    Q,
    H
}
