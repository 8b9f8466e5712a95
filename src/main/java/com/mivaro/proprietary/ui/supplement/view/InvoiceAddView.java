/*
 * Callbacks the address presenter drives: show the address list, close the screen, and supply the
 * Handler its model uses for replies.
 */
package com.mivaro.proprietary.ui.supplement.view;

import android.os.Handler;

import com.mivaro.proprietary.common.model.more.MultiAddBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface InvoiceAddView extends BaseView {
    void showAddressList(MultiAddBean adds);

    void finishView();

    Handler getHandler();
}
