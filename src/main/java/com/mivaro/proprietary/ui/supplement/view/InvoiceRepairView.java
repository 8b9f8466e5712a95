/*
 * Callbacks a repair presenter can drive: supply the Handler for replies, show the fetched invoice
 * or an empty state, pass on regex limits and fill data, jump to the invoice center or close the
 * screen. Two getters, getInvoiceType and invoiceCenter, let a presenter read the screen's state.
 */
package com.mivaro.proprietary.ui.supplement.view;

import android.os.Handler;

import com.mivaro.proprietary.common.model.cart.InvoiceRegExpBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.model.more.InvoiceRepairBean;
import com.mivaro.proprietary.common.view.BaseView;

public interface InvoiceRepairView extends BaseView {
    Handler getHandler();

    void showInvoice(InvoiceRepairBean beans);

    String getInvoiceType();

    boolean invoiceCenter();

    void showEmpty();

    void isInvoiceVeritedSuc(boolean isVertify);

    void jumpInvoiceCenter();

    void setInvoiceLimitSpecial(InvoiceRegExpBean bean);

    void fillInvoiceVertifySuc(VertifyInvoiceInfoBean infoBean);

    void finishView();
}
