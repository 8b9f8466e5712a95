/*
 * Password-entry step of fast pay. It binds an input field to a safe-keyboard pop-up and enables
 * the pay button once more than five characters are typed. A click passes the trimmed text to
 * setPwdParam and sendPayRequest from FastPayHandlerFragment, and unableView and enableView lock
 * and unlock the screen around that request. The same lock drives interceptBackPressed. Errors go
 * to CashierFastPayErrorHandler, and the forgot-password title action runs FindPwdActionManager,
 * whose success tells FastPayActivity to swap in the simple fragment on its next resume.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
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
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;
import com.mivaro.mobile.paysdk.pay.fastpay.CashierFastPayErrorHandler;
import com.mivaro.mobile.paysdk.pay.fastpay.net.FastPayNetHelper;

public class FastPayDenseFragment extends FastPayHandlerFragment implements View.OnClickListener {
    private SheetPayTitleBar titleBar;
    private EditText editText;
    private Button payButton;
    private SheetPayLoadingView loadingView;
    private View rootView;
    /**
     * False only between unableView and enableView, which covers a pending pay request.
     */
    private boolean isBackAble = true;
    private NewPaySafeKeyboardPopWindow safeKeyboardPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The net helper and observer are set up here, before any pay request can be sent; the
        // serial number is read from the host intent, which FastPayActivity keeps across
        // recreation.
        fastPayNetDataHelperBuilder = new FastPayNetHelper<>();
        mPaymentObserver = new PaymentObserver();
        singleClickPaySerialNo = getActivity().getIntent().getStringExtra("singleClickPaySerialNo");

        // Built here so it already exists when formatView binds and shows it during onCreateView.
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindow(baseSheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fastpay_dense_old_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        initView();
        return rootView;
    }


    private void initView() {
        titleBar = (SheetPayTitleBar) getView(rootView, R.id.sheet_pay_dense_titlebar);
        editText = (EditText) getView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) getView(rootView, R.id.sheet_pay_dense_loading);
        payButton = (Button) getView(rootView, R.id.sheet_pay_dense_btn);
        payButton.setOnClickListener(this);
        formatView();
        showDense();
    }

    private void formatView() {
        safeKeyboardPopWindow.setBindedEditText(editText);
        safeKeyboardPopWindow.showPop();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 5 enables pay: 6 characters enable it and 5 or fewer disable it,
                // so deleting one character from 6 disables it again.
                if (s.toString().length() > 5) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
            }
        });
        String hintText = editText.getHint().toString();
        SpannableString ss;
        // Only the hint is resized, by wrapping it in a span of 14 dip (the true argument marks
        // the size as dip); typed text keeps the field's own size.
        ss = new SpannableString(hintText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(ss));

        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int index) {
                // Index 0 pops this fragment off the back stack; index 1 starts password recovery.
                if (index == 0) {
                    getFragmentManager().popBackStack();
                } else if (index == 1) {
                    findPwd();
                }
            }
        });
    }


    private void showDense() {
        titleBar.initTitleBar(R.string.paysdk_fastpay_open_title_text,
                R.drawable.paysdk2_close,
                R.string.paysdk_forget_pwd);

        // The loading view starts visible; onResume then calls enableView, which hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void findPwd() {
        // 清空之前的密码
        editText.setText("");
        FindPwdActionManager findPwdHelper = new FindPwdActionManager();
        findPwdHelper.findPayPwd(baseSheetActivity, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult result) {

                // Only SUCCESS is handled, and the host must be FastPayActivity for the cast; that
                // activity then swaps this fragment for FastPaySimpleFragment on its next
                // onResume. Other results leave the screen as it is.
                switch (result) {
                    case SUCCESS:
                        ((FastPayActivity) baseSheetActivity).findPwdSuccess();
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Without a network connection only a toast is shown, and the screen stays unlocked.
        if (!FunctionUtils.isNetConnect()) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
            return;
        }
        // The screen is locked before sending, so repeated taps and back presses are blocked until
        // onErrorResponse or onResume calls enableView.
        unableView();
        // "2" is the same pwdType value that FastPayFragment uses to open this fragment.
        setPwdParam(editText.getText().toString().trim(), "2");
        sendPayRequest();
    }

    @Override
    public boolean interceptBackPressed() {
        return !isBackAble;
    }

    private void enableView() {
        isBackAble = true;
        payButton.setClickable(true);
        titleBar.setTitleBarClickStatus(true);
        editText.setEnabled(true);
        // Clearing the text also disables the pay button through the watcher, so each unlock
        // starts from an empty entry.
        editText.setText("");
        loadingView.setVisibility(View.GONE);
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.setEnablePopShow(true);
        }
    }

    private void unableView() {
        isBackAble = false;
        payButton.setClickable(false);
        titleBar.setTitleBarClickStatus(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (safeKeyboardPopWindow != null) {
            // While locked, the keyboard is both hidden and barred from showing again.
            safeKeyboardPopWindow.setEnablePopShow(false);
            safeKeyboardPopWindow.dismiss();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the pop-up while paused; onResume re-allows it through enableView but does not
        // show it again.
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableView();
    }


    @Override
    protected void onErrorResponse(String code, String msg) {
        super.onErrorResponse(code, msg);
        // The view is unlocked for every error, and the error handler runs only when the code is
        // non-empty.
        enableView();
        if (!code.equals("")) {
            handlerError(code, msg);
        }
    }


    private void handlerError(String Code, String msg) {
        // A new handler is built for each error; its left-button callback shows the safe keyboard
        // again so the user can retype.
        CashierFastPayErrorHandler payErrorHandler = new CashierFastPayErrorHandler(this, baseSheetActivity);
        payErrorHandler.setHandlerInterface(new CashierFastPayErrorHandler.PayErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                // 点击取消
                if (safeKeyboardPopWindow != null) {
                    safeKeyboardPopWindow.showPop();
                }
            }
        });

        payErrorHandler.handleFastPayAniError(Code, msg, isEbuy, true);
    }
}
