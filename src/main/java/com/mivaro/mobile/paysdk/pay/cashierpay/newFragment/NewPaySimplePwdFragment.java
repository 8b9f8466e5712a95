package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.base.PaySimpleBaseFragment;

/**
 * The cashier's six-digit pay password (simplePass "1"): the sixth digit pays; closing goes back
 * to the cashier.
 */
public class NewPaySimplePwdFragment extends PaySimpleBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity());
    }

    @Override
    public void showSimple() {
        initPwdTitleBar(titleBar);
        safeKeyboardPopWindow.setBindedEditText(passwordEditText);
        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String pwd) {
                isBackAble = false;
                loadingView.setVisibility(View.VISIBLE);
                titleBar.setTitleBarClickStatus(false);
                safeKeyboardPopWindow.dismiss();
                sendPwdPay(pwd, "1");
            }
        });
    }

    @Override
    public void handlerError(String errorCode, String error) {
        ToastUtil.showMessage(error);
    }
}
