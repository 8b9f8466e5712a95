/*
 * Screen that asks the user to answer a stored security question. On setup it creates the
 * presenter and requests the question; when the question arrives it is stored and shown as the
 * input hint. The submit button is enabled only while the input is not empty, and submitting sends
 * the question number, the typed answer and a reset count of "1". The presenter's handler closes
 * the progress dialog on every reply, and a verified answer ends the page through finishMibaoPage.
 */
package com.mivaro.proprietary.ui.protection.mibao;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.protection.MibaoInfo;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 密保问题校验页面
 */
public class VerifyMibaoActivity extends BaseAppcompatActivity implements IUpdateMibaoView {

    private EditText infoEdt;
    private Button submitBtn;
    private ImageView delImg;
    /**
     * Null until showInitQuest runs; submit does nothing while it is null.
     */
    private MibaoInfo mibaoInfo;
    private IUpdateMibaoPresenter presenter;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_326));
        initBase("","","","",true, false);
        // The presenter binds to this view, and its question query is sent immediately.
        presenter = new UpdateMibaoPresenterImpl(this);
        presenter.queryPayMibao();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_verify_protection);
    }

    @Override
    protected void findViewById() {
        infoEdt = (EditText) findViewById(R.id.verifyMibao_initEdit);
        delImg = (ImageView) findViewById(R.id.verifyMibao_initDel);
        submitBtn = (Button) findViewById(R.id.verifyMibao_initBtn);
        // Starts disabled; only the text watcher turns it on, once the input holds text.
        submitBtn.setEnabled(false);
    }

    @Override
    protected void setListener() {
        submitBtn.setOnClickListener(this);
        delImg.setOnClickListener(this);
        infoEdt.addTextChangedListener(watcher);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.verifyMibao_initBtn:

                // Checks run in order: network, then repeated taps, then whether the question has
                // loaded, and any of them stops the submit silently or with a toast.
                if(!JudgeNetwork.isNetWorkAvailable(getApplicationContext())){
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                if(CommonUtils.isFastClick()){
                    return;
                }
                // question not loaded yet
                if (mibaoInfo == null) {
                    return;
                }
                // Closed by the presenter's handler when any reply arrives.
                showProgressDialog();
                // resetCount "1" is passed through the presenter and model into the request
                // unchanged.
                presenter.checkAnswer(mibaoInfo.getQuestNum(),infoEdt.getText().toString(),"1");
                break;
            case R.id.verifyMibao_initDel:
                // Clearing the text fires the watcher, which disables submit and hides this delete
                // icon again.
                infoEdt.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (watcher != null) {
            // Detached before the base class tears down, so no edit event reaches the watcher
            // after destruction.
            infoEdt.removeTextChangedListener(watcher);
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

    @Override
    public Context getMyContext() {
        // The presenter reads this context for toasts and string resources and skips its messages
        // when it is null.
        return this;
    }

    @Override
    public void showInitQuest(MibaoInfo mibaoInfo) {
        // Kept so submit can send its question number; the question text becomes the input hint.
        this.mibaoInfo = mibaoInfo;
        infoEdt.setHint(mibaoInfo.getQuestDesc());
    }

    @Override
    public void finishMibaoPage() {
        // Called when the protection check succeeds; the toast uses the application context
        // because the activity finishes right after.
        ToastUtils.show(getApplicationContext(), R.string.verify_mibao_success);
        finish();
    }

    //-------------------------以下接口暂时不使用------------------------
    @Override
    public void currentStep(boolean step) {

    }

    @Override
    public void finishSetMibao() {

    }

    @Override
    public void sendValCode() {

    }

    /**
     * Created with the activity, so it already exists when setListener attaches it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s; both hold the same text. For example, "" disables
            // submit and hides the icon, while "a" enables submit and shows it.
            String answer = infoEdt.getText().toString();
            if (TextUtils.isEmpty(answer)){
                submitBtn.setEnabled(false);
                // INVISIBLE hides the icon but keeps its space, so the layout does not shift as
                // text is typed.
                delImg.setVisibility(View.INVISIBLE);
            }else {
                submitBtn.setEnabled(true);
                delImg.setVisibility(View.VISIBLE);
            }
        }
    };
}
