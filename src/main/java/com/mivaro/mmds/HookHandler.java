/*
 * Creates an EventTracker on an Activity's decor view and passes start and destroy on to it. When
 * the decor view is not a ViewGroup, the tracker gets null and its hooking step does nothing.
 */
package com.mivaro.mmds;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class HookHandler {

    private EventTracker eventTracker;

    public HookHandler(Activity activity){
        ViewGroup contentView;
        View view = activity.getWindow().getDecorView();
        if (view instanceof ViewGroup) {
            contentView = (ViewGroup) view;
        } else {
            contentView = null;
        }
        eventTracker = new EventTracker(contentView);
    }

    public void start(){
        if(eventTracker!=null){
            eventTracker.hook();
        }
    }

    public void destroy(String reasonCode){
        if(eventTracker!=null){
            eventTracker.clear(reasonCode);
        }
    }

}
