/*
 * Collects a new payment password twice and submits it when both entries agree. Two secure edit
 * fields each have their own keyboard popup. updateFragmentTitle switches between the first-entry
 * and confirm stages, showing one field and keyboard and hiding the other, and confimState records
 * which stage is active. Completing the first field stores initPwd and moves to confirm;
 * completing the second runs checkPwd, which either hands the password to PasswordActionManager or
 * counts a mismatch. Back presses and lifecycle callbacks hide the popups and can reset to the
 * first stage, and page statistics are recorded on each stage change.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KeyBoardConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.NewPaySafeKeyboardPopWindowController;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.NumberSoftShowTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.password.manager.PasswordActionManager;

/**
 * 设置密码的片段
 */
public class MobilePayPwdSetFragment extends BaseFragment {

    public static final String TAG = "MobilePayPwdSetFragment";
    private View rootView;
    private TextView textViewPwdTip; // 标示信息
    private SecurityPasswordEditText pwdEditText; // 安全键盘
    private SecurityPasswordEditText pwdEditTextTwo; // 确认安全键盘
    protected NewPaySafeKeyboardPopWindowController newPaySafeKeyboardPopWindow;
    protected NewPaySafeKeyboardPopWindowController newPaySafeKeyboardPopWindowTwo;
    /**
     * 首次输入的密码
     */
    private String initPwd;
    /**
     * 确认时输入的密码
     */
    private String confirmPwd;
    /**
     * True while the confirm field is shown. It is set only by updateFragmentTitle and read by the
     * key, back and resume handlers.
     */
    private boolean confimState; // 是否处于确认密码状态
    /**
     * 连续确认不一致的次数，第3次不一致时返回首次密码输入
     */
    private int mCounter = 0;

