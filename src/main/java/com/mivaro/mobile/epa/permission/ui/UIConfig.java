package com.mivaro.mobile.epa.permission.ui;

/**
 * Texts and behaviour of the dialog shown when a permission is refused: the tip (title), the
 * explanation when the system may ask again, the one when it will not (to be allowed in the
 * settings), and whether a tap outside closes it.
 */
public class UIConfig {

    public boolean outsideCancelable = true;

    public int rejectExplainTip;

    public int rejectExplain;

    public int rejectExplainCompletely;

    public UIConfig setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public UIConfig withRejectExplainTip(int textId) {
        rejectExplainTip = textId;
        return this;
    }

    public UIConfig withRejectExplain(int textId) {
        rejectExplain = textId;
        return this;
    }

    public UIConfig withRejectExplainCompletely(int textId) {
        rejectExplainCompletely = textId;
        return this;
    }
}
