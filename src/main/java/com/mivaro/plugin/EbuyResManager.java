package com.mivaro.plugin;

import com.mivaro.proprietary.R;

/**
 * Shared plugin art looked up by key: 100005 loading failed, 100006 no data, 100007 locating.
 */
public class EbuyResManager {

    public static int getResId(int key) {
        return getResId(key, true);
    }

    /**
     * The app ships one set of this art, so the flag changes nothing.
     */
    public static int getResId(int key, boolean nightMode) {
        switch (key) {
            case 100005:
                return R.drawable.plugin_res_loading_error;
            case 100006:
                return R.drawable.plugin_res_empty;
            case 100007:
                return R.drawable.plugin_res_locating;
            default:
                return 0;
        }
    }
}
