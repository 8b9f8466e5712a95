// Stand-in for the MIIT mobile device id SDK's ContextKeeper (com.bun.miitmdid.content): hands out
// the application context. The SDK keeps the one it was initialised with; with no SDK to initialise
// it here, the running application is asked for (android.app.ActivityThread).
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context sContext;

    public static Context getApplicationContext() {
        if (sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    sContext = ((Context) app).getApplicationContext();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }
}
