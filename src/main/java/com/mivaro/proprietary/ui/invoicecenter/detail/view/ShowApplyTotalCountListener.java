/*
 * Callback contract through which a total count is delivered as an int.
 */
package com.mivaro.proprietary.ui.invoicecenter.detail.view;

public interface ShowApplyTotalCountListener {
    void showApplyTotalCount(int totalCount);
}
