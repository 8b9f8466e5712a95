package com.mivaro.mobile.paysdk.pay.cashierpay.newFragment;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * Base of the cashier's password pages of the sheet (PaySimpleBaseFragment, PayDenseBaseFragment):
 * the shared password views, the safe keyboard shown once on the first resume, and the hook a
 * failed pay request reports to.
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
     * A pay request failed: the server's code ("" when the request itself failed) and message.
     */
    protected void onErrorResponse(String errorCode, String errorMsg) {
    }
}
