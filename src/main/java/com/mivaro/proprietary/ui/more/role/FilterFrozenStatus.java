/*
 * Holds a frozen-status value paired with the text shown for it; the package-private constructor
 * sets both, and public getters and setters read or replace either field.
 */
package com.mivaro.proprietary.ui.more.role;

public class FilterFrozenStatus {

    private String frozenStatus;
    private String showText;

    FilterFrozenStatus(String frozenStatus, String showText) {
        this.frozenStatus = frozenStatus;
        this.showText = showText;
    }

    public String getFrozenStatus() {
        return frozenStatus;
    }

    public void setFrozenStatus(String frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
