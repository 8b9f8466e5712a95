package com.mivaro.mobile.components.view.header;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the followed channels shown in the page menus; nothing in the app fills it, so the menus hide the row.
 */
public class HeadAttentionHelper {

    private static HeadAttentionHelper sInstance;

    private final List<HeadIocnBean> mAttentionList = new ArrayList<>();

    public static synchronized HeadAttentionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new HeadAttentionHelper();
        }
        return sInstance;
    }

    public List<HeadIocnBean> getAttentionList() {
        return new ArrayList<>(mAttentionList);
    }
}
