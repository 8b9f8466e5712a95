package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the user signs in or out, or an automatic sign-in ends.
 */
public class UserEvent extends SuningEvent {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_LOGOUT = 2;
    public static final int TYPE_AUTO_LOGIN = 3;
    public static final int TYPE_AUTO_LOGIN_FAIL = 4;
    public static final int TYPE_LOGIN_CANCEL = 5;

    private final int mEventType;

    public UserEvent(int eventType) {
        mEventType = eventType;
    }

    public int getEventType() {
        return mEventType;
    }
}
