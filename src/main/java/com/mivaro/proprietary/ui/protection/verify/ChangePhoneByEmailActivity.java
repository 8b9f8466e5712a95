/*
 * Runs a two-step phone change that is proved by email. The first step shows the account's bound
 * email read-only and asks for a code mailed to it. The second step takes a new phone number and
 * its SMS code. The boolean currentSet, shared with the parent class, selects the step:
 * currentStep rewrites the one input row for that step, and both the text watcher and onClickEvent
 * branch on it. All requests go through iVerifyUserInfoPresenter, and nothing happens when it is
 * null.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.protection.major.ChangePhoneOptionsActivity;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneByEmailActivity extends VerifyUserInfoActivity {
    /**
     * One watcher serves both the number field and the code field, so it re-reads both fields on
     * every change instead of using the edited text.
     */
    protected TextWatcher iTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (currentSet) {
                // In the phone step, submit needs both fields. For example, an 11-digit number
                // with an empty code leaves the button disabled.
                if (!TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    delImg.setVisibility(View.VISIBLE);
                } else {
                    delImg.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(inputCodeEdit.getText().toString()) && !TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    inputSubBtn.setEnabled(true);
                } else {
                    inputSubBtn.setEnabled(false);
                }
            } else {
                // In the email step the address is prefilled and locked, so the clear icon stays
                // hidden and only the code field decides whether submit is enabled.
                delImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(inputCodeEdit.getText().toString())) {
                    inputSubBtn.setEnabled(true);
                } else {
                    inputSubBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_335_email));
        initBase("", "", "", "", true, false);
        tipLayout.setVisibility(View.INVISIBLE);
        // The flag is set here and passed to currentStep, so the screen always opens on the email
        // step.
        currentSet = false;
        currentStep(currentSet);
    }

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    @Override
    protected void setListener() {
        inputSendTv.setOnClickListener(this);
        // The same watcher is attached to both fields, so editing either one re-evaluates the
        // submit button.
        inputNumEdit.addTextChangedListener(iTextWatcher);
        inputCodeEdit.addTextChangedListener(iTextWatcher);
        inputSubBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.verfiyProtection_input_sendCodeTv:
                // When offline, or on a rapid repeat click, the button returns silently without a
                // toast.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // In the phone step the number is validated, and then canBind only asks whether it
                // can be bound. That call neither sends a code nor starts the countdown. In the
                // email step a code is sent straight to the bound address.
                if (currentSet) {
                    if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                        ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                        return;
                    }
                    canBind();
                } else {
                    sendValCode();
                }

                break;
            case R.id.verifyProtection_input_numDel:
                inputNumEdit.setText("");
                break;
            case R.id.verifyProtection_input_submitBtn:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Submit also validates the number in the phone step before changing it. In the
                // email step it verifies the mailed code instead.
                if (currentSet) {
                    if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                        ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                        return;
                    }
                    submitUserInfo();
                } else {
                    verifyEmail();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void currentStep(boolean current) {
        inputLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
        // currentSet is stored before any setText call below. The watcher fires on those calls, so
        // it already sees the new step.
        currentSet = current;
        if (current) {
            resetCountTime();
            // The key listener, the length filter and the raw input type together limit the number
            // field to at most 11 digits. Both fields are emptied so that the email address and
            // its code do not carry over into the phone step.
            inputNumEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            inputNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            inputNumEdit.setRawInputType(InputType.TYPE_CLASS_PHONE);
            inputNumEdit.setText("");
            inputNumEdit.setHint(R.string.protection_new_phone_title);
            inputNumEdit.setEnabled(true);
            inputNumEdit.requestFocus();
            inputCodeEdit.setText("");
            inputCodeEdit.setHint(R.string.protection_new_phone_code_hint);
            inputTitleTv.setText(R.string.change_phone_title);
            inputSubBtn.setText(R.string.comment_sub);
        } else {
            inputNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The field is filled from bindingDto and then disabled, so the user can only type the
            // code. bindingDto must be non-null when this step is shown.
            inputNumEdit.setText(bindingDto.getEmailAddr());
            inputNumEdit.setEnabled(false);
            delImg.setVisibility(View.GONE);
            inputTitleTv.setText(R.string.protection_verify_email_title);
            inputCodeEdit.setHint(R.string.protection_new_email_code_hint);
            inputSubBtn.setText(R.string.next_step);
        }
    }

    /**
     * Left empty because this flow has no security-question step.
     */
    @Override
    public void showProtectionQues(String quesDefaultId, String quesContent) {
    }

    /**
     * Both branches do nothing when the presenter is null, and then the countdown does not start
     * either. Otherwise the countdown starts as soon as the request is handed off, not after it
     * succeeds.
     */
    @Override
    public void sendValCode() {
        if (currentSet) {
            if (iVerifyUserInfoPresenter != null) {
                Map<String, String> maps = new HashMap<>(1);
                maps.put("phoneNo", inputNumEdit.getText().toString());
                maps.put("sendPhoneMsgType", "2");
                iVerifyUserInfoPresenter.sendValCode(SuningUrl.getInstance().sendPhoneValCodeUrl, maps);
                startCountTime();
            }
        } else {
            if (iVerifyUserInfoPresenter != null) {
                Map<String, String> maps = new HashMap<>(1);
                maps.put("emailAddr", inputNumEdit.getText().toString());
                iVerifyUserInfoPresenter.sendValCode(SuningUrl.getInstance().sendEmailValCodeUrl, maps);
                startCountTime();
            }
        }
    }

    @Override
    public void canBind() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> maps = new HashMap<>(1);
            maps.put("phoneNo", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.canUserInfoBind(SuningUrl.getInstance().verifyPhoneCanbindUrl, maps);
        }
    }

    /**
     * The address is read from the locked field, so the verification uses the same address the
     * code was sent to.
     */
    private void verifyEmail() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> maps = new HashMap<>(2);
            maps.put("emailAddr", inputNumEdit.getText().toString());
            maps.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.verifyInfo(SuningUrl.getInstance().verifyEmailValCodeUrl, maps);
        }
    }

    @Override
    public void submitUserInfo() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> maps = new HashMap<>(2);
            maps.put("phoneNo", inputNumEdit.getText().toString());
            maps.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.submitUserInfo(SuningUrl.getInstance().changePhoneValCodeUrl, maps);
        }
    }

    /**
     * Closes the change-phone options screen as well as this one, so a finished change does not
     * return the user to the option list.
     */
    @Override
    public void finishSubmit() {
        ActManager.getInstance().closeActivity(ChangePhoneOptionsActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared watcher from both fields before the parent tears the screen down.
        if (iTextWatcher != null){
            if (inputNumEdit != null){
                inputNumEdit.removeTextChangedListener(iTextWatcher);
            }

            if (inputCodeEdit != null){
                inputCodeEdit.removeTextChangedListener(iTextWatcher);
            }
        }
        super.onDestroy();
    }
}
