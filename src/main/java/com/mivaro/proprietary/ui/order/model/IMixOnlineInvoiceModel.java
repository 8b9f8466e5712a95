/*
 * Requests to save mixed online invoice or card invoice data and fetch invoice regex rules.
 */
package com.mivaro.proprietary.ui.order.model;

import java.util.Map;

public interface IMixOnlineInvoiceModel {
    void saveMixOnlineInvoice(Map<String, String> parms);

    void saveCardInvoiceData(Map<String, String> parms);

    void queryInvoiceRegexp();
}
