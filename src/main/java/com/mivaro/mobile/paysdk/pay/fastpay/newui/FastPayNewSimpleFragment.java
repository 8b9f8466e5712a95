package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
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
 * Six digit pay password page of the new open-and-pay flow (simplePass "1"). The sixth digit
 * sends the open-and-pay request; its result scenes are handled by NewPaymentObserver.
 * Arguments: the lead info (serial number), payToVerify and isEbuy.
 */
public class FastPayNewSimpleFragment extends FastPayHandlerFragment {
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText securityPasswordEditText;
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
        View rootView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        titleBar = getView(rootView, R.id.sheet_pay_simple_titlebar);
        securityPasswordEditText = getView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = getView(rootView, R.id.sheet_pay_simple_loading);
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
        safeKeyboardPopWindow.setBindedEditText(securityPasswordEditText.getSecurityEdit());
        safeKeyboardPopWindow.initNewSafeKeyboardType(7);
        safeKeyboardPopWindow.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                securityPasswordEditText.delTextValue();
            }
        });
        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String result) {
                if (!FunctionUtils.isNetConnect()) {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                lockView();
                setPwdParam("MD5".equals(PaySwitchUtil.encryptServerAlgorithm)
                        ? FunctionUtils.getMD5Str(result) : FunctionUtils.getEncryPwdStr(result), "1");
                sendPayRequest();
            }
        });
        enableView();
        return rootView;
    }

    private void lockView() {
        isBackAble = false;
        titleBar.setTitleBarClickStatus(false);
        loadingView.setVisibility(View.VISIBLE);
        safeKeyboardPopWindow.setEnablePopShow(false);
        safeKeyboardPopWindow.dismiss();
    }

    private void enableView() {
        isBackAble = true;
        titleBar.setTitleBarClickStatus(true);
        loadingView.setVisibility(View.GONE);
        safeKeyboardPopWindow.setEnablePopShow(true);
        securityPasswordEditText.clearSecurityEdit();
    }

    /**
     * 找回密码：在开通弹层里成功后由弹层换上新的密码页，其它宿主里清空重输
     */
    private void findPwd() {
        securityPasswordEditText.clearSecurityEdit();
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
            errorHandler.handlePayError(errorCode, errorMsg);
        }
    }
}
