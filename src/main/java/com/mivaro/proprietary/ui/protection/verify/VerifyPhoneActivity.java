/*
 * Sets or changes the security phone number using two layouts. changeLayout offers fetching a code
 * for the current number or entering a new one, and inputLayout collects the number and the code.
 * currentSet selects the layout, and currentStatus and canDelete record the chosen path and
 * whether the delete icon may appear. The number field accepts digits only with a phone keyboard.
 * Send-code checks the format, then either sends a code to an unchanged bound number or first asks
 * whether a different number can be bound. Submit checks the format again and sends the number
 * with the code.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class VerifyPhoneActivity extends VerifyUserInfoActivity {
    /* 监听输入框 */
    protected TextWatcher iTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after either field changes, including text set by code, and keeps the delete icon
        // and submit button in step with the fields.
        @Override
        public void afterTextChanged(Editable s) {
            // With the options layout showing, submit is kept disabled.
            if (!currentSet) {
                inputSubBtn.setEnabled(false);
            } else {
                // 输入框是否有值，清除按钮显示隐藏
                if (!TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    // The delete icon appears only on the new-number path (canDelete true) and
                    // only while the field has text.
                    if (canDelete) {
                        delImg.setVisibility(View.VISIBLE);
                    } else {
                        delImg.setVisibility(View.GONE);
                    }
                } else {
                    delImg.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(inputCodeEdit.getText().toString()) && !TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    inputSubBtn.setEnabled(true);
                } else {
                    inputSubBtn.setEnabled(false);
                }
            }
        }
    };

    /**
     * Sets page and button texts, routes the back image through onClickEvent, and restricts the
     * number field before showing the layout for the current step.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        /*初始化基类*/
        initBase(getString(R.string.protection_set_phone), "", "", "", true, false);
        mBackImgBtn.setOnClickListener(this);
        /*修改手机按钮的字符串*/
        setChangeText(getString(R.string.protection_change_phone_title), getString(R.string.protection_change_phone_btn),
                getString(R.string.protection_change_phone_tip));
        setNewText(getString(R.string.protection_verify_phone_title), getString(R.string.protection_new_phone_title),
                getString(R.string.protection_new_phone_code_hint), getString(R.string.protection_change_phone_tip));
        /*手机号的规则控制，用户输入手机号的时候只能输入纯数字*/
        inputNumEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // setKeyListener resets the input type, so the phone keyboard is set again here without
        // replacing the digits-only listener.
        inputNumEdit.setRawInputType(InputType.TYPE_CLASS_PHONE);
        /*初始化输入的布局*/
        currentStep(currentSet);
        // Status 1 means the new-number path, where clearing the field is allowed.
        if (1 == currentStatus) {
            canDelete = true;
        }
    }

    /**
     * Shows exactly one of inputLayout and changeLayout, chosen by the flag.
     */
    @Override
    public void currentStep(boolean currentSet) {
        if (currentSet) {
            inputLayout.setVisibility(View.VISIBLE);
            changeLayout.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.GONE);
            changeLayout.setVisibility(View.VISIBLE);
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
     * The shared watcher is attached to both fields so a change in either re-checks whether submit
     * is allowed.
     */
    @Override
    protected void setListener() {
        inputSendTv.setOnClickListener(this);
        changeGetCodeBtn.setOnClickListener(this);
        changeNewBtn.setOnClickListener(this);
        /*给输入框添加监听器*/
        inputNumEdit.addTextChangedListener(iTextWatcher);
        inputCodeEdit.addTextChangedListener(iTextWatcher);
        delImg.setOnClickListener(this);
        inputSubBtn.setOnClickListener(this);
    }

    /**
     * Send-code and submit each need a network and a non-repeated tap, then a valid phone format.
     * The other buttons act at once.
     */
    @Override
    protected void onClickEvent(View v) {
        int i = v.getId();
        if (i == R.id.verfiyProtection_input_sendCodeTv) {
            if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            //手机号是否正确的判断
            if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                return;
            }
            //判断输入的是否是原手机号
            if (!inputNumEdit.getText().toString().equals(bindingDto.getPhoneNo())) {
                // A number that differs from the bound one goes through the bind check. The same
                // number gets a code sent directly.
                canBind();
            } else {
                sendValCode();
            }
        } else if (i == R.id.verifyProtection_change_getVerifyCodeBtn) {
            // Get-code path: status 2 with the delete icon disabled, then the inherited
            // jumpToGetVerify.
            canDelete = false;
            currentStatus = 2;
            jumpToGetVerify();
        } else if (i == R.id.verifyProtection_change_newBtn) {
            // New-number path: status 1 with the delete icon enabled, then the inherited
            // setNewVerify.
            canDelete = true;
            currentStatus = 1;
            setNewVerify();
        } else if (i == R.id.verifyProtection_input_numDel) {
            inputNumEdit.setText("");
        } else if (i == R.id.verifyProtection_input_submitBtn) {
            if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Submit repeats the format check because the number may have been edited after the
            // code was sent. It shows a different message from send-code.
            if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                return;
            }
            submitUserInfo();
        } else if (i == R.id.backImageButton) {
            goBack();
        }
    }

    /**
     * Sends the typed number to the phone code endpoint and starts the countdown without waiting
     * for the reply.
     */
    @Override
    public void sendValCode() {
        if (iVerifyUserInfoPresenter != null) {
            Map<String, String> params = new HashMap<>(1);
            params.put("phoneNo", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.sendValCode(SuningUrl.getInstance().sendProPhoneValUrl, params);
            startCountTime();
        }
    }

    /**
     * Shows the progress dialog and asks the presenter whether the typed number can be bound.
     */
    @Override
    public void canBind() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(1);
            params.put("phoneNo", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.canUserInfoBind(SuningUrl.getInstance().checkPhoneEnableBindUrl, params);
        }
    }

    /**
     * Sends the typed number and code to the set-phone endpoint.
     */
    @Override
    public void submitUserInfo() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(2);
            params.put("phoneNo", inputNumEdit.getText().toString());
            params.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.submitUserInfo(SuningUrl.getInstance().setProPhoneUrl, params);
        }
    }

    @Override
    public void finishSubmit() {
        super.finishSubmit();
    }

    /**
     * Detaches the watcher from both fields before the inherited teardown.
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

    /**
     * The back key is consumed and handled by goBack, the same as the back image. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProtectionQues(String s, String s1) {
        //此模块不需要密保问题
    }


}
