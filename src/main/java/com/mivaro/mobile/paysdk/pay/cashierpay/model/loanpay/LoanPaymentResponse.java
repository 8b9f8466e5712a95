package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;

/**
 * 贷款支付应答中需要短信验证的部分，内容同 PaymentResponse，交给贷款短信验证页（参数 loanPaymentResponse）
 */
public class LoanPaymentResponse extends PaymentResponse {

    public LoanPaymentResponse() {
    }

    protected LoanPaymentResponse(Parcel in) {
        super(in);
    }

    public static final Creator<LoanPaymentResponse> CREATOR = new Creator<LoanPaymentResponse>() {
        @Override
        public LoanPaymentResponse createFromParcel(Parcel source) {
            return new LoanPaymentResponse(source);
        }

        @Override
        public LoanPaymentResponse[] newArray(int size) {
            return new LoanPaymentResponse[size];
        }
    };
}
