/*
 * Contract for a call that sends a parameter map to save often-buy invoice data.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import java.util.HashMap;

public interface IOftenBuyInvoiceModel {

    void saveInvoiceFromNet(HashMap<String, String> params);
}
