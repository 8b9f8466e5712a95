/*
 * Multi-stage dialog for resetting a batch's password. The user first enters a code requested for
 * the shown phone number, then types a new password twice, and finally sees a success panel that
 * closes itself after a three-second countdown. The host supplies the phone and batch numbers
 * through setters before the view is built and registers an OnResetPwdActionListener to carry out
 * each request. It then moves the dialog between stages by calling setValCodeErrorState,
 * setSecretLayoutVisible and setSuccessLayoutVisible as results arrive. The one confirm button
 * submits either the code or the password, depending on which stage is visible.
 */
package com.mivaro.proprietary.ui.accountmanager.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.statusbar.StatusBarCompat;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * Description : 重置密码弹框
 * <p>
 */
public class ResetPasswordDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private TextView mBackTv;
    private TextView mPhoneNumberTv, mSendValTv, mTipTv, mConfirmTv, mReturnTv, mResetSuccessTipTv, mThirdSecondTv;
    private EditText mValCodeEt,mPasswordEt,mPasswordAgainEt;
    private LinearLayout mValCodeLayout,mSetSecretLayout,mResetSecretTipLayout,mResetSecretSuccessLayout;
    /**
     * Set by the host before onCreateView, because the phone text is filled there. The batch
     * number is passed to every listener call and must occur in the success tip built by
     * getRichText.
     */
    private String mPhoneNumberStr,mBatchNoStr;
    /**
     * Shared by the 180-second resend countdown and the 3-second auto-close countdown. Each start
     * replaces this reference, and onDetach cancels only the one currently held.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Captured in onAttach and used for colors, strings and toasts by the stage methods.
     */
    private Context mContext;
    // 监听数据请求回调
    private OnResetPwdActionListener onResetPwdActionListener;

    public ResetPasswordDialogFragment() {
    }

    /**
     * Must be set before the user can press send or confirm, because onClick and checkPassword
     * call the listener without a null check.
     */
    public void setOnResetPwdActionListener(OnResetPwdActionListener onResetPwdActionListener) {
        this.onResetPwdActionListener = onResetPwdActionListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops whichever countdown is running so its callbacks stop updating views after the
        // fragment is detached.
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_transparent);
        setCancelable(true);
    }

    /**
     * Binds the views of every stage up front, since stages are switched only by visibility. The
     * three text watchers drive the confirm button's enabled state.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.dialog_account_manager_reset_password, null);
        mBackTv = (TextView)rootView.findViewById(R.id.backImageButton);
        mPhoneNumberTv = (TextView) rootView.findViewById(R.id.tv_phone_number);
        mValCodeEt = (EditText) rootView.findViewById(R.id.et_val_code);
        mSendValTv = (TextView) rootView.findViewById(R.id.tv_send_val);
        mTipTv = (TextView) rootView.findViewById(R.id.tip_tv);
        mConfirmTv = (TextView) rootView.findViewById(R.id.tv_confirm);
        mValCodeLayout = (LinearLayout) rootView.findViewById(R.id.val_code_layout);
        mSetSecretLayout = (LinearLayout) rootView.findViewById(R.id.set_secret_layout);
        mResetSecretTipLayout = (LinearLayout) rootView.findViewById(R.id.reset_secret_tip_layout);
        mResetSecretSuccessLayout = (LinearLayout) rootView.findViewById(R.id.reset_secret_success_layout);
        mPasswordEt = (EditText) rootView.findViewById(R.id.et_pass_word);
        mPasswordAgainEt = (EditText) rootView.findViewById(R.id.et_pass_word_again);
        mReturnTv = (TextView) rootView.findViewById(R.id.return_tv);
        mResetSuccessTipTv = (TextView) rootView.findViewById(R.id.reset_success_tip_tv);
        mThirdSecondTv = (TextView) rootView.findViewById(R.id.third_second_tv);
        mBackTv.setOnClickListener(this);
        mSendValTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        mReturnTv.setOnClickListener(this);
        mValCodeEt.addTextChangedListener(new EtValTextWatcher());
        mPasswordEt.addTextChangedListener(new EtTextWatcher());
        mPasswordAgainEt.addTextChangedListener(new EtAgainTextWatcher());
        // Reads mPhoneNumberStr here, so setPhoneNumber has to be called before the dialog is
        // shown.
        mPhoneNumberTv.setText(StringUtils.phoneFormat(mPhoneNumberStr));

        // When the stored zsThemType flag is true, the success icon becomes the red variant,
        // matching the red confirm background chosen in setConfirmEnable.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
            ImageView resetImage = (ImageView) rootView.findViewById(R.id.dialog_account_manager_reset_image);
            resetImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_success_red));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //状态栏背景色,文字色
        StatusBarCompat.setStatusBarColor(getDialog().getWindow(), Color.parseColor("#ffffff"),true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The code layout's visibility marks the stage. While it shows, confirm submits
                // the entered code; once setSecretLayoutVisible hides it, confirm validates and
                // submits the new password.
                if (mValCodeLayout.getVisibility()==View.VISIBLE){
                    onResetPwdActionListener.onSubmitResetPwdValCode(mPhoneNumberStr,mBatchNoStr,mValCodeEt.getText().toString());
                }else {
                    checkPassword();
                }

                break;
            case R.id.tv_send_val:
                // The countdown starts before the request is sent, so the send button turns
                // disabled on the first tick and stays so for 180 seconds whatever the request's
                // outcome.
                startCountDown();
                onResetPwdActionListener.onSendResetPwdValCode(mPhoneNumberStr,mBatchNoStr);
                break;

            case R.id.backImageButton:
            case R.id.return_tv:
                // Hides the keyboard via the code field, then dismisses. dismissAllowingStateLoss
                // avoids the exception a plain dismiss raises after state has been saved.
                CommonUtils.closeKeybord(mValCodeEt, mContext);
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumberStr = phoneNumber;
    }

    public void setBatchNoStr(String batchNoStr) {
        this.mBatchNoStr = batchNoStr;
    }

    /**
     * 开启倒计时
     */
    public void startCountDown(){

        // 180000 ms in 1000 ms ticks. Each tick keeps the send button disabled and grey and shows
        // the remaining whole seconds by truncating division, so 179400 ms left shows 179.
        // onFinish restores the blue enabled button.
        mCountDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendValTv.setEnabled(false);
                mSendValTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                mSendValTv.setText(String.format(getString(R.string.account_manager_phone_val_countdown),millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                mSendValTv.setEnabled(true);
                mSendValTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
                mSendValTv.setText(getString(R.string.account_manager_phone_val_send));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 设置校验码错误状态
     */
    public void setValCodeErrorState(){
        // Does nothing before onCreateView. The red color lasts only until the next edit, because
        // EtValTextWatcher resets the color on every change.
        if (mValCodeEt!=null){
            mValCodeEt.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
        }
    }

    /**
     * 设置视图UI
     */
    public void setSecretLayoutVisible() {
        // Moves to the password stage, which also changes what the confirm button does in onClick.
        if (mValCodeLayout !=null){
            mValCodeLayout.setVisibility(View.GONE);
        }
        if (mSetSecretLayout !=null){
            mSetSecretLayout.setVisibility(View.VISIBLE);
        }
        mTipTv.setText(mContext.getString(R.string.account_manager_set_new_secret));
        // Both password fields are empty on entry, so confirm starts disabled until both password
        // watchers see text.
        setConfirmEnable(false);
        mResetSecretTipLayout.setVisibility(View.VISIBLE);
        // The code stage is over, so the resend countdown is cancelled; mCountDownTimer is later
        // reused by startThirdCountdown.
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    /**
     * 设置重置成功视图
     */
    public void setSuccessLayoutVisible() {
        // Hides every input stage and the confirm button, leaving only the success panel and its
        // highlighted tip text.
        CommonUtils.closeKeybord(mPasswordAgainEt, mContext);
        mTipTv.setVisibility(View.GONE);
        mValCodeLayout.setVisibility(View.GONE);
        mSetSecretLayout.setVisibility(View.GONE);
        mConfirmTv.setVisibility(View.GONE);
        mResetSecretTipLayout.setVisibility(View.GONE);
        mResetSecretSuccessLayout.setVisibility(View.VISIBLE);
        mResetSuccessTipTv.setText(getRichText());
        // The panel dismisses the dialog by itself when this countdown finishes.
        startThirdCountdown();
    }

    /**
     * 开启重置成功界面倒计时
     */
    private void startThirdCountdown() {
        // 3000 ms in 1000 ms ticks; with truncation, 2995 ms left shows 2. onFinish dismisses the
        // dialog.
        mCountDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mThirdSecondTv.setText(String.format(getString(R.string.account_manager_phone_val_countdown),millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 创建富文本
     */
    private SpannableString getRichText() {
        // Fills the batch number into the success tip. It then colors the first occurrence of the
        // account manager title blue and the first occurrence of the batch number dark grey.
        String contentStr = String.format(mContext.getString(R.string.account_manager_reset_secret_success_tip), mBatchNoStr);
        String textStr=mContext.getString(R.string.account_manager_title);
        SpannableString spanString = new SpannableString(contentStr);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#151515"));
        // Both substrings must appear in contentStr, because indexOf returns -1 when one is
        // missing and setSpan rejects a negative start. mBatchNoStr must also be non-null.
        spanString.setSpan(span, contentStr.indexOf(textStr), contentStr.indexOf(textStr)+ textStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(span1, contentStr.indexOf(mBatchNoStr), contentStr.indexOf(mBatchNoStr)+ mBatchNoStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Any edit to the code field clears the error color set by setValCodeErrorState. Confirm is
     * enabled exactly when the field holds text.
     */
    public class EtValTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            mValCodeEt.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            if (!TextUtils.isEmpty(editable)){
                setConfirmEnable(true);
            }else {
                setConfirmEnable(false);
            }
        }
    }

    /**
     * EtTextWatcher and EtAgainTextWatcher both read the two password fields, so confirm is
     * enabled only when both hold text, whichever field changed. Format and matching are checked
     * later in checkPassword.
     */
    public class EtTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String password = mPasswordEt.getText().toString();
            String passwordAgain = mPasswordAgainEt.getText().toString();
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)){
                setConfirmEnable(true);
            }else {
                setConfirmEnable(false);
            }
        }
    }

    public class EtAgainTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String password = mPasswordEt.getText().toString();
            String passwordAgain = mPasswordAgainEt.getText().toString();
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)){
                setConfirmEnable(true);
            }else {
                setConfirmEnable(false);
            }
        }
    }

    /**
     * Sets both the enabled flag and the look. Enabled uses white text on the themed background
     * (red when zsThemType is true); disabled uses grey text on a grey background.
     */
    public void setConfirmEnable(boolean enabled) {
        mConfirmTv.setEnabled(enabled);
        if (enabled){
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType",false)) {
                mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
            }else {
                mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg);
            }
            mConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FFFFFF));
        }else {
            mConfirmTv.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
            mConfirmTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
        }
    }

    /**
     * Checks emptiness first, then StringUtils.checkingPassword for each field, then equality. The
     * first failure shows its own toast and returns, and only input passing all three reaches
     * onSetResetPwd. For example, "abc123" and "abc124", if both pass the format check, stop at
     * the equality step.
     */
    private void checkPassword() {
        String password = mPasswordEt.getText().toString();
        String passwordAgain = mPasswordAgainEt.getText().toString();
        if (TextUtils.isEmpty(password)||TextUtils.isEmpty(passwordAgain)){
            ToastUtils.show(mContext,mContext.getString(R.string.account_manager_input_password));
            return;
        }
        if (!StringUtils.checkingPassword(password)||!StringUtils.checkingPassword(passwordAgain)){
            ToastUtils.show(mContext,mContext.getString(R.string.account_manager_input_password_2));
            return;
        }
        if (!password.equals(passwordAgain)){
            ToastUtils.show(mContext,mContext.getString(R.string.account_manager_input_password_3));
            return;
        }
        // 设置密钥
        onResetPwdActionListener.onSetResetPwd(password,passwordAgain,mBatchNoStr);
    }

    /**
     * Description : 重置密码监听数据回调
     * <p>
     */
    public interface OnResetPwdActionListener{

        /**
         * 发送校验码
         */
        void onSendResetPwdValCode(String phone, String batchNo);

        /**
         * 提交校验码
         */
        void onSubmitResetPwdValCode(String phone, String batchNo, String valCode);

        /**
         * 设置新密码
         */
        void onSetResetPwd(String password, String otherPassword, String batchNo);
    }
}
