/*
 * Event carrying the cart's total count as a public mutable string.
 */
package com.mivaro.mobile.common.data;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CartNum extends SuningEvent {

    public String totalNum;

}
