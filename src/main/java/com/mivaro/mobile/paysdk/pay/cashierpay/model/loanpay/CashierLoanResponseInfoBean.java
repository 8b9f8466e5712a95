package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;

/**
 * 贷款支付的收银台信息：内容同 CashierResponseInfoBean（订单、证书要求等），在页面间按本类型传递
 */
public class CashierLoanResponseInfoBean extends CashierResponseInfoBean {

    public static final Creator<CashierLoanResponseInfoBean> CREATOR = new Creator<CashierLoanResponseInfoBean>() {
        @Override
        public CashierLoanResponseInfoBean createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), CashierLoanResponseInfoBean.class);
        }

        @Override
        public CashierLoanResponseInfoBean[] newArray(int size) {
            return new CashierLoanResponseInfoBean[size];
        }
    };
}
