/*
 * Shows the password-entry screen of fast pay and sends the payment once the password is complete.
 * onCreate builds the net helper and a PaymentObserver and reads the serial number from the host
 * intent. When the secure edit reports a full password, the title bar and back are locked. A
 * Handler then, 200 ms later, hashes or encrypts the password, stores it with type "1" and calls
 * sendPayRequest. An error response restores the screen through enableView; a non-empty code also
 * goes to CashierFastPayErrorHandler, whose left-button callback reopens the keyboard.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.manager.FindPwdActionManager;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSdkHelper;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.CashierFastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;

public class FastPaySimpleFragment extends FastPayHandlerFragment {
    private View rootView;
    private SheetPayTitleBar titleBar;
    private SecurityPasswordEditText securityPasswordEditText;
    private EditText passwordEditText;
    private SheetPayLoadingView loadingView;//菊花
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;
    /**
     * False from password completion until an error response calls enableView; while false,
     * interceptBackPressed consumes back presses.
     */
    private boolean isBackAble = true;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * msg.obj carries the plain password from onNumCompleted.
     */
    private Handler delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //确认加载按钮
            loadingView.setVisibility(View.VISIBLE);
            if (null != safeKeyboardPopWindow) {
                // Stops the keyboard from popping up while the request is running; enableView
                // switches this back on.
                safeKeyboardPopWindow.setEnablePopShow(false);
                safeKeyboardPopWindow.dismiss();
            }
            String pwdStr = "";
            // The server-selected algorithm picks the transformation: "MD5" hashes, and any other
            // value uses getEncryPwdStr.
            if ("MD5".equals(PaySwitchUtil.encryptServerAlgorithm)) {
                pwdStr = FunctionUtils.getMD5Str((String) msg.obj);
            } else {
                pwdStr = FunctionUtils.getEncryPwdStr((String) msg.obj);
            }
            setPwdParam(pwdStr, "1");
            sendPayRequest();
        };
    };


    public FastPaySimpleFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fastPayNetDataHelperBuilder = new FastPayNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        // Reads the serial number from the host activity's intent rather than the fragment
        // arguments; a missing extra gives null.
        singleClickPaySerialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");
        // baseSheetActivity is already set, because onAttach runs before onCreate.
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_simple_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        initView();
        // Puts the screen in its idle state: back allowed, loading hidden, edit cleared.
        enableView();
        return rootView;
    }

    private void initView(){
        titleBar = (SheetPayTitleBar)getView(rootView,R.id.sheet_pay_simple_titlebar);
        securityPasswordEditText = (SecurityPasswordEditText) getView(rootView,R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView)getView(rootView,R.id.sheet_pay_simple_loading);
        passwordEditText = securityPasswordEditText.getSecurityEdit();
        formatView();
        showSimple();
    }

    private void formatView() {
        titleBar.initTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        safeKeyboardPopWindow.setBindedEditText(passwordEditText);
        safeKeyboardPopWindow.initNewSafeKeyboardType(7);
        safeKeyboardPopWindow.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                securityPasswordEditText.delTextValue();
            }
        });
    }

    private void showSimple(){
        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                // Index 0 is the close icon and pops this fragment; index 1 is the forgot-password
                // text. Any other index is ignored.
                switch (index){
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        findPwd();
                        break;
                }
            }
        });

        securityPasswordEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String pwd) {
                // Offline: only a toast is shown and the entered digits stay, so the screen does
                // not lock.
                if (!FunctionUtils.isNetConnect()) {
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
                } else {
                    titleBar.setTitleBarClickStatus(false);
                    isBackAble = false;
                    // The 200 ms delay lets the last digit be drawn before the loading view and
                    // keyboard dismissal in delayHandler.
                    delayHandler.sendMessageDelayed(delayHandler.obtainMessage(0,pwd),200);
                }
            }
        });
    }


    private void enableView(){
        isBackAble = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setTitleBarClickStatus(true);
        if (null != safeKeyboardPopWindow) {
            safeKeyboardPopWindow.setEnablePopShow(true);
        }
        if (securityPasswordEditText != null) {
            securityPasswordEditText.clearSecurityEdit();
        }
    }


    @Override
    public boolean interceptBackPressed() {
        if(!isBackAble){
            return true;
        }
        return false;
    }

    /**
     * 找回密码
     */
    private void findPwd() {
        // Clears the partly entered password before starting the recovery flow.
        securityPasswordEditText.clearSecurityEdit();
        new FindPwdActionManager().findPayPwd(baseSheetActivity, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult resultCode) {
                switch (resultCode) {
                    case SUCCESS:
                        ((FastPayActivity) baseSheetActivity).findPwdSuccess();
                        break;

                    default:
                        break;

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown only on the first resume. After that the keyboard reappears through the error
        // handler's left button or through the edit's own binding.
        if (null != safeKeyboardPopWindow && true == isInitShowKeyBoard) {
            isInitShowKeyBoard = false;
            safeKeyboardPopWindow.showPop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissed on every pause so the popup window does not outlive the visible fragment.
        if (null != safeKeyboardPopWindow) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    protected void onErrorResponse(String errorCode, String errorMsg) {
        super.onErrorResponse(errorCode, errorMsg);
        enableView();
        // The transport-error path passes an empty code, so it only re-enables the screen; server
        // codes also get the error dialog.
        if(!errorCode.equals("")){
            handlerError(errorCode,errorMsg);
        }
    }


    private void handlerError(String errorCode, String errorMsg){
        CashierFastPayErrorHandler cashierFastPayErrorHandler = new CashierFastPayErrorHandler(this, baseSheetActivity);
        cashierFastPayErrorHandler.setHandlerInterface(new CashierFastPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                if (safeKeyboardPopWindow != null) {
                    safeKeyboardPopWindow.showPop();
                }
            }
        });

        cashierFastPayErrorHandler.handlePayError(errorCode,errorMsg);
    }
}
