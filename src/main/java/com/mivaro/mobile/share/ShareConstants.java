package com.mivaro.mobile.share;

/**
 * Fixed values of the share module.
 */
public class ShareConstants {

    /**
     * App id of the WeChat mini program whose code is drawn on posters (placeholder, as the
     * app's other WeChat ids).
     */
    public static final String APPID = "YOUR_MINI_PROGRAM_APP_ID";
}
