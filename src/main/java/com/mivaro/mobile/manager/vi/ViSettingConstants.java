package com.mivaro.mobile.manager.vi;

/**
 * Settings of the view sizing.
 */
public final class ViSettingConstants {

    /** Width in px of the screen the design sizes are given for. */
    static final double HIFI_WIDTH = 720.0;

    /** Text size presets; this app defines none and sets text sizes by number. */
    public enum EBuyTextSize {
    }

    /** The size of each EBuyTextSize, by ordinal. */
    static final int[] TEXT_SIZE_MAPPING = {};

    private ViSettingConstants() {
    }
}
