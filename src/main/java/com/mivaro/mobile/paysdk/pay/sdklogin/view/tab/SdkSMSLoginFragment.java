/*
 * Drives the SMS/voice-code quick-login tab: the user enters a login id, asks for a code, types it
 * and logs in to the cashier. Getting a code is two round trips: checkRiskControl sends a
 * risk-control request, and only if riskControlCallBack sees status "0" does it ask the presenter
 * to send the code, whose reply reaches callback. Both steps share isSmsCode (SMS vs voice) and
 * mLoginIdStr, and the switch between SMS and voice stays disabled from the request until the
 * countdown ends or the request fails. A successful login opens NewPayEntryActivity with the
 * cashier bean and finishes the host activity.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.VolleyErrorHelper;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.TimeCount;
import com.mivaro.mobile.paysdk.pay.common.utils.view.ButtonUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.presenter.SdkLoginSmsPresenter;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkMvpFragment;

/**
 * 快捷登录短信验证
 */
public class SdkSMSLoginFragment extends SdkMvpFragment<SdkLoginSmsPresenter> implements View.OnClickListener {

    //获取短信验证码
    private Button mGetSMSButton;
    private EditText mLoginId;
    private EditText mVerifyCode;
    private TimeCount mTimeCount;
    private TextView mSendSMSTips;
    private String mSendSmsTipsStr;
    //获取短信验证码tips or 切换验证码
    private TextView mSendSMSSwitch;
    //登录至收银台
    private Button mToCashier;
    //注册
    private TextView mRegister;
    //验证码安全键盘
    private NewPaySafeKeyboardPopWindow mVerifyCodeKeyboard;
    //id安全键盘
    private NewPaySafeKeyboardPopWindow mLoginIdKeyboard;

    /**
     * True means the code goes by SMS, false by voice; every presenter request and the parent tab
     * title take this flag.
     */
    private boolean isSmsCode = true;

    /**
     * The "1" here is only a starting value: initView replaces it with the activity's
     * "smsValidateType" extra before anything reads it.
     */
    private String smsValidateType = "1"; //3：短信和语音验证码可切换；2：只用语音验证码；其他：只用短信验证码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_sms_login_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View rootView) {
        //手机号
        mLoginId = (EditText) rootView.findViewById(R.id.paysdk2_sms_logon_id_et);
        mLoginId.addTextChangedListener(loginIdWatcher);
        //切换验证码tips
        mSendSMSSwitch = (TextView) rootView.findViewById(R.id.paysdk2_sms_logon_get_switch);
        mSendSMSSwitch.setOnClickListener(this);