    // 自动弹出安全键盘相关
    private NumberSoftShowTimer softShowTimer;
    /**
     * Each flag lets onResume pop up its keyboard at most once for the fragment's lifetime, and
     * only while its stage is active.
     */
    protected boolean isInitShowKeyBoard = true;
    protected boolean isInitShowKeyBoardTwo = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newPaySafeKeyboardPopWindow = new NewPaySafeKeyboardPopWindowController(getActivity());
        newPaySafeKeyboardPopWindowTwo = new NewPaySafeKeyboardPopWindowController(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        staticPageInfo(true, R.string.sdk_static_pay_fir_pwdguide);
        rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_input, null);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResUtil.getString(R.string.paysdk_mobile_pwd_title_setting));
        ((MobilePayPwdActivity) getActivity()).hideHeadRightBtn();
        interceptViewClickListener(rootView);
        initview();
        return rootView;
    }

    private void initview() {
        textViewPwdTip = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        pwdEditText = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        pwdEditText.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String result) {
                // When isFormatSimplePwd returns true the entry is cleared and a toast shown, so
                // the flow stays in the first stage until an entry makes it return false.
                if (newPaySafeKeyboardPopWindow.isFormatSimplePwd(result)) {
                    pwdEditText.clearSecurityEdit();
                    ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
                } else {
                    initPwd = result;
                    updateFragmentTitle(true);
                }
            }
        });
        newPaySafeKeyboardPopWindow.setBindedEditText(pwdEditText.getSecurityEdit());
        newPaySafeKeyboardPopWindow.initNewSafeKeyboardType(3);
        newPaySafeKeyboardPopWindow.setNeedSupportLongPress(true);
        newPaySafeKeyboardPopWindow.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                pwdEditText.delTextValue();
            }
        });

        pwdEditTextTwo = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit_two);
        pwdEditTextTwo.setSecurityEditCompleListener(new SecurityPasswordEditText.SecurityEditCompleListener() {
            @Override
            public void onNumCompleted(String result) {
                // confirmPwd is stored before checkPwd runs, so the old-keyboard comparison always
                // sees the latest completed entry.
                confirmPwd = result;
                checkPwd();
                if (mCounter == 3) {
                    hidePasswordKeyBoard();
                    FunctionUtils.hideSoftInputFromWindow(getActivity());
                }
            }
        });
        newPaySafeKeyboardPopWindowTwo.setBindedEditText(pwdEditTextTwo.getSecurityEdit());
        newPaySafeKeyboardPopWindowTwo.initNewSafeKeyboardType(3);
        newPaySafeKeyboardPopWindowTwo.setNeedSupportLongPress(true);
        newPaySafeKeyboardPopWindowTwo.setOnDeleteClickedListener(new PayNewSafeKeyboard.OnDeleteClickedListener() {
            @Override
            public void OnDeleteClicked() {
                pwdEditTextTwo.delTextValue();
            }
        });
        // Starts in the first-entry stage. No statistics call is made here because onCreateView
        // has already logged entry to the first page.
        updateFragmentTitle(false);
    }

    /**
     * 更新标题和界面
     *
     * @param showConfirm true 切换到确认密码，false 切换到首次输入密码
     */
    public void updateFragmentTitle(boolean showConfirm) {
        // Switching to confirm logs leaving the first page and entering the second. Switching back
        // logs nothing, so each caller that returns from confirm records those two events itself.
        if (showConfirm) {
            pwdEditText.setVisibility(View.GONE);
            pwdEditTextTwo.setVisibility(View.VISIBLE);
            newPaySafeKeyboardPopWindow.dismiss();
            newPaySafeKeyboardPopWindowTwo.showPop();
            textViewPwdTip.setText(ResUtil.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            staticPageInfo(false, R.string.sdk_static_pay_fir_pwdguide);
            staticPageInfo(true, R.string.sdk_static_pay_sec_pwdguide);
        } else {
            pwdEditText.setVisibility(View.VISIBLE);
            pwdEditTextTwo.setVisibility(View.GONE);
            newPaySafeKeyboardPopWindowTwo.dismiss();
            newPaySafeKeyboardPopWindow.showPop();
            // Both fields are cleared when returning, so the user must re-enter the first password
            // as well as the confirmation.
            pwdEditText.clearSecurityEdit();
            pwdEditTextTwo.clearSecurityEdit();
            textViewPwdTip.setText(ResUtil.getString(R.string.paysdk_mobile_pwd_inittext));
        }
        confimState = showConfirm;
    }

    /**
     * 页面统计
     *
     * @param isFirstStatic true 记录进入页面，false 记录离开页面
     * @param resId         页面名称资源id
     */
    private void staticPageInfo(boolean isFirstStatic, int resId) {
        // The page name comes from the string resource; leaving also passes TAG.
        if (isFirstStatic) {
            StatisticUtil.onResume(this, ResUtil.getString(resId));
        } else {
            StatisticUtil.onPause(this, ResUtil.getString(resId), TAG);
        }
    }

    /**
     * 密码是否一致
     */
    public boolean checkInputPassword() {
        // With the old keyboard the two stored plain entries are compared directly. Otherwise the
        // comparison is left to the keyboard controller, which is given both fields.
        if (KeyBoardConfig.getInstance().isSafeKeyboardOld()) {
            return confirmPwd.equals(initPwd);
        } else {
            return newPaySafeKeyboardPopWindow.checkPwd(pwdEditText, pwdEditTextTwo);
        }
    }

    /**
     * 判断密码是否一致，一致则提交，不一致则提示
     */
    private void checkPwd() {
        // On a match the counter resets and the password is written into the fragment's own
        // arguments bundle, which must not be null, under "paymentSimplepwd". It is MD5-hashed for
        // the old keyboard and stored as returned by the field for the new one. The same bundle,
        // with its other entries, is then sent by toPasswordRequest together with this fragment,
        // and both fields are cleared.
        if (checkInputPassword()) {
            mCounter = 0;
            Bundle arguments = getArguments();
            PasswordActionManager mActionManager = new PasswordActionManager();
            if (KeyBoardConfig.getInstance().isSafeKeyboardOld()) {
                arguments.putString("paymentSimplepwd", FunctionUtils.getCommonMD5Str(confirmPwd));
            } else {
                arguments.putString("paymentSimplepwd", confirmPwd);
            }
            mActionManager.toPasswordRequest(arguments, this);
            pwdEditText.clearSecurityEdit();
            pwdEditTextTwo.clearSecurityEdit();
        } else {
            // Mismatches count 0 to 1 to 2. The third consecutive one finds mCounter at 2, resets
            // it and returns to first entry. Every mismatch shows the toast and clears only the
            // confirm field.
            if (mCounter == 2) {
                mCounter = 0;
                updateFragmentTitle(false);// 返回首次密码设置
                staticPageInfo(false, R.string.sdk_static_pay_sec_pwdguide);
                staticPageInfo(true, R.string.sdk_static_pay_fir_pwdguide);
            } else {
                mCounter++;
            }
            ToastUtil.showMessage(ResUtil.getString(R.string.paysdk_mobile_pwd_dismatch));
            pwdEditTextTwo.clearSecurityEdit();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always hides both keyboards. In the confirm stage it also returns to first entry
        // and reports the key as handled; otherwise it returns false, so the activity handles back
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hidePasswordKeyBoard();
            if (confimState) {
                mCounter = 0;
                updateFragmentTitle(false);// 返回首次密码设置
                staticPageInfo(false, R.string.sdk_static_pay_sec_pwdguide);
                staticPageInfo(true, R.string.sdk_static_pay_fir_pwdguide);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (softShowTimer != null) {
            softShowTimer.cancel();
            softShowTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The keyboard popups are hidden whenever the fragment pauses, so they are not left
        // showing over another screen.
        hidePasswordKeyBoard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the keyboard of the current stage is shown here, and each flag is cleared on use,
        // so later resumes leave the keyboard to the user.
        if (newPaySafeKeyboardPopWindow != null && isInitShowKeyBoard && !confimState) {
            isInitShowKeyBoard = false;
            newPaySafeKeyboardPopWindow.showPop();
        }
        if (newPaySafeKeyboardPopWindowTwo != null && isInitShowKeyBoardTwo && confimState) {
            isInitShowKeyBoardTwo = false;
            newPaySafeKeyboardPopWindowTwo.showPop();
        }
    }

    private void hidePasswordKeyBoard() {
        if (newPaySafeKeyboardPopWindow != null) {
            newPaySafeKeyboardPopWindow.dismiss();
        }
        if (newPaySafeKeyboardPopWindowTwo != null) {
            newPaySafeKeyboardPopWindowTwo.dismiss();
        }
    }

    /**
     * 确认密码状态下返回首次密码输入
     *
     * @return 是否已处理
     */
    public boolean onBackPressed() {
        // Performs the same reset as the back key in onKeyDown but does not dismiss the keyboards
        // first. Outside the confirm stage it returns false and changes nothing.
        if (confimState) {
            mCounter = 0;
            updateFragmentTitle(false);// 返回首次密码设置
            staticPageInfo(false, R.string.sdk_static_pay_sec_pwdguide);
            staticPageInfo(true, R.string.sdk_static_pay_fir_pwdguide);
            return true;
        } else {
            return false;
        }
    }

}
