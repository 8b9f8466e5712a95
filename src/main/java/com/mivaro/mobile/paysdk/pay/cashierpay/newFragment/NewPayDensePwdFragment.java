package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.base.PayDenseBaseFragment;

/**
 * The cashier's full pay password (simplePass "2"): the pay button sends it; closing goes back to
 * the cashier.
 */
public class NewPayDensePwdFragment extends PayDenseBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(getActivity());
    }

    @Override
    public void showDense() {
        initPwdTitleBar(titleBar);
        safeKeyboardPopWindow.setBindedEditText(editText);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editText.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showMessage(R.string.paysdk_dense_pwd_hint);
                    return;
                }
                unableView();
                sendPwdPay(pwd, "2");
            }
        });
    }

    @Override
    public void handlerError(String errorCode, String error) {
        ToastUtil.showMessage(error);
    }
}
