/*
 * Runs a two-step reset of the six-digit password: first the user answers a security question,
 * then sets and confirms a new password. processLogic asks the presenter for the question.
 * showProtectionQues stores its number and shows the question text as the answer field's hint.
 * Submitting the answer sends it for checking, and currentStep(true) then hides the question
 * layout and builds the password layout. One TextWatcher, switched by currentSet, enables the
 * buttons for whichever step is showing. The final request sends the question number and answer
 * again together with the new password, and finishSubmit closes both this screen and the options
 * screen.
 */
package com.mivaro.proprietary.ui.protection.forgetpswd.sub;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * FileName: SetPswdByMibaoActivity
 * Description:密保方式重新设置密码页面
 */

public class SetPswdByMibaoActivity extends BaseForgetPswdActivity {

    /**
     * The answer is read again at final submit, so this field keeps its text after its layout is
     * hidden.
     */
    private EditText mibaoEdit;
    private Button submitBtn;
    private View mibaoParentView;
    /**
     * Question number from showProtectionQues, sent as-is in both requests; it stays null until
     * that response arrives.
     */
    private String questNum;
    /**
     * False while answering and true after currentStep(true); it decides which branch of the
     * shared watcher runs.
     */
    private boolean currentSet;
    private EditText newEdit;
    private ImageView newDel;
    private EditText confirmEdit;
    private ImageView confirmDel;
    private Button setPswdBtn;
    private View pswdParentView;
    /**
     * One instance serves mibaoEdit and later newEdit and confirmEdit, because afterTextChanged
     * ignores the Editable and re-reads the fields directly.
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
            // Typing "a" enables the answer submit button; deleting back to "" disables it again.
            if (!currentSet) {
                //验证密保页面
                if (TextUtils.isEmpty(mibaoEdit.getText().toString())) {
                    submitBtn.setEnabled(false);//设置不可用
                } else {
                    submitBtn.setEnabled(true);
                }
            } else {
                //设置密码页面
                boolean hasNewPswd = false;
                boolean hasConfirmPswd = false;
                // Each delete icon shows only while its field has text, and the button needs both
                // fields non-empty; length and match are checked on click instead.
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
        //请求获取密保问题
        Map<String, String> params = new HashMap<>();
        // The question comes back asynchronously through showProtectionQues.
        params.put("version", "1");
        params.put("callback", "protection");
        presenter.queryProtectionQues(SuningUrl.getInstance().mQueryProtectionQuestionUrl, params);
    }

    @Override
    protected void setListener() {
        // Only the answer-step views are wired here, since the password views are not looked up
        // until currentStep(true).
        submitBtn.setOnClickListener(this);
        mibaoEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // Lookups are scoped to the returned container, not the whole activity.
        mibaoParentView = initVerifyMibaoLayout();
        mibaoEdit = mibaoParentView.findViewById(R.id.verifyMibao_inputEdit);
        submitBtn = mibaoParentView.findViewById(R.id.verifyMibao_input_submitBtn);
    }

    @Override
    protected void onClickEvent(View view) {
        // One handler dispatches for the buttons and delete icons of both steps.
        switch (view.getId()) {
            case R.id.verifyMibao_input_submitBtn:
                //验证密保问题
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
                //请求接口，验证密保问题
                Map<String, String> params = new HashMap<>();
                params.put("questNum", questNum);
                params.put("questAnswer", mibaoEdit.getText().toString());
                params.put("version", "1");
                params.put("callback", "check");
                presenter.checkAnswer(SuningUrl.getInstance().mCheckProtectionQuestionUrl, params);
                break;
            //设置密码页面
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
                String pswd1 = newEdit.getText().toString();
                String pswd2 = confirmEdit.getText().toString();
                // "12345" fails here with the format toast; "123456" against "123465" passes this
                // check and fails the compareTo below.
                if (pswd1.length() != 6 || pswd2.length() != 6) {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_geshibuzhengque);
                    return;
                }
                if (pswd1.compareTo(pswd2) != 0) {
                    ToastUtils.show(getApplicationContext(), R.string.forget_pswd_buyizhi);
                    return;
                }
                // Only this path shows a progress dialog; the answer check does not.
                showProgressDialog("", true);
                Map<String, String> params1 = new HashMap<>();
                params1.put("questNum", questNum);
                // Read from mibaoEdit, which still holds the answer even though its layout is
                // hidden.
                params1.put("questAnswer", mibaoEdit.getText().toString());
                params1.put("version", "1");
                params1.put("newPayPassword", pswd1);
                params1.put("callback", "check");
                presenter.setNewPswd(SuningUrl.getInstance().forgetConfirmUrl, params1);
                break;
            //删除新密码
            case R.id.forgetPswd_newDelImg:
                newEdit.setText("");
                break;
            case R.id.forgetPswd_confirmDelImg:
                confirmEdit.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The watcher's password branch dereferences the views looked up here, so currentSet becomes
     * true only on this call. A false argument just records the flag.
     */
    @Override
    public void currentStep(boolean currentSet) {
        //true，设置密码
        this.currentSet = currentSet;
        if (currentSet) {
            mibaoParentView.setVisibility(View.GONE);//隐藏验证密保问题布局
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
        // Detach from each field that exists; newEdit and confirmEdit are still null if the
        // password step was never reached.
        if (watcher != null) {
            if (mibaoEdit != null) {
                mibaoEdit.removeTextChangedListener(watcher);
            }
            if (newEdit != null) {
                newEdit.removeTextChangedListener(watcher);
            }
            if (confirmEdit != null) {
                confirmEdit.removeTextChangedListener(watcher);
            }
        }
        super.onDestroy();
    }

    /**
     * Keeps the number for the later requests and shows the question as the answer field's hint.
     */
    @Override
    public void showProtectionQues(String desc, String questNum) {
        //设置密保问题
        this.questNum = questNum;
        mibaoEdit.setHint(desc);
    }

    @Override
    public void sendValCode() {

    }
}
