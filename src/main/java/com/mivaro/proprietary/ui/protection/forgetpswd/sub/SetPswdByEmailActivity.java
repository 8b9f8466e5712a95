/*
 * Recovers the funds security password through the bound email in two steps on one screen. First
 * the email verification stub is inflated and prefilled from the Intent's emailAddr. The user
 * requests a code, which starts the inherited countdown and sends a request through the presenter,
 * and then submits the code for verification. currentStep(true) hides that layout and inflates the
 * new-password stub, after which one shared TextWatcher drives the button states according to the
 * currentSet flag. A matching six-character password is sent with the email, and finishSubmit
 * closes both this screen and the method chooser.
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
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.protection.forgetpswd.BaseForgetPswdActivity;
import com.mivaro.proprietary.ui.protection.forgetpswd.ForgetPswdOptionsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱找回Activity
 *
 */
public class SetPswdByEmailActivity extends BaseForgetPswdActivity {
    // email输入数字
    private EditText emailEdit;
    // 确认密码清除按钮
    private ImageView confirmDel;
    // email输入校验码
    private EditText codeEdit;
    // 设置新密码
    private EditText newEdit, confirmEdit;

    // 校验邮箱布局
    private View emailParentView;
    // 设置新密码布局
    private View pswdParentView;
    // 提交按钮
    private Button submitBtn;
    // 设置新密码清除按钮
    private ImageView newDel;
    // 设置新密码提交按钮
    private Button setPswdBtn;
    //邮箱
    private String emailAddr;
    // 当前是否设置新密码已经
    private boolean currentSet;

