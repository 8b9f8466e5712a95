/*
 * An immutable event that carries a list item position, set once in the constructor and read
 * through getPosition.
 */
package com.mivaro.proprietary.ui.batchaudit.event;

public class RefreshStateEvent {

    private int position;

    public RefreshStateEvent(int itemPosition) {

        position = itemPosition;
    }

    public int getPosition() {
        return position;
    }
}
