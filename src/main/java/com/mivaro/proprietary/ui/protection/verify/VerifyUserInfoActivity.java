/*
 * Base screen for binding or re-verifying a phone number or email. Subclasses implement
 * currentStep to switch between a "change" panel and an "input" panel. This class wires the views,
 * reads the launch extras and runs a 60-second resend countdown. It also decides whether the back
 * action steps between the panels or finishes the screen. Network results come back through the
 * presenter, which calls the view methods closeDialog, finishSubmit and currentStep. The countdown
 * value lives in a static field that TimeHandler reads and writes.
 */
package com.mivaro.proprietary.ui.protection.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.protection.event.RefreshMajorEvent;

import java.lang.ref.WeakReference;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements IVerifyUserInfoView so that VerifyUserInfoPresenterImpl can call back into this
 * activity when results arrive.
 */
public abstract class VerifyUserInfoActivity extends BaseAppcompatActivity implements IVerifyUserInfoView {

    protected Button changeGetCodeBtn;
    protected TextView changeTipTv;
    protected Button changeNewBtn;
    protected TextView changeTitleTv;
    protected LinearLayout changeLayout;
    protected LinearLayout inputLayout;
    protected TextView inputTipTv;
    protected EditText inputCodeEdit;
    protected EditText inputNumEdit;
    protected TextView inputSendTv;
    protected Button inputSubBtn;
    protected TextView inputTitleTv;
    protected ImageView delImg;
    protected LinearLayout tipLayout;

