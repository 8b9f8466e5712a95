/*
 * Sets or changes the security email using two layouts. changeLayout offers two choices: fetch a
 * code for the current address, or enter a new address. inputLayout takes the address and the
 * code. currentSet picks the layout, and currentStatus and canDelete record which choice was made
 * and whether the delete icon may appear. Send-code goes straight to sending a code when the typed
 * address equals the bound one, and otherwise asks the presenter whether it can be bound. Submit
 * checks the email format and then sends the address and code.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

public class VerifyEmailActivity extends VerifyUserInfoActivity {
    /* 监听输入框 */
    protected TextWatcher iTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Fires after either field changes and updates the delete icon and the submit button.
        @Override
        public void afterTextChanged(Editable s) {
            // While the options layout is shown, submit stays disabled whatever the fields
            // contain.
            if (!currentSet) {
                inputSubBtn.setEnabled(false);
            } else {
                // 输入框是否有值，清除按钮显示隐藏
                if (!TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    // canDelete is true only on the new-address path (currentStatus 1), so an
                    // address filled in for the get-code path shows no delete icon.
                    if (canDelete) {
                        delImg.setVisibility(View.VISIBLE);
                    } else {
                        delImg.setVisibility(View.GONE);
                    }
                } else {
                    delImg.setVisibility(View.GONE);
                }
                // Example: address typed and code empty gives a disabled submit. Typing one code
                // character enables it.
                if (!TextUtils.isEmpty(inputCodeEdit.getText().toString()) && !TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    inputSubBtn.setEnabled(true);
                } else {
                    inputSubBtn.setEnabled(false);
                }
            }
        }
    };

    /**
     * Sets the page and change-layout texts, makes the back image use this page's click handling,
     * switches the keyboard to email, and shows the layout for the current step.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        /*初始化基类*/
        initBase(getString(R.string.protection_set_email), "", "", "", true, false);
        mBackImgBtn.setOnClickListener(this);
        /*修改邮箱按钮的字符串*/
        setChangeText(getString(R.string.protection_change_email_title), getString(R.string.protection_change_email_btn),
                getString(R.string.protection_change_email_tip));
        // Passes the texts the input layout uses for verifying and for entering a new address.
        setNewText(getString(R.string.protection_verify_email_title), getString(R.string.protection_new_email_title),
                getString(R.string.protection_new_email_code_hint), getString(R.string.protection_change_email_tip));
        /*邮箱的输入*/
        inputNumEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        /*初始化输入的布局*/
        currentStep(currentSet);
        // A status of 1 restores the new-address path, so the delete icon is allowed again.
        if (1 == currentStatus) {
            canDelete = true;
        }
    }

    /**
     * Shows exactly one of the two layouts, chosen by the flag.
     */
    @Override
    public void currentStep(boolean currentSet) {
        /*判断当前页面是验证还是是设置*/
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
     * The two change-layout buttons and the input-layout buttons all go to onClickEvent.
     */
    @Override
    protected void setListener() {
        inputSendTv.setOnClickListener(this);
        changeGetCodeBtn.setOnClickListener(this);
        changeNewBtn.setOnClickListener(this);
        /*给输入框添加监听器*/
        inputNumEdit.addTextChangedListener(iTextWatcher);
        inputCodeEdit.addTextChangedListener(iTextWatcher);
        inputSubBtn.setOnClickListener(this);
    }

    /**
     * Dispatches every registered view by id. Network and repeated-tap checks guard only send-code
     * and submit.
     */
    @Override
    protected void onClickEvent(View v) {
        int i = v.getId();
        if (i == R.id.verfiyProtection_input_sendCodeTv) {
            if (!JudgeNetwork.isNetWorkAvailable(this)) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // An empty address shows a toast and sends nothing.
            if (TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                ToastUtils.show(getApplicationContext(), R.string.protection_new_email_title);
                return;
            }
            // 判断输入的是否是原邮箱
            if (!inputNumEdit.getText().toString().equals(bindingDto.getEmailAddr())) {
                // A typed address that differs from the bound one must pass the bind check before
                // any code is sent.
                canBind();
            } else {
                sendValCode();
            }
        } else if (i == R.id.verifyProtection_change_getVerifyCodeBtn) {
            // Get-code path: records status 2 and blocks the delete icon before the inherited
            // jumpToGetVerify runs.
            canDelete = false;
            currentStatus = 2;
            jumpToGetVerify();
        } else if (i == R.id.verifyProtection_change_newBtn) {
            // New-address path: records status 1 and allows the delete icon.
            canDelete = true;
            currentStatus = 1;
            setNewVerify();
        } else if (i == R.id.verifyProtection_input_numDel) {
            inputNumEdit.setText("");
        } else if (i == R.id.verifyProtection_input_submitBtn) {
            if (!JudgeNetwork.isNetWorkAvailable(this)) {
                return;
            }
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Only submit checks the email format. Send-code accepts any non-empty text.
            if (!StringUtils.checkingEmail(inputNumEdit.getText().toString())) {
                ToastUtils.show(getApplicationContext(), R.string.input_right_e_mail);
                return;
            }
            submitUserInfo();
        } else if (i == R.id.backImageButton) {
            goBack();
        }
    }

    /**
     * Starts the resend countdown right after handing the request to the presenter. Nothing
     * happens without a presenter.
     */
    @Override
    public void sendValCode() {
        if (iVerifyUserInfoPresenter != null) {
            Map<String, String> params = new HashMap<>(1);
            params.put("emailAddr", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.sendValCode(SuningUrl.getInstance().sendProEmailValUrl, params);
            startCountTime();
        }
    }

    /**
     * Shows the progress dialog and asks whether the typed address can be bound.
     */
    @Override
    public void canBind() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(1);
            params.put("emailAddr", inputNumEdit.getText().toString());
            iVerifyUserInfoPresenter.canUserInfoBind(SuningUrl.getInstance().checkEmailEnableBindUrl, params);
        }
    }

    /**
     * Sends the typed address and code to the set-email endpoint.
     */
    @Override
    public void submitUserInfo() {
        if (iVerifyUserInfoPresenter != null) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>(2);
            params.put("emailAddr", inputNumEdit.getText().toString());
            params.put("verificationCode", inputCodeEdit.getText().toString());
            iVerifyUserInfoPresenter.submitUserInfo(SuningUrl.getInstance().setProEmailUrl, params);
        }
    }

    @Override
    public void finishSubmit() {
        super.finishSubmit();
    }

    /**
     * Removes the watcher from both fields before the inherited teardown.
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
     * The hardware back key goes through the same goBack as the back image, and the event is
     * consumed here.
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
