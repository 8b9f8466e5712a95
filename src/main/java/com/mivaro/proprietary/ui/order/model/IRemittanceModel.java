/*
 * Requests to query remittance banks and start a remittance payment.
 */
package com.mivaro.proprietary.ui.order.model;

import java.util.HashMap;

public interface IRemittanceModel {
    void queryRemittanceBank();

    void goToRemitPay(HashMap<String, String> params);
}
