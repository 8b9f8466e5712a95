/*
 * Callback that receives a tab's tag when the selected tab changes.
 */
package com.mivaro.proprietary.ui.centerorder;

public interface TabChangedListener {
    void tabChanged(String tag);
}
