package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.singleclickpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.fastpay.newui.FastPayNewSimpleFragment;

/**
 * One-click pay confirmed by the pay password, for a payment verified from outside the cashier
 * (SNFastPayManager.payToVeriftPwdPay / payToVeriftfingerPay): the six digit password page of the
 * new fast-pay flow, always with payToVerify, so the result goes back to SNFastPayManager's
 * listener. The serial number comes from the lead info or straight from "singleClickPaySerialNo".
 */
public class SingleClickPayFragment extends FastPayNewSimpleFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payToVerify = true;
        if (singleClickPaySerialNo == null && getArguments() != null) {
            singleClickPaySerialNo = getArguments().getString("singleClickPaySerialNo");
        }
    }
}
