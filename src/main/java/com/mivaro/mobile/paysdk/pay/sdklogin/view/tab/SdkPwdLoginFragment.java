/*
 * Runs a password login screen. Two text watchers keep the login button enabled only while both
 * the id and password fields hold non-blank text. A tap on that button either sends the login at
 * once or, when the host intent's "loginButtonSwitch" extra is true, first fetches a slider
 * ticket, shows the slider and checks its result through the presenter before logging in. The
 * login callback opens NewPayEntryActivity on success, and on failure picks one of three dialogs
 * or a toast by error code. The slider steps share sliderValiNo, sliderSceneId and the latest
 * ticket.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view.tab;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySlidingVerifyUtils;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.view.ButtonUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.presenter.SdkLoginPresenter;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkMvpFragment;

public class SdkPwdLoginFragment extends SdkMvpFragment<SdkLoginPresenter> implements View.OnClickListener {

    private static final String TAG = "SdkPwdLoginFragment";
    /**
     * Tracks whether the password is masked; it starts true to match the masked input type set in
     * initView, and each tap on the eye icon flips it.
     */
    private boolean isClosed = true;
    private EditText mLoginId;
    private EditText mLoginPwd;
    private Button mToCashier;
    private ImageView mPwdSwitch;
    private TextView mPwdFind;
    private TextView mRegister;
    private NewPaySafeKeyboardPopWindow mLoginIdKeyboard;
    private NewPaySafeKeyboardPopWindow mLoginPwdKeyboard;
    /**
     * These hold the trimmed field text captured by sendLoginReq at the moment of each login
     * request.
     */
    private String mLoginIdStr;
    private String mPwdStr;
    //新老版本登录方式区别（新版本增加滑块校验）
    private boolean isNewType;

    /**
     * Produced once per fragment instance and sent with both the ticket request and the ticket
     * check, so the two calls carry the same value.
     */
    private String sliderValiNo = StringUtil.getFastPayScpUniqueId();
    /**
     * Holds the latest ticket, written by getSlidingTicket and by a failed check in
     * checkSlidingTicket before showSliderVerify reads it.
     */
    private String sliderTiecket;
    private final String sliderSceneId = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.paysdk2_pwd_login_fragment, container, false);
        initView(view);
        return view;
    }


    /**
     * 获取滑块验证票据，成功后展示滑块验证
     */
    private void getSlidingTicket() {
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        // The ticket must be stored before showSliderVerify runs, since that method reads the
        // field rather than taking the ticket as an argument.
        presenter.getSlidingTicket(sliderSceneId, sliderValiNo, "", new SdkLoginPresenter.SdkLoginPresenterCallback() {
            @Override
            public void onLoginSuccess(CashierResponseInfoBean cashierResponseInfoBean) {
                ProgressView.getInstance().dismissProgress();
                sliderTiecket = cashierResponseInfoBean.getSliderTicket();
                showSliderVerify();
            }

            @Override
            public void onLoginError(String errorCode, String errorMsg) {
                ProgressView.getInstance().dismissProgress();
                ToastUtil.showMessage(errorMsg);
            }


        });
    }
    /**
     * Sends the slider result with the shared number and scene id. A verify flag of "1" goes on to
     * the real login, while any other value stores a fresh ticket and reopens the slider, so the
     * user can loop until a check passes or an error is toasted. Unlike getSlidingTicket, no
     * progress view is shown here.
     */
    private void checkSlidingTicket(String scrollValue) {
        presenter.checkSlidingTicket("", scrollValue, sliderValiNo, sliderSceneId, new SdkLoginPresenter.SdkLoginPresenterCallback() {
            @Override
            public void onLoginSuccess(CashierResponseInfoBean cashierResponseInfoBean) {
                if ("1".equals(cashierResponseInfoBean.getVerifyFlag())) {
                    sendLoginReq();
                } else {
                    sliderTiecket = cashierResponseInfoBean.getSliderTicket();
                    showSliderVerify();
                }
            }

            @Override
            public void onLoginError(String errorCode, String errorMsg) {
                ToastUtil.showMessage(errorMsg);
            }
        });
    }
    private void initView(View view) {
        // Read from the host activity's intent; the button's listener consults it at click time to
        // choose between the slider route and a direct login.
        isNewType = getActivity().getIntent().getBooleanExtra("loginButtonSwitch", false);
        mToCashier = view.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier);

        // mToCashier has to be found first, because initLoginType sets its visibility, enabled
        // state and listener.
        initLoginType();

        mLoginId = view.findViewById(R.id.paysdk2_pwd_logon_id_et);
        mLoginId.addTextChangedListener(loginIdWatcher);
        mLoginPwd = view.findViewById(R.id.paysdk2_pwd_logon_pwd_et);
        mLoginPwd.addTextChangedListener(loginPwdWatcher);
        mPwdSwitch = view.findViewById(R.id.paysdk2_pwd_login_pwd_visible);
        mPwdSwitch.setOnClickListener(this);
        mPwdFind = view.findViewById(R.id.paysdk2_pwd_logon_pwd_find);
        mPwdFind.setClickable(true);
        mPwdFind.setOnClickListener(this);
        // 键盘
        mLoginIdKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), mLoginId);
        mLoginPwdKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), mLoginPwd);
        // The field starts masked, matching the initial true value of isClosed.
        mLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mRegister = view.findViewById(R.id.paysdk2_pwd_logon_pwd_register);
        mRegister.setClickable(true);
        mRegister.setOnClickListener(this);
    }

    private void initLoginType() {
        mToCashier.setVisibility(View.VISIBLE);
        // 按钮状态默认置灰
        ButtonUtils.btnEnable(mToCashier, false);
        //新老版都支持
        mToCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With isNewType false, the tap skips every slider step and logs in directly.
                if (isNewType) {
                    getSlidingTicket();
                } else {
                    sendLoginReq();
                }
            }
        });
    }

    /**
     * 展示滑块验证
     */
    private void showSliderVerify() {

        // When checkVerifyScroll returns false, no slider runs and the login is sent at once.
        // Otherwise success passes the scroll value to checkSlidingTicket, an error is toasted,
        // and cancel does nothing, which leaves the button ready for another tap.
        if (!PaySlidingVerifyUtils.checkVerifyScroll(getActivity(), sliderTiecket, new PaySlidingVerifyUtils.SNPaySlidingVerifyListener() {
            @Override
            public void onSuccess(String scrollValue) {
                checkSlidingTicket(scrollValue);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showMessage(errorMsg);

            }

            @Override
            public void onCancel() {

            }
        })) {
            sendLoginReq();
        }

    }


    /**
     * 发起登录
     */
    private void sendLoginReq() {
        // Both keyboards are closed before the fields are read and the progress view is shown.
        mLoginIdKeyboard.dismiss();
        mLoginPwdKeyboard.dismiss();
        // Values are trimmed, so surrounding spaces in the password are dropped as well;
        // enableCashierButton applies the same trim when deciding whether the button is enabled.
        mLoginIdStr = mLoginId.getText().toString().trim();
        mPwdStr = mLoginPwd.getText().toString().trim();

        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        // The outcome arrives at the shared callback field, not at an inline callback like the
        // slider calls use.
        presenter.sendPwdLoginReq(mLoginIdStr, mPwdStr, callback);
    }

    @Override
    protected SdkLoginPresenter createPresenter() {
        return new SdkLoginPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk2_pwd_login_pwd_visible) {
            // Masked state uses the password variation and the off icon; unmasked uses plain text
            // and the on icon.
            isClosed = !isClosed;
            if (isClosed) {
                mPwdSwitch.setImageResource(R.drawable.paysdk2_pwd_off);
                mLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mPwdSwitch.setImageResource(R.drawable.paysdk2_pwd_on);
                mLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Puts the cursor back after the last character once the input type has changed.
            mLoginPwd.setSelection(mLoginPwd.length());
        } else if (id == R.id.paysdk2_pwd_logon_pwd_find) {
            jumpToH5(false);
        } else if (id == R.id.paysdk2_pwd_logon_pwd_register) {
            jumpToH5(true);
        }
    }

    /**
     * The null checks cover onPause running before initView has created the keyboards.
     */
    private void hideNewPaySafeKeyboardPopWindow() {
        if (mLoginIdKeyboard != null) {
            mLoginIdKeyboard.dismiss();
        }
        if (mLoginPwdKeyboard != null) {
            mLoginPwdKeyboard.dismiss();
        }
    }

    @Override
    public void onPause() {
        hideNewPaySafeKeyboardPopWindow();
        super.onPause();
    }

    /**
     * The type picks the button labels: 0 gives input password and register, 1 gives retry and
     * forget password, 2 gives cancel and forget password, and any other value sets no labels. The
     * left button only dismisses. The right button dismisses, then opens the register page for
     * type 0 and the find-password page for every other type. The dialog is built not cancelable.
     */
    private void showCustomDialog(String msg, final int type) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelable", false);
        CustomDialog.setContent(arguments, msg);

        switch (type) {
            case 0:
                CustomDialog.setLeftBtnTxt(arguments, R.string.paysdk_login_pwd_input);
                CustomDialog.setRightBtnTxt(arguments, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                CustomDialog.setLeftBtnTxt(arguments, R.string.paysdk_retry);
                CustomDialog.setRightBtnTxt(arguments, R.string.paysdk_forget_pwd);
                break;
            case 2:
                CustomDialog.setLeftBtnTxt(arguments, R.string.paysdk_cancel);
                CustomDialog.setRightBtnTxt(arguments, R.string.paysdk_forget_pwd);
                break;
        }
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });

        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                switch (type) {
                    case 0:
                        jumpToH5(true);
                        break;
                    default:
                        jumpToH5(false);
                        break;
                }
            }
        });

        CustomDialog.show(getFragmentManager(), arguments);
    }

    /**
     * 文本改变回调
     */
    TextWatcher loginIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit of the id field, so the button state follows the current text.
        @Override
        public void afterTextChanged(Editable s) {
            enableCashierButton();
        }
    };

    TextWatcher loginPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every password edit for the same reason as the id watcher.
        @Override
        public void afterTextChanged(Editable s) {
            enableCashierButton();
        }
    };

    /**
     * 按钮状态是否置灰
     */
    private void enableCashierButton() {
        // Trimming makes whitespace-only input count as empty; for example, id "abc" with password
        // "   " keeps the button disabled.
        if (TextUtils.isEmpty(mLoginId.getText().toString().trim()) ||
                TextUtils.isEmpty(mLoginPwd.getText().toString().trim())) {
            ButtonUtils.btnEnable(mToCashier, false);
        } else {
            ButtonUtils.btnEnable(mToCashier, true);
        }
    }

    /**
     * 登录回调
     */
    SdkLoginPresenter.SdkLoginPresenterCallback callback = new SdkLoginPresenter.SdkLoginPresenterCallback() {
        // Codes "0059", "0060" and "0061" map to dialog types 0, 1 and 2. Any other code shows
        // errorMsg as a toast, and only when that message is non-empty.
        @Override
        public void onLoginError(String errorCode, String errorMsg) {
            ProgressView.getInstance().dismissProgress();
            if ("0059".equals(errorCode)) {
                showCustomDialog(errorMsg, 0);
            } else if ("0060".equals(errorCode)) {
                showCustomDialog(errorMsg, 1);
            } else if ("0061".equals(errorCode)) {
                showCustomDialog(errorMsg, 2);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                }
            }
        }

        @Override
        public void onLoginSuccess(CashierResponseInfoBean cashierResponseInfoBean) {
            ProgressView.getInstance().dismissProgress();
            // The SNPay flag is set before the cashier entry activity opens, and the bean travels
            // under the "cashierBean" key.
            SNPay.getInstance().isUnbindAccount = true;
            Intent intent = new Intent(getActivity(), NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierResponseInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing the host activity removes the login screen from the back stack.
            getActivity().finish();
        }
    };

    /**
     * isRegist true opens the register page and false opens find password; the flag comes from the
     * two links and from the dialogs' right buttons.
     */
    private void jumpToH5(boolean isRegist) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegist);
        getActivity().startActivity(intent);
    }
}
