package com.mivaro.mobile.common.utils;

import android.content.Context;

/**
 * The distribution channel the app was built for. This app ships as one build with no channel
 * mark, so the channel id is empty (as PaySwitchUtil.getChannelID gives it to the pay SDK).
 */
public class ChannelUtil {

    public static String getChannelID(Context context) {
        return "";
    }
}
