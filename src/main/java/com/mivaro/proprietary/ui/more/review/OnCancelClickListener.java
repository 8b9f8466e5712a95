/*
 * Callback that the dialog activity calls on each attached page when its clear button is clicked.
 */
package com.mivaro.proprietary.ui.more.review;

public interface OnCancelClickListener {
    /**
     * 清除按钮点击.
     */
    void cancelClick();
}
