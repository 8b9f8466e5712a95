package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetDataListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.FrontSmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkNetDataHelperBuilder;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Base of the cashier's password pages of the sheet (PaySimpleBaseFragment, PayDenseBaseFragment):
 * the shared password views, the safe keyboard shown once on the first resume, and the pay request
 * with the password (1001), whose failure reports to onErrorResponse. Arguments: those the cashier
 * hands on to its pay step ("cashierBean", "checkedModel", "payTypeCode").
 */
public class NewPayHandlerFragment extends NewPayBaseFragment {

    /**
     * The safe keyboard opens by itself only on the first resume of the page.
     */
    protected boolean isInitShowKeyBoard = true;

    /**
     * The fingerprint (IFAA) tip above the password starts empty.
     */
    public void initPwdCommonView(View view) {
        if (view != null) {
            TextView iffaTip = (TextView) view.findViewById(R.id.sheet_pay_iffa_tip);
            if (iffaTip != null) {
                iffaTip.setText("");
            }
        }
    }

    /**
     * The password page's title bar: closing it goes back to the cashier.
     */
    protected void initPwdTitleBar(SheetPayTitleBar titleBar) {
        titleBar.initTitleBar(R.string.paysdk_dense_pwd_hint, R.drawable.paysdk2_close, 0);
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int position) {
                if (position == 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Pays with the password the user typed ("1" the six-digit one, "2" the full one), sent as the
     * server's algorithm asks (MD5, or encrypted with the session key), or with the fingerprint
     * check's message when the page was opened with one.
     */
    protected void sendPwdPay(String pwd, String pwdType) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        CashierResponseInfoBean cashierBean = arguments.getParcelable("cashierBean");
        Bundle bundle = new Bundle();
        if (arguments.containsKey("ifaaMessage")) {
            bundle.putString("ifaaMessage", arguments.getString("ifaaMessage"));
            // once only: should it fail, the password typed next pays
            arguments.remove("ifaaMessage");
        } else {
            bundle.putString("payPwd", "MD5".equals(PaySwitchUtil.encryptServerAlgorithm) ? FunctionUtils.getMD5Str(pwd) : FunctionUtils.getEncryPwdStr(pwd));
            bundle.putString("pwdType", pwdType);
        }
        bundle.putString("payTypeCode", arguments.getString("payTypeCode"));
        if (cashierBean != null) {
            bundle.putString("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
            bundle.putString("orderType", cashierBean.getOrderInfo().getOrderType());
            bundle.putString("payModeKey", cashierBean.getPayModeKey());
            bundle.putString("simplePass", cashierBean.getSimplePass());
        }
        new SdkNetDataHelperBuilder<PaymentResponse>().sendNetRequest(bundle, 1001, new PwdPayObserver(), PaymentResponse.class);
    }

    /**
     * Opened after a passed fingerprint check ("ifaaMessage"): the page pays with it at once.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null && getArguments() != null && getArguments().containsKey("ifaaMessage")) {
            sendPwdPay(null, null);
        }
    }

    /**
     * A pay request failed: the server's code ("" when the request itself failed) and message.
     */
    protected void onErrorResponse(String errorCode, String errorMsg) {
    }

    /**
     * The answer to the password: paid, or the SMS check it asks for (FrontSmsCheckActivity with
     * "paySms"), or the server's refusal.
     */
    private class PwdPayObserver implements NetDataListener<CashierBean> {
        @Override
        public void onUpdate(CashierBean cashierBean) {
            if (ActivityUtil.isFragmentDestory(getActivity(), NewPayHandlerFragment.this)) {
                return;
            }
            if (cashierBean == null || cashierBean.getError() != null) {
                ToastUtil.showMessage(ResUtil.getString(R.string.paysdk2_server_wrong));
                onErrorResponse("", ResUtil.getString(R.string.paysdk2_server_wrong));
                return;
            }
            if (!"0000".equals(cashierBean.getResponseCode())) {
                onErrorResponse(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
                return;
            }
            PaymentResponse payment = (PaymentResponse) cashierBean.getResponseData();
            if (payment != null && payment.isNeedPaySms()) {
                Intent intent = new Intent(getActivity(), FrontSmsCheckActivity.class);
                intent.putExtras(getArguments());
                intent.putExtra("paySms", payment);
                startActivity(intent);
                onErrorResponse("", "");
            } else {
                SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
            }
        }
    }
}
