/*
 * Runs a two-step reset of the six-digit password for a phone number passed in the intent extra
 * "phoneNo". The user sends an SMS code, which also starts the countdown, and then submits that
 * code for verification. currentStep(true) then swaps in the password layout. The same shared
 * TextWatcher as the question-based screen enables the verify button or the set button, depending
 * on currentSet. The final request carries the raw phone number and the confirmed password.
 * finishSubmit closes this screen and the options screen, and onDestroy detaches the watcher and
 * resets the countdown.
 */
package com.mivaro.proprietary.ui.protection.forgetpswd.sub;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.protection.forgetpswd.BaseForgetPswdActivity;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * FileName: SetPswdByPhoneActivity
 * Description:通过手机验证找回密码
 */

public class SetPswdByPhoneActivity extends BaseForgetPswdActivity {

    /**
     * Raw number from the intent; phoneEdit shows only a formatted copy, and this raw value goes
     * into every request.
     */
    private String phoneNo;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button submitBtn;
    private View phoneParentView;
    private View pswdParentView;
    private EditText newEdit;
    private ImageView newDel;
    private EditText confirmEdit;
    private ImageView confirmDel;
    private Button setPswdBtn;
    /**
     * False during code entry and true after currentStep(true); it selects the watcher branch.
     */
    private boolean currentSet;
    /**
     * Reads the fields directly, so the same instance works for codeEdit, newEdit and confirmEdit.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //输入验证码页面
            if (!currentSet) {
                // Only the code field gates the verify button; the phone number is prefilled.
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    submitBtn.setEnabled(false);//设置不可用
                } else {
                    submitBtn.setEnabled(true);
                }
            } else {
                //输入密码时两个输入框均有删除图标
                boolean hasNewPswd = false;
                boolean hasConfirmPswd = false;
                // Icons follow each field's emptiness, and the set button needs both fields
                // filled; length and equality are checked on click.
                if (TextUtils.isEmpty(newEdit.getText().toString())) {
                    newDel.setVisibility(View.GONE);
                } else {
                    hasNewPswd = true;
                    newDel.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(confirmEdit.getText().toString())) {
                    confirmDel.setVisibility(View.GONE);
                } else {
                    hasConfirmPswd = true;
                    confirmDel.setVisibility(View.VISIBLE);
                }
                if (hasNewPswd && hasConfirmPswd) {
                    setPswdBtn.setEnabled(true);
                } else {
                    setPswdBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void processLogic() {
        super.processLogic();
        initBase("", "", "", "", true, false);
        // Read after super.processLogic and initBase, and relies on phoneEdit having been found in
        // findViewById.
        phoneNo = getIntent().getStringExtra("phoneNo");
        phoneEdit.setText(StringUtils.phoneFormat(phoneNo));
    }

    @Override
    protected void setListener() {
        // inputSendTv is a base-class field assigned in findViewById, so that method must run
        // before this one.
        inputSendTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        codeEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        phoneParentView = initVerifyPhoneLayout();
        phoneEdit = phoneParentView.findViewById(R.id.verifyPhone_input_numEdit);
        codeEdit = phoneParentView.findViewById(R.id.verifyPhone_input_codeEdit);
        // Assigns the inherited inputSendTv rather than a local field, so the base class sees the
        // send-code view.
        inputSendTv = phoneParentView.findViewById(R.id.verfiyPhone_input_sendCodeTv);
        submitBtn = phoneParentView.findViewById(R.id.verifyPhone_input_submitBtn);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            //设置新密码
            case R.id.setPswd_input_submitBtn:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if(presenter == null){
                    return;
                }
                CommonUtils.hideImm(this);
                String newPswd = newEdit.getText().toString();
                String confirmPswd = confirmEdit.getText().toString();
                // A five-digit "12345" fails with the format toast before the two entries are
                // compared.
                if (newPswd.length() != 6 || confirmPswd.length() != 6) {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_geshibuzhengque);
                    return;
                }
                // "123456" against "123465" passes the length check but fails here with the
                // mismatch toast.
                if (newPswd.compareTo(confirmPswd) != 0) {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_buyizhi);
                    return;
                }
                showProgressDialog("", true);
                Map<String, String> params = new HashMap<String, String>(3);
                params.put("phoneNumber", phoneNo);
                // Sending confirmPswd is equivalent to newPswd, because the compareTo check above
                // proved them equal.
                params.put("newPayPassword", confirmPswd);
                params.put("version", "1");
                presenter.setNewPswd(SuningUrl.getInstance().changePswdByPhoneAndEmailUrl, params);
                break;
            //删除新密码和确认密码
            case R.id.forgetPswd_newDelImg:
                newEdit.setText("");
                break;
            case R.id.forgetPswd_confirmDelImg:
                confirmEdit.setText("");
                break;
            //发送验证码
            case R.id.verfiyPhone_input_sendCodeTv:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if(presenter == null){
                    return;
                }
                CommonUtils.hideImm(this);
                startCountTime();
                sendValCode();
                break;
            //验证手机
            case R.id.verifyPhone_input_submitBtn:
                // Verifying does not hide the keyboard or start the countdown; it only shows
                // progress and sends the code.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if(presenter == null){
                    return;
                }
                verifyPhone();
                break;
            default:
                break;

        }
    }

    @Override
    public void sendValCode() {
        Map<String, String> params = new HashMap<>(3);
        params.put("phoneNo", phoneNo);
        params.put("sendPhoneMsgType", "1");
        params.put("sceneFlag", "1");
        presenter.sendValCode(SuningUrl.getInstance().sendPhoneValCodeUrl, params);
    }

    /**
     * The code is sent as typed; the watcher keeps the button disabled while it is empty.
     */
    private void verifyPhone() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>(2);
        params.put("phoneNo", phoneNo);
        params.put("verificationCode", codeEdit.getText().toString());
        params.put("sceneFlag", "1");
        presenter.verifyInfo(SuningUrl.getInstance().verifyPhoneValCodeUrl, params);
    }

    /**
     * The watcher's password branch needs the views looked up here, so currentSet is set true only
     * on this call.
     */
    @Override
    public void currentStep(boolean currentSet) {
        this.currentSet = currentSet;
        //true，设置密码
        if (currentSet) {
            phoneParentView.setVisibility(View.GONE);
            pswdParentView = initSetPswdLayout();//设置密码的视图
            newEdit = pswdParentView.findViewById(R.id.forgetPswd_newEdit);
            newDel = pswdParentView.findViewById(R.id.forgetPswd_newDelImg);
            confirmEdit = pswdParentView.findViewById(R.id.forgetPswd_confirmEdit);
            confirmDel = pswdParentView.findViewById(R.id.forgetPswd_confirmDelImg);
            setPswdBtn = pswdParentView.findViewById(R.id.setPswd_input_submitBtn);
            newEdit.addTextChangedListener(watcher);
            confirmEdit.addTextChangedListener(watcher);
            setPswdBtn.setOnClickListener(this);
            newDel.setOnClickListener(this);
            confirmDel.setOnClickListener(this);
        }
    }

    @Override
    public void finishSubmit() {
        ToastUtils.show(getApplicationContext(), R.string.forget_pswd_set_new_success);
        //关闭找回密码选项页面
        ActManager.getInstance().closeActivity(ForgetPswdOptionsActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detach from each field that exists; the password fields are null if verification never
        // succeeded.
        if (watcher != null) {
            if (codeEdit != null) {
                codeEdit.removeTextChangedListener(watcher);
            }
            if (newEdit != null) {
                newEdit.removeTextChangedListener(watcher);
            }
            if (confirmEdit != null) {
                confirmEdit.removeTextChangedListener(watcher);
            }
        }
        // Resets the countdown that startCountTime began, alongside removing the watchers.
        resetCountTime();
        super.onDestroy();
    }
}
