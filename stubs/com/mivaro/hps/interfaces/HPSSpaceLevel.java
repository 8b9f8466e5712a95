// Stand-in for the maker's QR code SDK (com.mivaro.hps.interfaces): how wide the blank border
// around a code is, in modules.
package com.mivaro.hps.interfaces;

public enum HPSSpaceLevel {
    L(1),
    M(2),
    H(4);

    private final int margin;

    HPSSpaceLevel(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }
}