    /**
     * Possible values of currentStatus. They are final ints with constant initialisers, so they
     * are usable as case labels in goBack.
     */
    protected final int LOCAL_STATUS_NOT_SET = 1;
    protected final int LOCAL_STATUS_NEED_VERIFY = 2;
    /**
     * Stays 0 when the launch extra is missing. In that case processLogic sets no currentSet
     * value, and goBack matches no case and does nothing.
     */
    protected int currentStatus;
    protected int currentInfoSelect;
    protected final int CURRENT_INFO_PHONE = 1;
    protected final int CURRENT_INFO_EMAIL = 2;
    protected boolean canDelete;
    /**
     * True while the input panel is the current step. goBack reads it to decide between stepping
     * back with currentStep(false) and finishing.
     */
    protected boolean currentSet;
    protected UserBindingDto bindingDto;
    protected TimeHandler timeHandler;
    /**
     * Static and mutable, so one countdown value is shared by every instance and read by the
     * static TimeHandler. It is put back to 60 whenever a countdown starts or is cancelled.
     */
    protected static int TIME_LIMIT = 60;
    protected IVerifyUserInfoPresenter iVerifyUserInfoPresenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_protection_verify_layout);
    }

    @Override
    protected void findViewById() {
        changeTitleTv = (TextView) findViewById(R.id.verifyProtection_change_titleTv);
        changeGetCodeBtn = (Button) findViewById(R.id.verifyProtection_change_getVerifyCodeBtn);
        changeNewBtn = (Button) findViewById(R.id.verifyProtection_change_newBtn);
        changeTipTv = (TextView) findViewById(R.id.verifyProtection_change_tipTv);
        changeLayout = (LinearLayout) findViewById(R.id.verifyProtection_changeLayout);

        inputLayout = (LinearLayout) findViewById(R.id.verifyProtection_inputLayout);
        inputTitleTv = (TextView) findViewById(R.id.verifyProtection_input_titleTv);
        inputTipTv = (TextView) findViewById(R.id.verifyProtection_input_tipTv);
        inputNumEdit = (EditText) findViewById(R.id.verifyProtection_input_numEdit);
        inputCodeEdit = (EditText) findViewById(R.id.verifyProtection_input_codeEdit);
        inputSendTv = (TextView) findViewById(R.id.verfiyProtection_input_sendCodeTv);
        inputSubBtn = (Button) findViewById(R.id.verifyProtection_input_submitBtn);
        delImg = (ImageView) findViewById(R.id.verifyProtection_input_numDel);
        tipLayout = (LinearLayout) findViewById(R.id.verifyProtection_input_tipLayout);
        // Submit starts disabled.
        inputSubBtn.setEnabled(false);
    }

    protected void setChangeText(String title, String buttonText, String tip) {
        changeTitleTv.setText(title);
        changeNewBtn.setText(buttonText);
        changeTipTv.setText(tip);
    }

    protected void setNewText(String title, String numHint, String codeHint, String tip) {
        inputTitleTv.setText(title);
        inputNumEdit.setHint(numHint);
        inputCodeEdit.setHint(codeHint);
        // The tip is set as the hint of inputTipTv, so it shows only while that view has no text.
        inputTipTv.setHint(tip);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        if (intent != null) {
            // The current field value is the default, so a missing extra leaves 0 on a fresh
            // instance.
            currentStatus = intent.getIntExtra("currentStatus", currentStatus);
            currentInfoSelect = intent.getIntExtra("currentInfoSelect", currentInfoSelect);
            bindingDto = intent.getParcelableExtra("bindingDto");
            // The presenter and timeHandler are created only when an intent is present. Later
            // calls such as goBack use timeHandler without a null check.
            iVerifyUserInfoPresenter = new VerifyUserInfoPresenterImpl(this);
            // NOT_SET starts with currentSet true (input step); NEED_VERIFY starts with false
            // (change step).
            if (currentStatus == LOCAL_STATUS_NOT_SET) {
                currentSet = true;
            } else if (currentStatus == LOCAL_STATUS_NEED_VERIFY) {
                currentSet = false;
            }
            timeHandler = new TimeHandler(this);
        }
        // Also reached when there was no intent at all. The user gets a toast, RefreshMajorEvent
        // is posted and the screen closes.
        if (bindingDto == null) {
            ToastUtils.show(getApplicationContext(), R.string.protection_user_info_exception);
            EventBus.getDefault().post(new RefreshMajorEvent());
            finish();
        }

    }

    /**
     * The first message is sent with no delay. TimeHandler drops the count to 59 at once and then
     * ticks once per second.
     */
    public void startCountTime() {
        if (timeHandler != null) {
            TIME_LIMIT = 60;
            timeHandler.sendEmptyMessage(200);
        }
    }

    /**
     * Removes every queued message on the handler, which stops a running countdown, then restores
     * the send label.
     */
    public void resetCountTime() {
        if (timeHandler != null) {
            TIME_LIMIT = 60;
            timeHandler.removeCallbacksAndMessages(null);
        }
        inputSendTv.setEnabled(true);
        inputSendTv.setText(R.string.protection_send_code);
    }

    /**
     * Opens the input step with the stored phone or email filled in and locked. The value shown
     * depends on currentInfoSelect.
     */
    protected void jumpToGetVerify() {
        inputLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
        currentSet = true;
        if (bindingDto != null) {
            if (currentInfoSelect == CURRENT_INFO_PHONE) {
                inputNumEdit.setText(bindingDto.getPhoneNo());
            } else if (currentInfoSelect == CURRENT_INFO_EMAIL) {
                inputNumEdit.setText(bindingDto.getEmailAddr());
            }
            inputNumEdit.setEnabled(false);
        }

    }

    /**
     * Opens the input step for a new value: the number field is cleared and editable.
     */
    protected void setNewVerify() {
        inputLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
        currentSet = true;
        inputNumEdit.setEnabled(true);
        inputNumEdit.setText("");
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
    public void finishSubmit() {
        // Posts the same RefreshMajorEvent that processLogic sends when the binding is missing,
        // then closes the screen.
        EventBus.getDefault().post(new RefreshMajorEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears queued countdown messages so none are handled after the activity is gone.
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Hides the keyboard first. In NOT_SET mode with a null bindingDto it returns without doing
     * anything else.
     */
    public void goBack() {
        CommonUtils.hideImm(this);
        switch (currentStatus) {
            case LOCAL_STATUS_NOT_SET:
                if (bindingDto == null){
                    return;
                }
                switch (currentInfoSelect) {
                    case CURRENT_INFO_PHONE:

                        // Back finishes at once when phoneStatus is true or no phone number is
                        // stored. Otherwise it steps back from the input panel, or finishes when
                        // already on the change panel.
                        if (bindingDto.isPhoneStatus() || TextUtils.isEmpty(bindingDto.getPhoneNo())) {
                            finish();
                        } else {
                            // Stepping back clears both fields and cancels the countdown, so the
                            // send button is usable again on return.
                            if (currentSet) {
                                currentSet = false;
                                currentStep(false);
                                inputNumEdit.setText("");
                                inputCodeEdit.setText("");
                                TIME_LIMIT = 60;
                                inputSendTv.setText(R.string.protection_send_code);
                                timeHandler.removeCallbacksAndMessages(null);
                                inputSendTv.setEnabled(true);
                            } else {
                                finish();
                            }
                        }
                        break;
                    case CURRENT_INFO_EMAIL:
                        if (bindingDto.isEmailStatus() || TextUtils.isEmpty(bindingDto.getEmailAddr())) {
                            finish();
                        } else {
                            if (currentSet) {
                                currentSet = false;
                                currentStep(false);
                                inputNumEdit.setText("");
                                inputCodeEdit.setText("");
                                TIME_LIMIT = 60;
                                inputSendTv.setText(R.string.protection_send_code);
                                timeHandler.removeCallbacksAndMessages(null);
                                inputSendTv.setEnabled(true);
                            } else {
                                finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // In NEED_VERIFY mode bindingDto is not consulted. Back from the input step returns to
            // the change step once; a second back finishes.
            case LOCAL_STATUS_NEED_VERIFY:
                if (currentSet) {
                    currentSet = false;
                    currentStep(false);
                    inputNumEdit.setText("");
                    inputCodeEdit.setText("");
                    TIME_LIMIT = 60;
                    inputSendTv.setText(R.string.protection_send_code);
                    timeHandler.removeCallbacksAndMessages(null);
                    inputSendTv.setEnabled(true);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * The handler is static and holds the activity only through a WeakReference, so delayed
     * countdown messages do not keep a closed activity in memory.
     */
    private static class TimeHandler extends Handler {
        public WeakReference<VerifyUserInfoActivity> reference;

        public TimeHandler(VerifyUserInfoActivity activity) {
            reference = new WeakReference<VerifyUserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected the message is dropped, and no further tick is
            // scheduled.
            if (reference == null || reference.get() == null){
                return;
            }
            if (msg.what == 200) {
                // Trace from 60: the first tick shows 59 and each later tick lowers the count,
                // down to 0. The message that finds 0 resets the count to 60 and re-enables the
                // send text. Roughly 60 seconds pass between start and re-enable.
                if (TIME_LIMIT >= 1) {
                    TIME_LIMIT--;
                    reference.get().inputSendTv.setText(TIME_LIMIT + " 秒");
                    sendEmptyMessageDelayed(200, 1000);
                    reference.get().inputSendTv.setEnabled(false);
                } else {
                    TIME_LIMIT = 60;
                    reference.get().inputSendTv.setEnabled(true);
                    reference.get().inputSendTv.setText(R.string.protection_send_code);
                }

            }
        }
    }

    /**
     * Subclasses switch panels here. The presenter passes true on success codes; goBack passes
     * false.
     */
    @Override
    public abstract void currentStep(boolean isNext);
}
