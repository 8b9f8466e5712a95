/*
 * Shows the password page of the assist single-click opening flow, where the user types a
 * full-length payment password on a secure keyboard. Building the view binds the keyboard to the
 * inner edit field and enables the open button once more than five characters are typed. A tap on
 * the button locks the page, stores the encoded password and sends the open request through the
 * base class. `isBackAble` is the shared state that ties these steps together: `unableView` clears
 * it while a request runs, and `enableView` sets it again on resume or on an error reply.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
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
import com.mivaro.mobile.paysdk.kernel.view.DenseSecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.CashierAssistScpErrorHandler;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistScpEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.net.SdkSingleClickAssistNetHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public class PayAssistScpDenseFragment extends PayAssistScpHandlerFragment implements View.OnClickListener {
    //是否可以退出辅助收银台
    private boolean isBackAble = true;
    private View rootView;
    private Button openButton;
    private DenseSecurityPasswordEditText denseSecurityPasswordEditText;
    private SheetPayTitleBar titleBar;
    private EditText editText;
    private SheetPayLoadingView loadingView;
    private NewPaySafeKeyboardPopWindowController safeKeyboardPopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's `sendOpenRequest` uses both of these, so they must exist before the
        // first tap on the open button.
        singleClickAssistNetHelper = new SdkSingleClickAssistNetHelper<>();
        openObserver = new SingleClickOpenObserver();
        // Created here rather than in `onCreateView` because `formatView` binds it to the edit
        // field while the view is being built.
        safeKeyboardPopWindow = new NewPaySafeKeyboardPopWindowController(baseSheetActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_opensc_dense_fragment, null);
        interceptViewClickListener(rootView);
        initPwdCommonView(rootView);
        initView();
        return rootView;
    }

    private void initView() {
        titleBar = getView(rootView, R.id.sheet_pay_dense_titlebar);
        denseSecurityPasswordEditText = getView(rootView, R.id.sheet_pay_dense_edit);
        editText = denseSecurityPasswordEditText.getSecurityEdit();
        loadingView = getView(rootView, R.id.sheet_pay_dense_loading);
        openButton = getView(rootView, R.id.sheet_pay_dense_btn);
        openButton.setText(R.string.paysdk_assist_opensc_tip);
        openButton.setOnClickListener(this);
        // 初始化
        formatView();
        // This makes the loading view visible; the `enableView` call in `onResume` hides it again
        // before the page is used.
        showDense();
    }

    /**
     * 初始化控件
     */
    private void formatView() {
        // 设置密码控件和软键盘是绑定关系
        safeKeyboardPopWindow.setBindedEditText(editText);
        // The keyboard pops up as soon as the view is built, without waiting for a tap on the
        // field.
        safeKeyboardPopWindow.showPop();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No Operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No Operation
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // More than five characters enables the button. For example, five digits leave it
                // disabled, a sixth enables it, and deleting back to five disables it again.
                if (editable.toString().length() > 5) {
                    openButton.setEnabled(true);
                } else {
                    openButton.setEnabled(false);
                }
            }
        });

        //密码输入框hint样式
        String hintText = editText.getHint().toString();
        SpannableString spannableString = new SpannableString(hintText);
        // The size is 14 in dip units because the second argument is true. The span only changes
        // the hint's size, not the typed text.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(spannableString));

        titleBar.setTitleBarInterface(new SheetPayTitleBar.TitleBarInterface() {
            @Override
            public void onTitleBarClickListener(int buttonIdx) {
                // Index 0 pops this page off the back stack and index 1 starts the
                // forgotten-password flow. Any other index does nothing.
                switch (buttonIdx) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                    case 1:
                        findPwd();
                        break;
                }
            }
        });
    }

    private void showDense() {
        titleBar.initTitleBar(R.string.paysdk_fastpay_open_title_text, R.drawable.paysdk2_close, R.string.paysdk_forget_pwd);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 忘记密码的处理
     */
    private void findPwd() {
        // Typed input is wiped before the forgotten-password flow takes over.
        safeKeyboardPopWindow.clearText(editText);
        new FindPwdActionManager().findPayPwd(baseSheetActivity, new PayPwdSdkHelper.SNPayPwdListener() {
            @Override
            public void callBack(KernelConfig.SDKResult result) {
                // Only SUCCESS is acted on, and other results leave the page as it is. The cast
                // requires the host activity to be a `PayAssistScpEnterActivity`.
                switch (result) {
                    case SUCCESS:
                        ((PayAssistScpEnterActivity) baseSheetActivity).findPwdSuccess();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The network check comes before `unableView`, so an offline tap leaves the page unlocked
        // and usable.
        if (!FunctionUtils.isNetConnect()) {
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_net_noconnection));
            return;
        }
        // Locking first blocks back presses, title-bar taps and repeat clicks until
        // `onErrorResponse` calls `enableView` or the SDK exits on success.
        unableView();//不可操作
        // "2" is sent as `pwdType`. It is the same value that makes the fingerprint page open this
        // page in `showPwdFragment`.
        setPwdParam(denseSecurityPasswordEditText.getEncodeData(), "2");
        sendOpenRequest();
    }

    @Override
    public boolean interceptBackPressed() {
        // Back is consumed only between `unableView` and the next `enableView`, which is while a
        // request is pending.
        return !isBackAble;
    }

    /**
     * view是可点击的，同时，辅助收银台可退出
     */
    private void enableView() {
        // This undoes every step of `unableView` and also clears the typed text, so each retry
        // starts from an empty field.
        isBackAble = true;
        openButton.setClickable(true);
        titleBar.setTitleBarClickStatus(true);
        editText.setEnabled(true);
        safeKeyboardPopWindow.clearText(editText);
        loadingView.setVisibility(View.GONE);
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.setEnablePopShow(true);
        }
    }

    /**
     * view是不可点击的，同时，辅助收银台不可退出
     */
    private void unableView() {
        // The keyboard is barred from popping up and closed here, so `handlerError` reopens it
        // through `onLeftListener`.
        isBackAble = false;
        openButton.setClickable(false);
        titleBar.setTitleBarClickStatus(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.setEnablePopShow(false);
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the popup on pause keeps the keyboard from staying on screen over other pages.
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume unlocks the page and clears input, including the first resume after setup,
        // unless a request is still running.
        if (isBackAble) {
            enableView();
        }
    }

    @Override
    protected void onErrorResponse(String responseCode, String responseMsg) {
        super.onErrorResponse(responseCode, responseMsg);
        // The page is unlocked before any error handling. An empty code means the observer got no
        // response body, and in that case nothing further is shown.
        enableView();
        if (responseCode.equals("")) {
            return;
        }
        handlerError(responseCode, responseMsg);
    }

    /**
     * 处理错误码
     */
    private void handlerError(String responseCode, String responseMsg) {
        // The left action reopens the keyboard, because `unableView` closed it when the request
        // was sent.
        CashierAssistScpErrorHandler handler = new CashierAssistScpErrorHandler(this, baseSheetActivity);
        handler.setHandlerInterface(new CashierAssistScpErrorHandler.AuthErrorHandlerInterface() {
            @Override
            public void onLeftListener() {
                if (safeKeyboardPopWindow != null) {
                    safeKeyboardPopWindow.showPop();
                }
            }
        });
        // `ifaaMessage` is inherited from the base class and is never assigned in this class.
        handler.handleAuthError(responseCode,responseMsg,ifaaMessage);

    }
}
