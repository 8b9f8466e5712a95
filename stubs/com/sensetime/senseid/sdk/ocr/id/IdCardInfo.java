// Stand-in for the SenseTime SenseID SDK (com.sensetime.senseid.sdk.ocr.id): what was read from an ID card side (1 front, 2 back).
package com.sensetime.senseid.sdk.ocr.id;

public class IdCardInfo {
    private final int side;

    public IdCardInfo(int side) {
        this.side = side;
    }

    public int getSide() {
        return side;
    }
}
