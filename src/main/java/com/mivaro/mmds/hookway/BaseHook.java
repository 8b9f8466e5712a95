/*
 * Base for the view and activity hook strategies; it keeps a type code and requires subclasses to
 * attach to and detach from an activity.
 */
package com.mivaro.mmds.hookway;

import android.app.Activity;

public abstract class BaseHook {

    public static final int HOOK_TYPE_VIEW = 0;
    public static final int HOOK_TYPE_ACTIVITY = 1;
    private int mHookType = HOOK_TYPE_VIEW;
    public BaseHook(int type){
        mHookType = type;
    }
    public int getHookType(){
        return mHookType;
    }

    public void setHookType(int type){
        mHookType = type;
    }

    public abstract void hookActivity(Activity ac);
    public abstract void unHookActivity(Activity ac);

}
