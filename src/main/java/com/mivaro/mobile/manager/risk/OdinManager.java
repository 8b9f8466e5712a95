/*
 * Supplies a device session value and adds it as the public network cookie "_device_session_id".
 * getOdin returns a fixed constant string, and addOdin2Cookie skips the cookie when that value is
 * empty.
 */
package com.mivaro.mobile.manager.risk;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;

public class OdinManager {

    private static boolean flag = false;

    
    public static void initOdin(Context context) {
    }

   
    public static String getOdin(Context context) {
    	return "d88392aa-0483-48e0-ad5f-5e0c9a09a273";
    }

   
    public static void addOdin2Cookie(Context context) {
        initOdin(context);
        String odin = getOdin(context);
        if (!TextUtils.isEmpty(odin)) {
            SuningCaller.getInstance().addPublicCookie("_device_session_id", odin);
        }
    }

    /**
     * A background retry starts only when getOdin returns an empty value and flag shows no retry
     * is running; the thread clears flag after adding the cookie.
     */
    public static void ifOdinNull(final Context context) {
        if (TextUtils.isEmpty(getOdin(context))&&!flag) {
            flag = true;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    addOdin2Cookie(context);
                    flag = false;
                }
            }).start();
        }
    }

    public static void clearOdin(Context context) {

    }
}
