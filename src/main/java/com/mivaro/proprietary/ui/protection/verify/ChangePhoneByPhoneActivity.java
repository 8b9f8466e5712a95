/*
 * Runs a two-step phone change on one input layout. First the user proves they own the bound
 * number by entering a code sent to it. Then they type a new number, the presenter is asked
 * whether it can be bound, and the number is submitted with a second code. The inherited
 * currentSet flag selects the step: currentStep rebuilds the fields for it, and onClickEvent sends
 * the send-code and submit buttons to different presenter calls. One TextWatcher on both fields
 * controls the delete icon and whether submit is enabled.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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

import org.apache.http.util.TextUtils;

/**
 * 通过原手机号验证后修改绑定手机的页面
 */
public class ChangePhoneByPhoneActivity extends VerifyUserInfoActivity {
    /* 监听输入框 */
    protected TextWatcher iTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after either field changes, including the programmatic setText("") calls in
        // currentStep, so the delete icon and submit button always match the current field
        // contents.
        @Override
        public void afterTextChanged(Editable s) {
            // 输入框是否有值，清除按钮显示隐藏
            if (!TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                // The delete icon appears only in the new-number step. In the verify step the
                // number field holds the bound number and is disabled, so clearing it would serve
                // no purpose.
                if (currentSet) {
                    delImg.setVisibility(View.VISIBLE);
                } else {
                    delImg.setVisibility(View.GONE);
                }
            } else {
                delImg.setVisibility(View.GONE);
            }
            // Submit needs both fields filled. In the verify step the number field is already
            // filled with the bound number, so typing one code digit enables submit.
            if (!TextUtils.isEmpty(inputCodeEdit.getText().toString()) &&
                    !TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                inputSubBtn.setEnabled(true);
            } else {
                inputSubBtn.setEnabled(false);
            }
        }
    };

    /**
     * Runs the inherited setup first, then hides the tip and limits the number field to digits
     * before choosing the layout for the current step.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_335_phone));
        /*初始化基类*/
        initBase("", "", "", "", true, false);
        tipLayout.setVisibility(View.INVISIBLE);
        // setKeyListener also replaces the field's input type, so the phone keyboard is set again
        // on the next line.
        inputNumEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // setRawInputType changes only the keyboard type and keeps the digits-only listener set
        // above.
        inputNumEdit.setRawInputType(InputType.TYPE_CLASS_PHONE);
        /*初始化输入的布局*/
        currentStep(currentSet);
    }

    /**
     * Both steps share inputLayout. This method only swaps its texts, hints and editability and
     * never shows changeLayout.
     */
    @Override
    public void currentStep(boolean currentSet) {
        /*显示输入布局，隐藏修改布局*/
        inputLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
        this.currentSet = currentSet;
        if (currentSet) {
            //在设置新的手机号码的时候取消计时，可以立即获取验证码。
            resetCountTime();
            // Caps the new number at 11 characters. The digits-only listener set in processLogic
            // still applies.
            inputNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // Clears the bound number shown during verification. The watcher then hides the delete
            // icon and disables submit.
            inputNumEdit.setText("");
            inputNumEdit.setEnabled(true);
            inputNumEdit.requestFocus();
            inputNumEdit.setHint(R.string.protection_new_phone_title);
            //新的
            inputSubBtn.setText(R.string.comment_sub);
            inputCodeEdit.setText("");
            inputCodeEdit.setHint(R.string.protection_new_phone_code_hint);
            inputTitleTv.setText(R.string.change_phone_title);

        } else {
            //手机号不可编辑
            inputNumEdit.setText(StringUtils.phoneFormat(bindingDto.getPhoneNo()));
            // Locks the field on the bound number. Requests in this step read the number from
            // bindingDto, not from this field's displayed text.
            inputNumEdit.setEnabled(false);
            //下一步
            inputSubBtn.setText(R.string.next_step);
            // The code field is not cleared in this step, unlike the new-number step.
            inputCodeEdit.setHint(R.string.protection_new_phone_code_hint);
            inputTitleTv.setText(R.string.protection_verify_phone_title);
        }
    }

    @Override
    protected void loadViewLayout() {
        super.loadViewLayout();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
    }

    /**
     * Both fields share one watcher, so a change in either re-evaluates the button state for both.
     */
    @Override
    protected void setListener() {
        inputSendTv.setOnClickListener(this);
        /*给输入框添加监听器*/
        inputNumEdit.addTextChangedListener(iTextWatcher);
        inputCodeEdit.addTextChangedListener(iTextWatcher);
        delImg.setOnClickListener(this);
        inputSubBtn.setOnClickListener(this);
    }

    /**
     * Send-code and submit both return silently when there is no network or when
     * CommonUtils.isFastClick reports a repeated tap. After that they branch on currentSet.
     */
    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.verifyProtection_input_numDel) {
            inputNumEdit.setText("");
        } else if (v.getId() == R.id.verfiyProtection_input_sendCodeTv) {
            if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Only a new number is format-checked. The verify step sends to the stored bound
            // number, which the user cannot edit.
            if (currentSet) {
                //手机号是否正确的判断
                if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                    return;
                }
                // A new number first goes through a bind-eligibility request instead of having a
                // code sent directly.
                canBind();
            } else {
                sendValCode();
            }
        } else if (v.getId() == R.id.verifyProtection_input_submitBtn) {
            if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Verify step: the code is checked against the bound number through verifyPhone. The
            // new-number step format-checks the number first and then submits the change.
            if (!currentSet) {
                verifyPhone();
            } else {
                //手机号是否正确的判断
                if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                    return;
                }
                submitUserInfo();
            }
        }
    }

    /**
     * sendPhoneMsgType "2" goes with the typed new number, and "1" goes with the bound number from
     * bindingDto. The countdown starts as soon as the request is handed to the presenter, whatever
     * the server replies.
     */
    @Override
    public void sendValCode() {
        if (iVerifyUserInfoPresenter != null) {
            Map<String, String> params = new HashMap<>(2);
            if (currentSet) {
                params.put("sendPhoneMsgType", "2");
                params.put("phoneNo", inputNumEdit.getText().toString());
            } else {
                params.put("sendPhoneMsgType", "1");
                params.put("phoneNo", bindingDto.getPhoneNo());
            }
            iVerifyUserInfoPresenter.sendValCode(SuningUrl.getInstance().sendPhoneValCodeUrl, params);
            startCountTime();
        }
    }

    /**
     * Shows the progress dialog, then sends only the typed number to the presenter's bind check.
     */
    @Override
    public void canBind() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(1);
            params.put("phoneNo", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.canUserInfoBind(SuningUrl.getInstance().verifyPhoneCanbindUrl, params);
        }
    }

    /**
     * Sends the typed new number and the code to the change endpoint, with the progress dialog
     * shown while the request runs.
     */
    @Override
    public void submitUserInfo() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(2);
            params.put("phoneNo", inputNumEdit.getText().toString());
            params.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.submitUserInfo(SuningUrl.getInstance().changePhoneValCodeUrl, params);
        }
    }

    /**
     * Verifies the code against the bound number from bindingDto, because the field only shows a
     * display copy. It does nothing when the presenter is null.
     */
    private void verifyPhone() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(2);
            params.put("phoneNo", bindingDto.getPhoneNo());
            params.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.verifyInfo(SuningUrl.getInstance().verifyPhoneValCodeUrl, params);
        }
    }

    /**
     * Closes the options activity this page was opened over, so finishing also skips that screen
     * on the way back.
     */
    @Override
    public void finishSubmit() {
        ActManager.getInstance().closeActivity(ChangePhoneOptionsActivity.class);
        finish();
    }

    /**
     * Detaches the shared watcher from both fields before the inherited teardown runs, so it no
     * longer fires on text changes.
     */
    @Override
    protected void onDestroy() {
        /*取消监听*/
        if (iTextWatcher != null) {
            if (inputNumEdit != null) {
                inputNumEdit.removeTextChangedListener(iTextWatcher);
            }
            if (inputCodeEdit != null) {
                inputCodeEdit.removeTextChangedListener(iTextWatcher);
            }
        }
        super.onDestroy();
    }

    @Override
    public void showProtectionQues(String question, String questionId) {
        //这个页面不处理密保问题
    }
}