        //验证码
        mVerifyCode = (EditText) rootView.findViewById(R.id.paysdk2_sms_logon_sms_et);
        mVerifyCode.addTextChangedListener(verifyCodeWatcher);
        //获取短信验证码button
        mGetSMSButton = (Button) rootView.findViewById(R.id.paysdk2_sms_logon_get_sms);
        mGetSMSButton.setOnClickListener(this);
        // The listener turns the switch back on when the countdown ends, undoing what
        // checkRiskControl did; onGetSmsSuccess starts this timer and onDestroy cancels it.
        mTimeCount = new TimeCount(60000L, 1000L, true, mGetSMSButton, new TimeCount.TimeCountFinishListener() {
            @Override
            public void onTimeFinish() {
                mSendSMSSwitch.setEnabled(true);
                mSendSMSSwitch.setTextColor(ResUtil.getColor(R.color.paysdk_text_color_blue));
            }
        });
        //tips
        mSendSMSTips = (TextView) rootView.findViewById(R.id.paysdk2_sms_logon_pwd_find);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so showing it after a
        // code is sent does not shift the views below.
        mSendSMSTips.setVisibility(View.INVISIBLE);
        //登录收银台
        mToCashier = (Button) rootView.findViewById(R.id.paysdk2_sms_logon_to_cashier);
        mToCashier.setOnClickListener(this);
        //登录按钮默认设置为不可点击
        ButtonUtils.btnEnable(mToCashier, false);
        mLoginIdKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), mLoginId);
        mVerifyCodeKeyboard = new NewPaySafeKeyboardPopWindow(getActivity(), mVerifyCode, 3);
        // The code field takes only numbers; the id field keeps its layout-defined input type.
        mVerifyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        //注册
        mRegister = (TextView) rootView.findViewById(R.id.paysdk2_sms_logon__register);
        mRegister.setClickable(true);
        mRegister.setOnClickListener(this);
        // If the activity was started without this extra, getStringExtra gives null, which matches
        // neither "3" nor "2", so the tab falls back to SMS only.
        smsValidateType = getActivity().getIntent().getStringExtra("smsValidateType");
        showSwitchPhoneCodeTips();
    }

    /**
     * Both popups are checked for null so this is harmless if called before initView has built
     * them.
     */
    private void hideNewPaySafeKeyboardPopWindow() {
        if (mLoginIdKeyboard != null) {
            mLoginIdKeyboard.dismiss();
        }
        if (mVerifyCodeKeyboard != null) {
            mVerifyCodeKeyboard.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Dismissing the secure keyboard popups here keeps them from staying on screen over
        // another page once this fragment pauses.
        hideNewPaySafeKeyboardPopWindow();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paysdk2_sms_logon_get_sms) {
            checkRiskControl();
        } else if (v.getId() == R.id.paysdk2_sms_logon_to_cashier) {
            // The trimmed values are read at tap time, so spaces around the id or code are never
            // sent to the presenter.
            mLoginIdStr = mLoginId.getText().toString().trim();
            mGetSmsStr = mVerifyCode.getText().toString().trim();
            logon(mLoginIdStr, mGetSmsStr);
        } else if (v.getId() == R.id.paysdk2_sms_logon__register) {
            jumpToH5(true);
        } else if (v.getId() == R.id.paysdk2_sms_logon_get_switch) {
            // Only reachable when the switch is visible, that is in mode "3";
            // showSwitchPhoneCodeTips then relabels it and updates the tab title.
            isSmsCode = !isSmsCode;
            showSwitchPhoneCodeTips();
        }
    }

    /**
     * Applies smsValidateType to isSmsCode and the switch label. Example: mode "3" with isSmsCode
     * true shows "使用语音验证码"; after one tap isSmsCode is false and it shows "使用短信验证码". Modes "2" and
     * others force the flag to voice or SMS and hide the switch, overriding any earlier toggle.
     */
    private void showSwitchPhoneCodeTips() {
        if ("3".equals(smsValidateType)) { //短信和语音验证码均可，显示切换tips
            mSendSMSSwitch.setVisibility(View.VISIBLE);
            if (isSmsCode) {
                mSendSMSSwitch.setText("使用语音验证码");
            } else {
                mSendSMSSwitch.setText("使用短信验证码");
            }
        } else if ("2".equals(smsValidateType)) {  //只用语音验证码
            isSmsCode = false;
            mSendSMSSwitch.setVisibility(View.GONE);
        } else {   //默认只用短信验证码
            isSmsCode = true;
            mSendSMSSwitch.setVisibility(View.GONE);
        }
        // The parent may not be an SdkLoginTabFragment host yet, so the tab title is only updated
        // when a parent exists.
        if ((SdkLoginTabFragment) getParentFragment() != null) {
            ((SdkLoginTabFragment) getParentFragment()).changTabTitle(isSmsCode);
        }

    }

    SdkLoginSmsPresenter.SdkLoginSmsPresenterCallback callback = new SdkLoginSmsPresenter.SdkLoginSmsPresenterCallback() {
        @Override
        public void onGetSmsError(String errorCode, String errorMsg) {
            // Each failure path dismisses the progress view that checkRiskControl showed; no
            // countdown was started, so the switch is turned back on.
            ProgressView.getInstance().dismissProgress();
            enableSendSMSSwitch();
            // Two error codes get a two-button dialog (type 0 and type 1 in showCustomDialog); any
            // other error is only toasted, and not at all when its message is empty.
            if ("0059".equals(errorCode)) {
                showCustomDialog(errorMsg, 0);
            } else if ("0062".equals(errorCode)) {
                showCustomDialog(errorMsg, 1);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                }
            }

        }

        @Override
        public void onLoginSuccess(CashierResponseInfoBean responseInfoBean) {
            ProgressView.getInstance().dismissProgress();
            // The SDK-wide flag is set before the cashier entry screen starts, and finishing the
            // host activity keeps Back from returning to this login page.
            SNPay.getInstance().isUnbindAccount = true;
            Intent intent = new Intent(getActivity(), NewPayEntryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", responseInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }

        @Override
        public void onLoginError(String errorCode, String errorMsg) {
            ProgressView.getInstance().dismissProgress();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }
        }

        @Override
        public void onGetSmsSuccess(SdkLoginSmsBean smsBean, String message) {
            ProgressView.getInstance().dismissProgress();
            // Calling showSwitchPhoneCodeTips again refreshes the label and tab title for the
            // channel the code was actually sent on; the tip shows the phone number from the
            // reply, or an empty string if none came back.
            mTimeCount.start();
            showSwitchPhoneCodeTips();
            mSendSMSTips.setVisibility(View.VISIBLE);
            if (isSmsCode) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                mSendSMSTips.setText(ResUtil.getString(R.string.paysdk_login_sms_codetip_text, smsBean != null ? smsBean.getPhoneNo() : ""));
            } else {
                ToastUtil.showMessage(R.string.paysdk_voice_send_succ);
                mSendSMSTips.setText(ResUtil.getString(R.string.paysdk_login_voice_codetip_text, smsBean != null ? smsBean.getPhoneNo() : ""));
            }
        }
    };

    /**
     * 风控校验回调，通过后发送验证码
     */
    SdkLoginSmsPresenter.SdkLoginRiskControlPresenterCallback riskControlCallBack = new SdkLoginSmsPresenter.SdkLoginRiskControlPresenterCallback() {
        @Override
        public void onRiskControlSuccess(SdkLoginRiskControlBean riskControlBean) {
            // A status of "0" lets the flow go on to the real code request, keeping the progress
            // view up; any other status ends it here with the server's message.
            if (riskControlBean.getStatus().equals("0")) {
                // mLoginIdStr is the id read by checkRiskControl when the request began, not the
                // field's current text.
                presenter.sendGetPhoneCodeReq(mLoginIdStr, isSmsCode, callback);
            } else {
                ProgressView.getInstance().dismissProgress();
                enableSendSMSSwitch();
                ToastUtil.showMessage(riskControlBean.getMessage());
            }
        }

        @Override
        public void onRiskControlError(String errorCode, String errorMsg) {
            ProgressView.getInstance().dismissProgress();
            enableSendSMSSwitch();
            ToastUtil.showMessage(errorMsg);
        }

        @Override
        public void onNetError(VolleyError error) {
            ProgressView.getInstance().dismissProgress();
            enableSendSMSSwitch();
            ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
        }
    };

    /**
     * An empty id stops the request with a toast before any view state changes.
     */
    private void checkRiskControl() {
        // The switch is greyed out and disabled as soon as a code is requested, so the user can't
        // flip between SMS and voice while a code is pending. The countdown's onTimeFinish turns
        // it back on, or a failed request that starts no countdown.
        mLoginIdStr = mLoginId.getText().toString().trim();
        if (TextUtils.isEmpty(mLoginIdStr)) {
            ToastUtil.showMessage(R.string.paysdk_login_sms_account_error_text);
        } else {
            mSendSMSSwitch.setEnabled(false);
            mSendSMSSwitch.setTextColor(ResUtil.getColor(R.color.paysdk_color_border_line));
            ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
            presenter.sendPwdRiskControlReq(mLoginIdStr, isSmsCode, riskControlCallBack);
        }
    }

    /**
     * 验证码未发出、没有倒计时时，恢复短信/语音切换
     */
    private void enableSendSMSSwitch() {
        mSendSMSSwitch.setEnabled(true);
        mSendSMSSwitch.setTextColor(ResUtil.getColor(R.color.paysdk_text_color_blue));
    }

    /**
     * 根据弹窗类型设置弹窗内容和监听
     * type 0：错误码0059，type 1：错误码0062
     */
    private void showCustomDialog(String msg, int type) {
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", false);
        CustomDialog.setContent(args, msg);
        if (type == 0) {
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_login_pwd_input);
            CustomDialog.setRightBtnTxt(args, R.string.paysdk_login_pwd_register);
        } else if (type == 1) {
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_login_pwd_tab_text);
            CustomDialog.setRightBtnTxt(args, R.string.paysdk_login_sms_change_text);
        }
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    mLoginId.getText().clear();
                    mVerifyCode.getText().clear();
                } else {
                    ((SdkLoginTabFragment) getParentFragment()).changeTab();
                }
                // The left button dismisses after acting, while the right one dismisses first and
                // then acts.
                CustomDialog.dismissDialog();
            }
        });

        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                if (type == 0) {
                    jumpToH5(true);
                } else {
                    mLoginId.getText().clear();
                    mVerifyCode.getText().clear();
                }
            }
        });

        CustomDialog.show(getFragmentManager(), args);
    }

    /**
     * 跳转到H5的密码登录，注册页面
     * isRegist 是否是注册
     */
    private void jumpToH5(boolean isRegist) {
        // The "isRegist" extra tells SdkAccountWapActivity which H5 page to show; this fragment
        // only ever passes true, from the register link and dialog type 0.
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegist);
        getActivity().startActivity(intent);
    }

    /**
     * 收银台登录
     */
    private void logon(String loginName, String code) {
        // The progress view stays up until callback's onLoginSuccess or onLoginError dismisses it.
        ProgressView.getInstance().showProgressView(getActivity(), ResUtil.getString(R.string.paysdk_loading));
        presenter.sendPhoneCodeLoginReq(loginName, code, isSmsCode, callback);
    }

    /**
     * 设置登录继续付按钮是否可点击
     */
    private void enableCashierButton() {
        String loginNameStr = mLoginId.getText().toString().trim();
        String getSmsStr = mVerifyCode.getText().toString().trim();
        if (!TextUtils.isEmpty(loginNameStr) && !TextUtils.isEmpty(getSmsStr)) {
            ButtonUtils.btnEnable(mToCashier, true);
        } else {
            ButtonUtils.btnEnable(mToCashier, false);
        }
    }

    /**
     * 监听用户名
     */
    TextWatcher loginIdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            enableCashierButton();
        }
    };

    /**
     * 监听验证码
     */
    TextWatcher verifyCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            enableCashierButton();
        }
    };

    /**
     * mLoginIdStr is written by checkRiskControl and the login tap and read by
     * riskControlCallBack; mGetSmsStr holds the code sent on login.
     */
    private String mLoginIdStr, mVerifyCodeStr, mGetSmsStr;

    @Override
    protected SdkLoginSmsPresenter createPresenter() {
        return new SdkLoginSmsPresenter();
    }
}
