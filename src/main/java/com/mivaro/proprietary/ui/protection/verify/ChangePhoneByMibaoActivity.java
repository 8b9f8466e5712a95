/*
 * Runs a two-step phone change that is proved by a security question. The user first answers a
 * question loaded through the presenter, then enters a new phone number and its SMS code. All
 * server work goes through IUpdateMibaoPresenter. This class implements IUpdateMibaoView with
 * showInitQuest, currentStep, sendValCode and two finish methods, which move the screen between
 * steps and close it. currentVerifyMibao marks the step, currentStep swaps the two layouts, and
 * one text watcher branches on the flag. Sending a code starts a 60-second countdown kept in
 * TIME_LIMIT and ticked once a second by TimeHandler.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.major.ChangePhoneOptionsActivity;
import com.mivaro.proprietary.ui.protection.mibao.IUpdateMibaoPresenter;
import com.mivaro.proprietary.ui.protection.mibao.IUpdateMibaoView;
import com.mivaro.proprietary.ui.protection.mibao.UpdateMibaoPresenterImpl;

import java.lang.ref.WeakReference;

public class ChangePhoneByMibaoActivity extends BaseAppcompatActivity implements IUpdateMibaoView {
    /**
     * This counter is static, so its value is shared by every instance and persists between
     * screens. startCountTime sets it back to 60 before each countdown.
     */
    protected static int TIME_LIMIT = 60;
    private EditText infoEdt;
    private ImageView delImg;
    private Button submitBtn;
    private IUpdateMibaoPresenter presenter;
    private MibaoInfo mibaoInfo;
    /**
     * True while the question is shown and false in the phone step. Only currentStep assigns it.
     */
    private boolean currentVerifyMibao;

    // 获取验证码模块的控件
    protected LinearLayout inputLayout;
    protected TextView inputTitleTv;
    protected EditText inputNumEdit;
    protected EditText inputCodeEdit;
    protected TextView inputSendTv;
    protected Button inputSubBtn;
    protected ImageView inputDel;
    protected TimeHandler timeHandler;

    private LinearLayout mibaoLayout;

    /**
     * Shared by all three edit fields, so it checks the current step and re-reads the fields
     * instead of using the edited text.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // In the question step any non-empty answer enables submit. INVISIBLE is used instead
            // of GONE so the hidden icon keeps its space in the layout.
            if (currentVerifyMibao) {
                if (TextUtils.isEmpty(infoEdt.getText().toString())) {
                    submitBtn.setEnabled(false);
                    delImg.setVisibility(View.INVISIBLE);
                } else {
                    submitBtn.setEnabled(true);
                    delImg.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.isEmpty(inputNumEdit.getText().toString())) {
                    inputDel.setVisibility(View.INVISIBLE);
                } else {
                    inputDel.setVisibility(View.VISIBLE);
                }

                // In the phone step, submit needs both a number and a code.
                if (!TextUtils.isEmpty(inputNumEdit.getText().toString()) && !TextUtils.isEmpty(inputCodeEdit.getText().toString())) {
                    inputSubBtn.setEnabled(true);
                } else {
                    inputSubBtn.setEnabled(false);
                }
            }

        }
    };

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_337));
        initBase("", "", "", "", true, false);
        // The question step is shown first. Until showInitQuest supplies a question, mibaoInfo
        // stays null and the answer button does nothing.
        currentStep(true);
        // The handler must exist before any code is sent, because startCountTime does nothing
        // while it is null.
        timeHandler = new TimeHandler(this);
        // 查密保
        presenter = new UpdateMibaoPresenterImpl(this);
        presenter.queryMibao();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_change_phone_by_mibao);
    }

    @Override
    protected void findViewById() {
        infoEdt = (EditText) findViewById(R.id.verifyMibao_initEdit);
        delImg = (ImageView) findViewById(R.id.verifyMibao_initDel);
        submitBtn = (Button) findViewById(R.id.verifyMibao_initBtn);
        mibaoLayout = (LinearLayout) findViewById(R.id.verifyMibao_initLayout);
        // Both submit buttons start disabled, and the watcher enables them once their fields have
        // text.
        submitBtn.setEnabled(false);

        inputLayout = (LinearLayout) findViewById(R.id.verifyProtection_inputLayout);
        inputTitleTv = (TextView) findViewById(R.id.verifyProtection_input_titleTv);
        inputNumEdit = (EditText) findViewById(R.id.verifyProtection_input_numEdit);
        inputCodeEdit = (EditText) findViewById(R.id.verifyProtection_input_codeEdit);
        inputSendTv = (TextView) findViewById(R.id.verfiyProtection_input_sendCodeTv);
        inputSubBtn = (Button) findViewById(R.id.verifyProtection_input_submitBtn);
        inputDel = (ImageView) findViewById(R.id.verifyProtection_input_numDel);
        inputSubBtn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        submitBtn.setOnClickListener(this);
        delImg.setOnClickListener(this);
        infoEdt.addTextChangedListener(watcher);

        inputSendTv.setOnClickListener(this);
        inputNumEdit.addTextChangedListener(watcher);
        inputCodeEdit.addTextChangedListener(watcher);
        inputDel.setOnClickListener(this);
        inputSubBtn.setOnClickListener(this);
    }

    /**
     * Resets the counter and posts the first tick at once. Traced: the first tick turns 60 into 59
     * and shows "59 秒". Later ticks follow a second apart down to "0 秒". The next tick resets the
     * counter to 60 and re-enables the button, about 60 seconds after the start.
     */
    public void startCountTime() {
        if (timeHandler != null) {
            TIME_LIMIT = 60;
            timeHandler.sendEmptyMessage(200);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.verfiyProtection_input_sendCodeTv:
                if (!JudgeNetwork.isNetWorkAvailable(ChangePhoneByMibaoActivity.this)) {
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                    return;
                }
                // This only asks the presenter whether the number can be bound. Neither a code nor
                // the countdown is started here.
                presenter.checkPhoneCanbind(inputNumEdit.getText().toString());

                break;
            case R.id.verifyMibao_initBtn:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Ignores taps until the question has loaded, because the question number comes
                // from mibaoInfo.
                if (mibaoInfo == null) {
                    return;
                }
                showProgressDialog();
                presenter.checkMibao(mibaoInfo.getQuestNum(), infoEdt.getText().toString());

                break;
            case R.id.verifyMibao_initDel:
                infoEdt.setText("");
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
                if (!StringUtils.checkingPhone(inputNumEdit.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.protection_input_correct_phone);
                    return;
                }
                // Beyond the phone format check, the code is only required to be non-empty by the
                // watcher before it is sent with the number.
                showProgressDialog();
                presenter.changePhone(inputNumEdit.getText().toString(), inputCodeEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Removes the watcher from all three fields and drops any queued countdown ticks, so no
     * delayed message runs after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (watcher != null) {
            if (inputNumEdit != null) {
                inputNumEdit.removeTextChangedListener(watcher);
            }

            if (inputCodeEdit != null) {
                inputCodeEdit.removeTextChangedListener(watcher);
            }

            if (infoEdt != null) {
                infoEdt.removeTextChangedListener(watcher);
            }
        }

        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("", false);
    }

    @Override
    public void closeDialog() {
        closeProgressDialog();
    }

    /**
     * The countdown starts before the request is handed to the presenter, so the send button locks
     * even if the sending later fails.
     */
    @Override
    public void sendValCode() {
        startCountTime();
        presenter.sendCode(inputNumEdit.getText().toString());
    }

    @Override
    public void currentStep(boolean current) {
        currentVerifyMibao = current;
        if (current) {
            mibaoLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
        } else {
            // Entering the phone step moves focus to the number field. The question layout is
            // hidden rather than cleared.
            inputNumEdit.requestFocus();
            mibaoLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInitQuest(MibaoInfo mibaoInfo) {
        this.mibaoInfo = mibaoInfo;
        infoEdt.setHint(mibaoInfo.getQuestDesc());
    }


    /**
     * Closes the options screen as well as this one, whereas finishMibaoPage below closes only
     * this screen.
     */
    @Override
    public void finishSetMibao() {
        ActManager.getInstance().closeActivity(ChangePhoneOptionsActivity.class);
        finish();
    }

    @Override
    public void finishMibaoPage() {
        finish();
    }

    @Override
    public Context getMyContext() {
        return ChangePhoneByMibaoActivity.this;
    }

    /**
     * Holds the activity weakly so that a queued tick does not keep a destroyed screen in memory.
     * Each tick stops when the reference has been cleared.
     */
    private static class TimeHandler extends Handler {
        public WeakReference<ChangePhoneByMibaoActivity> reference;

        public TimeHandler(ChangePhoneByMibaoActivity binding) {
            reference = new WeakReference<>(binding);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null) {
                return;
            }

            switch (msg.what) {
                case 200:
                    // While the counter is at least 1, the tick decrements it, shows the value,
                    // reschedules itself and keeps the button disabled. At 0 the tick resets the
                    // counter and restores the button.
                    if (TIME_LIMIT >= 1) {
                        --TIME_LIMIT;
                        reference.get().inputSendTv.setText(TIME_LIMIT + " 秒");
                        sendEmptyMessageDelayed(200, 1000);
                        reference.get().inputSendTv.setEnabled(false);
                    } else {
                        TIME_LIMIT = 60;
                        reference.get().inputSendTv.setEnabled(true);
                        reference.get().inputSendTv.setText(R.string.protection_send_code);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