    @Override
    protected void setListener() {
        // These views are assigned in findViewById, so it must run first; watcher is already set
        // because field initializers run at construction.
        inputSendTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        codeEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initBase("", "", "", "", true, false);
        // 获取邮箱
        emailAddr = getIntent().getStringExtra("emailAddr");
        // 设置显示
        emailEdit.setText(emailAddr);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // Only the email step is inflated now; the password stub stays uninflated until
        // currentStep(true).
        emailParentView = initVerifyEmailLayout();

        emailEdit = emailParentView.findViewById(R.id.verifyEmail_input_numEdit);
        codeEdit = emailParentView.findViewById(R.id.verifyEmail_input_codeEdit);
        inputSendTv = emailParentView.findViewById(R.id.verifyEmail_input_sendCodeTv);
        submitBtn = emailParentView.findViewById(R.id.verifyEmail_input_submitBtn);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.verifyEmail_input_sendCodeTv:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                CommonUtils.hideImm(this);
                // 开始倒计时
                startCountTime();
                // The countdown starts before the request is sent and doesn't wait for its result.
                sendValCode();
                break;
            case R.id.verifyEmail_input_submitBtn:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                // The watcher disables submitBtn whenever codeEdit is empty, so a tap here
                // normally carries a typed code.
                verifyEmail();
                break;
            case R.id.forgetPswd_confirmDelImg:
                // setText fires the watcher, which then hides this icon and disables setPswdBtn.
                confirmEdit.setText("");
                break;
            case R.id.forgetPswd_newDelImg:
                newEdit.setText("");
                break;
            case R.id.setPswd_input_submitBtn:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                CommonUtils.hideImm(this);
                // 提交新密码
                String newPswd = newEdit.getText().toString();
                String confirmPswd = confirmEdit.getText().toString();
                // Only length and equality are checked. For example, 123456 and 123456 pass,
                // 123456 and 123465 show the mismatch toast, and a five-character entry shows the
                // format toast before equality is tested.
                if (newPswd.length() == 6 && confirmPswd.length() == 6) {
                    // compareTo returns 0 exactly when both strings have the same characters in
                    // the same order.
                    if (newPswd.compareTo(confirmPswd) == 0) {
                        // 都为6位密码且一致,发起请求
                        showProgressDialog("", true);
                        Map<String, String> map = new HashMap<>(3);
                        map.put("email", emailAddr);
                        // Either field would do here, since the two are known to be equal at this
                        // point.
                        map.put("newPayPassword", confirmPswd);
                        map.put("version", "1");
                        presenter.setNewPswd(SuningUrl.getInstance().changePswdByPhoneAndEmailUrl, map);
                    } else {
                        ToastUtils.show(getApplicationContext(), R.string.forget_pswd_buyizhi);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_geshibuzhengque);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void sendValCode() {
        // Overrides the base no-op and posts emailAddr with fixed flag values to the email code
        // URL.
        Map<String, String> map = new HashMap<>(3);
        map.put("emailAddr", emailAddr);
        map.put("sendPhoneMsgType", "1");
        map.put("sceneFlag", "1");
        presenter.sendValCode(SuningUrl.getInstance().sendEmailValCodeUrl, map);
    }

    /**
     * 校验邮箱
     */
    private void verifyEmail() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>(2);
        map.put("emailAddr", emailAddr);
        map.put("verificationCode", codeEdit.getText().toString());
        map.put("sceneFlag", "1");
        // 提交邮箱
        presenter.verifyInfo(SuningUrl.getInstance().verifyEmailValCodeUrl, map);
    }

    @Override
    public void currentStep(boolean isCurrent) {
        // Recorded first so the watcher switches to its password branch; with false, only the flag
        // changes and no layout is touched.
        currentSet = isCurrent;
        if (isCurrent) {
            emailParentView.setVisibility(View.GONE);
            // Can succeed only once per activity because the stub inflates only once; a second
            // call with true would throw.
            pswdParentView = initSetPswdLayout();
            newEdit = pswdParentView.findViewById(R.id.forgetPswd_newEdit);
            newDel = pswdParentView.findViewById(R.id.forgetPswd_newDelImg);
            confirmEdit = pswdParentView.findViewById(R.id.forgetPswd_confirmEdit);
            confirmDel = pswdParentView.findViewById(R.id.forgetPswd_confirmDelImg);
            setPswdBtn = pswdParentView.findViewById(R.id.setPswd_input_submitBtn);

            // One watcher instance serves all three edits and branches on currentSet, not on which
            // edit changed.
            newEdit.addTextChangedListener(watcher);
            confirmEdit.addTextChangedListener(watcher);
            setPswdBtn.setOnClickListener(this);
            newDel.setOnClickListener(this);
            confirmDel.setOnClickListener(this);
        }
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In step one only the code field matters; the else branch uses newEdit and the
            // related views, which exist only after currentStep(true).
            if (!currentSet) {
                // 当前输入验证码
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    submitBtn.setEnabled(false);
                } else {
                    submitBtn.setEnabled(true);
                }
            } else {
                // 当前设置新密码
                // 新密码
                boolean entryNew = false, entryConfirm = false;
                if (TextUtils.isEmpty(newEdit.getText().toString())) {
                    newDel.setVisibility(View.GONE);
                } else {
                    entryNew = true;
                    newDel.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(confirmEdit.getText().toString())) {
                    confirmDel.setVisibility(View.GONE);
                } else {
                    entryConfirm = true;
                    confirmDel.setVisibility(View.VISIBLE);
                }
                // Both fields need text to enable submit; length and match are checked only on
                // click.
                if (entryNew && entryConfirm) {
                    setPswdBtn.setEnabled(true);
                } else {
                    setPswdBtn.setEnabled(false);
                }
            }
        }
    };

    @Override
    public void finishSubmit() {
        ToastUtils.show(getApplicationContext(), R.string.forget_pswd_set_new_success);
        // 关闭忘记资金安全密码选择方式页面
        ActManager.getInstance().closeActivity(ForgetPswdOptionsActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (watcher != null) {
            if (codeEdit != null) {
                codeEdit.removeTextChangedListener(watcher);
            }
            // newEdit and confirmEdit stay null if the user never reached step two, hence the
            // separate checks.
            if (newEdit != null) {
                newEdit.removeTextChangedListener(watcher);
            }
            if (confirmEdit != null) {
                confirmEdit.removeTextChangedListener(watcher);
            }
        }
        // Clears pending countdown messages so the self-reposting handler stops with the activity;
        // it also touches inputSendTv, which findViewById has set.
        resetCountTime();
        super.onDestroy();
    }


}
