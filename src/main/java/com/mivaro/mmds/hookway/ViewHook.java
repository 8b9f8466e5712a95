/*
 * Starts one HookHandler for each activity class and destroys it when that class is unhooked.
 */
package com.mivaro.mmds.hookway;

import android.app.Activity;

import com.mivaro.mmds.HookHandler;

import java.util.HashMap;

public class ViewHook extends BaseHook {



    public final HashMap<String, HookHandler> mHandlers = new HashMap<String, HookHandler>();
    public ViewHook(int type){
        super(type);
    }

    @Override
    public void hookActivity(Activity ac) {
        // Keys are class names, so a second instance of the same activity class reuses the running
        // handler, and unhooking either instance stops it.
        if(!mHandlers.containsKey(ac.getClass().toString())) {
            HookHandler handler = new HookHandler(ac);
            mHandlers.put(ac.getClass().toString(), handler);
            handler.start();
        }
    }

    @Override
    public void unHookActivity(Activity ac) {
        String key = ac.getClass().toString();
        if(mHandlers.containsKey(key)) {
            HookHandler handler = mHandlers.get(key);
            if(handler != null) {
                handler.destroy(key);
            }
            mHandlers.remove(key);
        }
    }
}
