package com.mivaro.mmds.hook;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mmds.EventTracker;

import java.util.ArrayList;

/**
 * Stands in for the list of window root views of WindowManagerGlobal: each root view added later
 * (dialogs, pop-ups, new activities) has its view tree hooked.
 */
public class ViewArrayList extends ArrayList<View> {

    @Override
    public boolean add(View view) {
        boolean added = super.add(view);
        if (view instanceof ViewGroup) {
            new EventTracker((ViewGroup) view).hook();
        }
        return added;
    }
}
