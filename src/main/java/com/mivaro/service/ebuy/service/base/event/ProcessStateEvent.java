package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the app process goes to the foreground (1) or the background (2).
 */
public class ProcessStateEvent extends SuningEvent {

    private final int mState;

    public ProcessStateEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
