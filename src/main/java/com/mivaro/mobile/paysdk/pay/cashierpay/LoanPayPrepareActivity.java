package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;

/**
 * 贷款还款的收银台准备页（SNPay.loanPay 进入）：向还款收银台接口请求，其余同收银台准备页
 */
public class LoanPayPrepareActivity extends CashierPrepareActivity {

    @Override
    protected SdkNetDataHelperBuilder<CashierResponseInfoBean> createNetHelper() {
        return new SdkNetDataHelperBuilder<CashierResponseInfoBean>() {
            @Override
            protected String getRequestPath(int formTag) {
                return "loanPay/showLoanCashier.do";
            }
        };
    }
}
