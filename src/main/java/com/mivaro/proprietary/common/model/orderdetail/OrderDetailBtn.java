/*
 * Describes one order detail button by its display name, a type code and a count. The constructor
 * sets all three fields, and each setter replaces one of them afterwards.
 */
package com.mivaro.proprietary.common.model.orderdetail;

public class OrderDetailBtn {
    // 按钮名称
    private String name;
    // 按钮类型
    private int btnType;
    // 按钮个数
    private int btnNum;

    /**
     * No argument is checked, so a null name or any int value is stored as given.
     */
    public OrderDetailBtn(String name, int btnType, int btnNum) {
        this.name = name;
        this.btnType = btnType;
        this.btnNum = btnNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public int getBtnNum() {
        return btnNum;
    }

    public void setBtnNum(int btnNum) {
        this.btnNum = btnNum;
    }
}
