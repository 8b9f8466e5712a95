/*
 * Shows a two-step dialog: first a verification code is entered, then a new password is set, and
 * each action is handed to an OnActionListener. The host sets the phone number, batch number and
 * listener before showing it, because onCreateView formats the stored number into the header and
 * clicks call the listener directly. Tapping send starts a 180-second countdown and asks the
 * listener to send a code. Confirm forwards the typed code while the code layout is visible. After
 * the host calls setSecretLayoutVisible, the same button validates the two password fields and
 * passes the password to onSetSecret.
 */
package com.mivaro.proprietary.ui.accountmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.sastatistics.StatisticsProcessor;

public class ValCodeDialogFragment extends AppCompatDialogFragment implements View.OnClickListener,
        TextWatcher {

    private TextView mBackTv;
    private TextView mPhoneNumberTv;
    /**
     * Read once in onCreateView for the header and passed back in the send and submit callbacks;
     * setPhoneNumber has to run before the view is created.
     */
    private String mPhoneNumberStr;
    /**
     * Set by the host and only echoed back to the listener, in all three callbacks.
     */
    private String mBatchNoStr;
    private Context mContext;
    private EditText mValCodeEt;
    private TextView mSendValTv;
    private TextView mTipTv;
    private TextView mConfirmTv;
    private OnActionListener mOnActionListener;
    /**
     * Latest countdown, kept so onDetach and setSecretLayoutVisible can cancel it; each send
     * replaces it with a new timer.
     */
    private CountDownTimer mCountDownTimer;
    private LinearLayout mValCodeLayout;
    private LinearLayout mSetSecretLayout;
    private EditText mPasswordEt;
    private EditText mPasswordAgainEt;


    /**
     * Callbacks the host implements; the dialog itself only collects input and calls these.
     */
    public interface OnActionListener {
        void onSendValCode(String phoneNumberStr, String batchNoStr);

        void onSubmitCode(String phoneNumberStr, String batchNoStr, String codeStr);

        void onSetSecret(String passwordStr, String batchNoStr);
    }


    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    /**
     * The stored context supplies the colours, strings and toasts used by the countdown, the
     * confirm button and the password checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    /**
     * Cancelling here stops onTick from calling getString and changing views after the fragment
     * has left its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_transparent);
        setCancelable(true);
    }

    /**
     * Reports page entry to the statistics processor under the code-page name; onPause reports the
     * exit with the same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatisticsProcessor.onResume(this, "", getString(R.string.ssa_more_account_manager_code), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsProcessor.onPause(this, "", "", getString(R.string.ssa_more_account_manager_code), "");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the XML are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.dialog_val_code, null);
        mBackTv = view.findViewById(R.id.backImageButton);
        mPhoneNumberTv = view.findViewById(R.id.tv_phone_number);
        mValCodeEt = view.findViewById(R.id.et_val_code);
        mSendValTv = view.findViewById(R.id.tv_send_val);
        mTipTv = view.findViewById(R.id.tip_tv);
        mConfirmTv = view.findViewById(R.id.tv_confirm);
        mValCodeLayout = view.findViewById(R.id.val_code_layout);
        mSetSecretLayout = view.findViewById(R.id.set_secret_layout);
        mPasswordEt = view.findViewById(R.id.et_pass_word);
        mPasswordAgainEt = view.findViewById(R.id.et_pass_word_again);
        mBackTv.setOnClickListener(this);
        mSendValTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // The code field and the second password field share afterTextChanged, so typing in either
        // one re-evaluates the confirm button.
        mValCodeEt.addTextChangedListener(this);
        mPasswordAgainEt.addTextChangedListener(this);
        mPhoneNumberTv.setText(StringUtils.phoneFormat(mPhoneNumberStr));
        return view;
    }

    /**
     * By this callback the dialog exists, so getDialog() can give the window whose status bar is
     * set to white.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarCompat.setStatusBarColor(getDialog().getWindow(), Color.parseColor("#ffffff"), true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the keyboard before dismissing; dismissAllowingStateLoss also works after the
            // state has been saved.
            case R.id.backImageButton:
                CommonUtils.closeKeybord(mValCodeEt, mContext);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send_val:
                // The countdown starts before the listener is called and disables the button for
                // the full period, whatever the send outcome.
                startCountDown();
                mOnActionListener.onSendValCode(mPhoneNumberStr, mBatchNoStr);
                break;
            case R.id.tv_confirm:
                // The visible layout decides the step: the code step submits the raw text, and the
                // password step runs checkPassword.
                if (mValCodeLayout.getVisibility() == View.VISIBLE) {
                    mOnActionListener.onSubmitCode(mPhoneNumberStr, mBatchNoStr, mValCodeEt.getText().toString());
                } else {
                    checkPassword();
                }
                break;
            default:
                break;
        }
    }


    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumberStr = phoneNumber;
    }

    public void setBatchNoStr(String batchNoStr) {
        this.mBatchNoStr = batchNoStr;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit restores the normal colour of the code field and clears the red set by
        // setValCodeErrorState.
        mValCodeEt.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
        // The result depends only on the field that changed: typing in the second password field
        // enables confirm even if the first is empty, and checkPassword then reports that.
        if (TextUtils.isEmpty(s.toString())) {
            setConfirmEnable(false);
        } else {
            setConfirmEnable(true);
        }
    }


    public void startCountDown() {
        // 3 * 60 * 1000 = 180000 ms, ticking every 1000 ms; each tick shows whole seconds left,
        // for example 179400 / 1000 = 179.
        mCountDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendValTv.setEnabled(false);
                mSendValTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                mSendValTv.setText(String.format(getString(R.string.account_manager_phone_val_countdown),
                        millisUntilFinished / 1000));
            }

            // When time runs out, the button becomes clickable again with the send label and its
            // active colour.
            @Override
            public void onFinish() {
                mSendValTv.setEnabled(true);
                mSendValTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
                mSendValTv.setText(getString(R.string.account_manager_phone_val_send));
            }
        }.start();
    }


    /**
     * Turns the typed code red until the next edit; the null check covers calls made before
     * onCreateView.
     */
    public void setValCodeErrorState() {
        if (mValCodeEt != null) {
            mValCodeEt.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
        }
    }


    /**
     * Moves to the password step. It swaps the layouts, changes the tip, disables confirm until a
     * password is typed and stops the resend countdown.
     */
    public void setSecretLayoutVisible() {
        if (mValCodeLayout != null) {
            mValCodeLayout.setVisibility(View.GONE);
        }
        if (mSetSecretLayout != null) {
            mSetSecretLayout.setVisibility(View.VISIBLE);
        }
        mTipTv.setText(mContext.getString(R.string.account_manager_set_secret));

        setConfirmEnable(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * When enabled, the stored "zsThemType" flag chooses the background: true gives the red one,
     * while false or missing gives the default. When disabled, it always uses gray with gray text.
     */
    public void setConfirmEnable(boolean enable) {
        mConfirmTv.setEnabled(enable);
        if (enable) {
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
            } else {
                mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg);
            }
            mConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FFFFFF));
        } else {
            mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
            mConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
        }
    }


    /**
     * Runs three checks in order and stops at the first failure with its own toast: both fields
     * filled, both accepted by StringUtils.checkingPassword, then both identical. Only then is
     * onSetSecret called.
     */
    private void checkPassword() {
        String passwordStr = mPasswordEt.getText().toString();
        String passwordAgainStr = mPasswordAgainEt.getText().toString();
        if (TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(passwordAgainStr)) {
            ToastUtils.show(mContext, mContext.getString(R.string.account_manager_input_password));
            return;
        }
        if (!StringUtils.checkingPassword(passwordStr) || !StringUtils.checkingPassword(passwordAgainStr)) {
            ToastUtils.show(mContext, mContext.getString(R.string.account_manager_input_password_2));
            return;
        }
        if (!passwordStr.equals(passwordAgainStr)) {
            ToastUtils.show(mContext, mContext.getString(R.string.account_manager_input_password_3));
            return;
        }
        mOnActionListener.onSetSecret(passwordStr, mBatchNoStr);
    }


}
