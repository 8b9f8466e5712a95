/*
 * Holds one person count through a getter and setter. The count stays 0 until it is set.
 */
package com.mivaro.proprietary.ui.corpurchase.createneeds.event;

public class UpdateNeedsPersonNumEvent {
    private int personNum;

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }
}
