// Stand-in for the MIIT mobile device id SDK's ContextKeeper (com.bun.miitmdid.content): hands out
// the application context. The SDK keeps the one it was initialised with; with no SDK to initialise
// it here, the running application is asked for (android.app.ActivityThread) each time.
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {

    /** null when no application is running. */
    public static Context getApplicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Context ? ((Context) app).getApplicationContext() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
