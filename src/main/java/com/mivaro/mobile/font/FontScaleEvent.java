/*
 * Plain event object carrying the selected font scale mode and whether the caring edition was
 * entered; its getters and setters read and write the public fields directly.
 */
package com.mivaro.mobile.font;

public class FontScaleEvent {
    /**
     * 当前选中的字体模式
     */
    public String scaleMode;
    /**
     * 是否进入过关怀版
     */
    public boolean isCaringEdition= false;

    public String getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(String scaleMode) {
        this.scaleMode = scaleMode;
    }

    public boolean isCaringEdition() {
        return isCaringEdition;
    }

    public void setCaringEdition(boolean caringEdition) {
        isCaringEdition = caringEdition;
    }
}
