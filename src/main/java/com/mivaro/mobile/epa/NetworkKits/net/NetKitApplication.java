package com.mivaro.mobile.epa.NetworkKits.net;

import android.app.Application;

/**
 * Holds the application the network kit runs in.
 */
public class NetKitApplication {
    private static final NetKitApplication INSTANCE = new NetKitApplication();
    private Application mContext;

    /** Hears the kit's log messages (a mode and a text). */
    public interface INetKitCallback {
        void onMsgUpdate(String mode, String msg);
    }

    public static NetKitApplication getInstance() {
        return INSTANCE;
    }

    public void setContext(Application context) {
        mContext = context;
    }

    public Application getContext() {
        return mContext;
    }
}
