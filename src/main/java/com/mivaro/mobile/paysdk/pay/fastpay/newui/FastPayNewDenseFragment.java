package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.CashierFastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;
import com.mivaro.mobile.paysdk.pay.fastpay.ui.FastPayHandlerFragment;

/**
 * Full pay password page of the new open-and-pay flow (simplePass "2"): the pay button turns on
 * from six characters and sends the open-and-pay request, whose result scenes NewPaymentObserver
 * handles. Arguments: the lead info (serial number), payToVerify and isEbuy.
 */
public class FastPayNewDenseFragment extends FastPayHandlerFragment implements View.OnClickListener {
    private SheetPayTitleBar titleBar;
    private EditText editText;
    private Button payButton;
    private SheetPayLoadingView loadingView;
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
    private boolean isBackAble = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fastPayNetDataHelperBuilder = new FastPayNetHelper<>();
        mPaymentObserver = new NewPaymentObserver();
        Bundle args = getArguments();
        if (args != null) {
            SingleClickPayNewLeadInfo leadInfo = args.getParcelable("singleClickPayLeadInfo");
            singleClickPaySerialNo = leadInfo != null ? leadInfo.getSingleClickPaySerialNo() : null;
            payToVerify = args.getBoolean("payToVerify", false);
            isEbuy = args.getBoolean("isEbuy", false);
        }
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_old_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        titleBar = getView(rootView, R.id.sheet_pay_dense_titlebar);
        editText = getView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = getView(rootView, R.id.sheet_pay_dense_loading);
        payButton = getView(rootView, R.id.sheet_pay_dense_btn);
        payButton.setOnClickListener(this);
        payButton.setEnabled(false);
        titleBar.initTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                if (index == 0) {
                    getFragmentManager().popBackStack();
                } else if (index == 1) {
                    findPwd();
                }
            }
        });
        safeKeyboardPopWindow.setBindedEditText(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                payButton.setEnabled(s.length() > 5);
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (!FunctionUtils.isNetConnect()) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
            return;
        }
        lockView();
        setPwdParam(editText.getText().toString().trim(), "2");
        sendPayRequest();
    }

    private void lockView() {
        isBackAble = false;
        payButton.setClickable(false);
        titleBar.setTitleBarClickStatus(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        safeKeyboardPopWindow.setEnablePopShow(false);
        safeKeyboardPopWindow.dismiss();
    }

    private void enableView() {
        isBackAble = true;
        payButton.setClickable(true);
        titleBar.setTitleBarClickStatus(true);
        editText.setEnabled(true);
        editText.setText("");
        loadingView.setVisibility(View.GONE);
        safeKeyboardPopWindow.setEnablePopShow(true);
    }

    /**
     * 找回密码：在开通弹层里成功后由弹层换上新的密码页，其它宿主里清空重输
     */
    private void findPwd() {
        editText.setText("");
        new FindPwdActionManager().findPayPwd(baseSheetActivity, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult result) {
                if (result == KernelConfig.SDKResult.SUCCESS && getActivity() instanceof FastPayOpenPaySheetActivity) {
                    ((FastPayOpenPaySheetActivity) getActivity()).findPwdSuccess();
                }
            }
        });
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    @Override
    public void onResume() {
        super.onResume();
        enableView();
        if (isInitShowKeyBoard) {
            isInitShowKeyBoard = false;
            safeKeyboardPopWindow.showPop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        safeKeyboardPopWindow.dismiss();
    }

    @Override
    protected void onErrorResponse(String errorCode, String errorMsg) {
        super.onErrorResponse(errorCode, errorMsg);
        enableView();
        if (!"".equals(errorCode)) {
            CashierFastPayErrorHandler errorHandler = new CashierFastPayErrorHandler(this, baseSheetActivity);
            errorHandler.setHandlerInterface(new CashierFastPayErrorHandler.PayErrorHandlerInterface() {
                @Override
                public void onLeftListener() {
                    safeKeyboardPopWindow.showPop();
                }
            });
            errorHandler.handleFastPayAniError(errorCode, errorMsg, isEbuy, true);
        }
    }
}
