/*
 * Provides the shared base for the forget-password screens. It loads one layout holding four
 * ViewStubs, and subclasses inflate the stub for their verification method and later the
 * new-password stub. It creates a presenter that reports back through the IVerifyUserInfoView
 * methods, which are left empty here for subclasses to override. processLogic must run before
 * startCountTime does anything, and a subclass must assign inputSendTv before either countdown
 * method is called. The countdown lives in the static TIME_LIMIT, which TimeHandler decrements
 * once a second while updating inputSendTv.
 */
package com.mivaro.proprietary.ui.protection.forgetpswd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.verify.IVerifyUserInfoPresenter;
import com.mivaro.proprietary.ui.protection.verify.IVerifyUserInfoView;
import com.mivaro.proprietary.ui.protection.verify.VerifyUserInfoPresenterImpl;

import java.lang.ref.WeakReference;

/**
 * 忘记资金安全密码基础Activity
 *
 */
public class BaseForgetPswdActivity extends BaseAppcompatActivity implements IVerifyUserInfoView {
    /**
     * Seconds left in the resend countdown. It is static, so every instance and the handler share
     * it, and each start, reset or finished countdown puts it back to 60.
     */
    protected static int TIME_LIMIT = 60;

    /**
     * Send-code button, never assigned here; subclasses set it from their inflated layout before
     * the countdown methods use it.
     */
    protected TextView inputSendTv;
    protected ViewStub verifyPhoneStub, verifyEmailStub, verifyMibaoStub, setNewPswdStub;

    protected IVerifyUserInfoPresenter presenter;

    private static final int CODE_NUMBER = 200;

    protected TimeHandler timeHandler;

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        // 倒计时handler处理
        timeHandler = new TimeHandler(this);
        // 验证用户信息的逻辑处理提交发送验证码等接口请求之间进行交互
        presenter = new VerifyUserInfoPresenterImpl(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // 点击事件处理
    }

    @Override
    protected void loadViewLayout() {
        // 加载前布局
        setContentView(R.layout.activity_user_forget_pswd);
    }

    @Override
    protected void findViewById() {
        // 查找指针
        verifyPhoneStub = findViewById(R.id.forgetPswd_verifyPhoneStub);
        verifyEmailStub = findViewById(R.id.forgetPswd_verifyEmailStub);
        verifyMibaoStub = findViewById(R.id.forgetPswd_verifyMibaoStub);
        setNewPswdStub = findViewById(R.id.forgetPswd_updatePswdViewStub);
    }

    /**
     * 展示手机号边框
     */
    protected View initVerifyPhoneLayout() {

        // A ViewStub can be inflated only once, so each of these init methods may be called at
        // most once per activity; a second call throws.
        return verifyPhoneStub.inflate();
    }

    /**
     * 展示邮箱边框
     */
    protected View initVerifyEmailLayout() {

        return verifyEmailStub.inflate();
    }

    /**
     * 展示密保认证边框
     */
    protected View initVerifyMibaoLayout() {
        return verifyMibaoStub.inflate();
    }

    /**
     * 展示设置新密码布局
     */
    protected View initSetPswdLayout() {

        return setNewPswdStub.inflate();
    }


    @Override
    public void sendValCode() {

    }

    @Override
    public void currentStep(boolean isCurrent) {

    }

    @Override
    public void finishSubmit() {

    }

    @Override
    public void canBind() {

    }

    @Override
    public void showProtectionQues(String firstProtect, String secondProtect) {

    }

    @Override
    public void submitUserInfo() {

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

        return this;
    }

    // 点击获取验证码之后开始计时倒计时
    public void startCountTime() {
        if (timeHandler != null) {
            // Reset to 60 so that the immediate first message shows 59 at once.
            TIME_LIMIT = 60;
            timeHandler.sendEmptyMessage(CODE_NUMBER);
        }
    }

    // 重置倒计时
    public void resetCountTime() {
        if (timeHandler != null) {
            TIME_LIMIT = 60;
            // Passing null drops every pending message and callback, which ends the self-reposting
            // countdown chain.
            timeHandler.removeCallbacksAndMessages(null);
        }
        inputSendTv.setEnabled(true);
        inputSendTv.setText(R.string.protection_send_code);
    }

    // 处理倒计时
    private static class TimeHandler extends Handler {
        /**
         * Weak so that a queued delayed message doesn't keep a destroyed activity reachable; once
         * it is cleared, handleMessage does nothing and the chain stops.
         */
        public WeakReference<BaseForgetPswdActivity> reference;

        public TimeHandler(BaseForgetPswdActivity activity) {
            reference = new WeakReference<BaseForgetPswdActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null && reference.get() != null) {
                if (msg.what == CODE_NUMBER) {
                    // Trace from 60: each message decrements first and then shows the value, so
                    // the text runs from 59 秒 down to 0 秒 in one-second steps. The next message
                    // finds 0, restores 60 and re-enables the button, about 60 seconds after the
                    // start.
                    if (TIME_LIMIT < 1) {
                        TIME_LIMIT = 60;
                        reference.get().inputSendTv.setEnabled(true);
                        reference.get().inputSendTv.setText(R.string.protection_send_code);
                    } else {
                        --TIME_LIMIT;
                        reference.get().inputSendTv.setText(TIME_LIMIT + " 秒");
                        // The handler reposting to itself is the whole timer, so removing messages
                        // in resetCountTime is what stops it.
                        sendEmptyMessageDelayed(CODE_NUMBER, 1000);
                        reference.get().inputSendTv.setEnabled(false);
                    }
                }
            }
        }
    }
}
