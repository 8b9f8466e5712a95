/*
 * Callback carrying a title string and whether that title should be shown.
 */
package com.mivaro.proprietary.ui.centerorder;

public interface UpdateTitleListener {
    void updateTitle(String title,boolean isShow);
}
