/*
 * Implements a screen for logging in with a phone number and an SMS code, acting as the view side
 * of LoginViewInterface with a LoginPresenter doing the requests. Tapping get-code calls
 * checkNeedVerify. The captcha dialog set up in initialIar then calls rdsyRequestSmsCode with the
 * stored verify ticket and risk type. The presenter-facing callbacks store rdsyVerifyTicket,
 * rdsyVerifyRiskType and rdsySmsTicket, and startTime runs the 60-second countdown. Login is
 * allowed only once both tickets are set, the phone passes the format check and the agreement box
 * is ticked; it then calls smartLogin with the SMS ticket. findViewById must run before
 * processLogic, because the countdown handler and the prefilled phone use views assigned there.
 */
package com.mivaro.proprietary.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.DfpTokenUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.login.AccountSelectAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenter;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenterInterface;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.protection.major.ProtectionMajorActivity;
import com.mivaro.proprietary.ui.protection.pswd.PswdActivity;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RdsySmsLoginActivity extends BaseAppcompatActivity implements LoginViewInterface {
    /**
     * Created in processLogic around getCodeTv, so it stays null until that hook has run;
     * startTime checks for null before using it.
     */
    private SmsCountTimeHandler countTimeHandler;
    private LoginPresenterInterface presenterInterface;
    private LinearLayout backLayout;
    private EditText phoneEdt, verifyEdt;
    private TextView getCodeTv, submitTv;
    /**
     * rdsyVerifyTicket and rdsySmsTicket start null and are filled only through the
     * rdsyVerifyTicket and rdsySmsTicket callbacks; the login click refuses to proceed while
     * either is empty.
     */
    private String slidingStr, rdsyVerifyTicket, rdsySmsTicket;
    private RelativeLayout borderLayout; // 滑动的父布局
    private SlidingButtonLayout slidingButtonLayout;
    private String rdsyVerifyRiskType;

    // 记住账号
    private String proUrl;
    private int popupWidth = 0;
    private DelImgView delImgView;
    private RelativeLayout phoneLayout;
    private LoginHistoryPopupWindow popupWindow;
    /**
     * Phone numbers from the comma-separated "sms_phone_accounts" preference, built once in
     * initAccountSelectPop and emptied in place by clearAll.
     */
    private List<String> accountList;
    private ImageView selectImg;

    //用户协议和隐私协议
    private TextView mPrivateTv, mAgreeTv;
    private CheckedImageView mCheckedImageView;

    /**
     * Drives the get-code button countdown with self-reposted messages whose what is 200, one per
     * second. The button is held weakly, so if it is gone the chain stops because nothing is
     * reposted.
     */
    private static class SmsCountTimeHandler extends Handler {
        private final int LIMIT_TIME = 60;
        private int extraTime = LIMIT_TIME;
        private WeakReference<TextView> reference;

        public SmsCountTimeHandler(TextView getCodeTextView) {
            reference = new WeakReference<>(getCodeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code, or a cleared reference, is ignored without reposting, which
            // ends the countdown.
            if (reference != null && reference.get() != null && msg.what == 200) {
                // Decrement happens before display, so the first tick started by startTime shows
                // "59S"; 59 more ticks one second apart bring it to 0.
                extraTime--;
                reference.get().setText(extraTime + "S");
                // At zero the label and the enabled state are restored and the counter is reset to
                // 60, so the next startTime begins a full countdown again.
                if (extraTime == 0) {
                    reference.get().setText(R.string.get_verification_code);
                    reference.get().setEnabled(true);
                    extraTime = LIMIT_TIME;
                } else {
                    sendEmptyMessageDelayed(200, 1000);
                }
            }
        }
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_319));
        // Popup width is the screen width minus a 25-unit margin on each side scaled by density,
        // e.g. 1080 - 25 * 3 * 2 = 930 on a density-3 screen of width 1080.
        popupWidth = (int) (DeviceUtil.getWidth() - 25 * DeviceUtil.getScreenDensity() * 2);
        initAccountSelectPop();
        countTimeHandler = new SmsCountTimeHandler(getCodeTv);
        presenterInterface = new LoginPresenter(this, this);
        // Prefills the phone field with the last saved name from preferences, or leaves it empty
        // when none is stored.
        String userName = ZSGlobleData.getInstance().mSharePref.getString("phonecustomername", "");
        phoneEdt.setText(userName);
    }

    @Override
    public void checkNeedVerify() {
        String dfpToken = "";
        if (ZSGlobleData.getInstance().fpInter != null) {
            dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
        } else {
            DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
            dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
        }
        presenterInterface.rdsyCheckNeedVerifyCode(phoneEdt.getText().toString(), dfpToken);
    }

    private void initAccountSelectPop() {
        String phones = ZSGlobleData.getInstance().mSharePref.getString("sms_phone_accounts", "");
        // An empty preference splits into a single empty element, which the isEmpty check skips,
        // leaving the list empty so the account popup will not open.
        String[] phoneAccounts = phones.split(",");
        accountList = new ArrayList<>();
        for (int i = 0; i < phoneAccounts.length; i++) {
            if (!TextUtils.isEmpty(phoneAccounts[i])) {
                accountList.add(phoneAccounts[i].trim());
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sms_login);
    }

    @Override
    protected void findViewById() {
        phoneEdt = (EditText) findViewById(R.id.smsLogin_phoneEdt);
        verifyEdt = (EditText) findViewById(R.id.smsLogin_verifyCode);
        getCodeTv = (TextView) findViewById(R.id.smsLogin_getCode);
        submitTv = (TextView) findViewById(R.id.smsLogin_btn);
        backLayout = (LinearLayout) findViewById(R.id.smsLogin_gobackLayout);
        slidingButtonLayout = (SlidingButtonLayout) findViewById(R.id.smsSliding_layout);
        delImgView = (DelImgView) findViewById(R.id.sms_delete_name);
        selectImg = (ImageView) findViewById(R.id.sms_account_select);
        phoneLayout = (RelativeLayout) findViewById(R.id.sms_phoneLayout);
        borderLayout = (RelativeLayout) findViewById(R.id.smsSliding_borderLayout);
        // The slider area starts hidden and appears only when showVerifyImgCodeLayout reports that
        // slide verification is needed.
        borderLayout.setVisibility(View.GONE);
        // Login stays disabled until the text watcher sees both the phone and code fields
        // non-blank.
        submitTv.setEnabled(false);
        getCodeTv.setEnabled(true);

        mPrivateTv = (TextView) findViewById(R.id.private_tv);
        mAgreeTv = (TextView) findViewById(R.id.agree_tv);
        mCheckedImageView = (CheckedImageView) findViewById(R.id.product_check_box);

        // The "zsThemType" preference flag switches the login button to the red background; when
        // it is false the layout's default is kept.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    private AccountSelectAdapter.ItemClicker itemClicker = new AccountSelectAdapter.ItemClicker() {
        @Override
        public void accountClick(int position, View v) {
            phoneEdt.setText(accountList.get(position));
            // Puts the cursor at the end of the trimmed text so the user can keep typing after the
            // chosen number.
            phoneEdt.setSelection(phoneEdt.getText().toString().trim().length());
            // The isFinishing check avoids dismissing a popup window while the activity is being
            // torn down.
            if (popupWindow != null && !isFinishing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void clearAll() {
            // Clears the stored list as well as the in-memory one, so the next launch's
            // initAccountSelectPop also finds no accounts.
            ZSGlobleData.getInstance().mSharePref.setString("sms_phone_accounts", "");
            selectImg.setImageResource(R.mipmap.xiangxia);
            if (accountList != null) {
                accountList.clear();
            }
            if (popupWindow != null && !isFinishing()) {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // on-window bounds. Edges are exclusive, so a touch exactly on the border counts as
        // outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setListener() {
        submitTv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        slidingButtonLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String value) {
                // Keeps the value reported when the user finishes dragging the slider.
                slidingStr = value;
            }
        });
        // One watcher serves both fields because enabling the login button depends on both of them
        // together.
        phoneEdt.addTextChangedListener(watcher);
        verifyEdt.addTextChangedListener(watcher);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid), getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_fanhui));
                finish();
            }
        });
        selectImg.setOnClickListener(this);
        delImgView.setOperEditText(phoneEdt);

        mPrivateTv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mCheckedImageView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared watcher from both fields before the activity is destroyed, skipping
        // any field that was never found.
        if (watcher != null) {
            if (phoneEdt != null) {
                phoneEdt.removeTextChangedListener(watcher);
            }
            if (verifyEdt != null) {
                verifyEdt.removeTextChangedListener(watcher);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onClickEvent(View v) {
        // The network check runs before the switch, so without a connection even local actions
        // such as ticking the agreement box or opening the account popup only show a toast.
        if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
            return;
        }
        String phone = phoneEdt.getText().toString().trim();
        switch (v.getId()) {
            // The agreement text and the checkbox both flip the same checked state.
            case R.id.agree_tv:
            case R.id.product_check_box:
                if (mCheckedImageView.isChecked()) {
                    mCheckedImageView.setChecked(false);
                } else {
                    mCheckedImageView.setChecked(true);
                }
                break;

            case R.id.private_tv:
                Intent intent = new Intent(this, SuningWebViewActivity.class);
                intent.putExtra("background", "http://privacy.vendor.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                startActivity(intent);
                break;

            case R.id.smsLogin_btn:
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid), getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_denglu));
                // 判断网络
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                // Fast-click filtering sits after the analytics click, so a quick repeat is still
                // recorded but makes no second login request.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // 判断手机号格式
                if (!StringUtils.checkingPhone(phone)) {
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }
                // Both tickets come from the get-code flow; without them the user is told to
                // request a code first.
                if (TextUtils.isEmpty(rdsyVerifyTicket) || TextUtils.isEmpty(rdsySmsTicket)) {
                    ToastUtils.show(getApplicationContext(), R.string.get_verifycode_first);
                    return;
                }

                if (!mCheckedImageView.isChecked()) {
                    ToastUtils.show(this, R.string.private_tips);
                    return;
                }

                // The progress dialog is shown before the request; closing it is left to
                // closeLoginProgressDialog.
                showLoginProgressDialog(R.string.loading);
                userLogin();
                break;

            case R.id.smsLogin_getCode:
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid), getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_huoquyanzhengma));
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_exception);
                    return;
                }
                // 判断手机号格式
                if (!StringUtils.checkingPhone(phone)) {
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }
                checkNeedVerify();
                break;
            case R.id.sms_account_select:
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }
                // A new popup is built on each tap from the current accountList, with the arrow
                // icon flipped up while it shows and back down on dismiss.
                popupWindow = new LoginHistoryPopupWindow(this, popupWidth, accountList, itemClicker, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Anchored below the phone row with a 5-pixel vertical offset.
                popupWindow.showAsDropDown(phoneLayout, 0, 5);
                selectImg.setImageResource(R.mipmap.xiangshang);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        selectImg.setImageResource(R.mipmap.xiangxia);
                    }
                });
                break;
        }
    }

    /**
     * 显示登录状态
     *
     * @param loginTip 直接传入即将显示的信息字符串
     */
    @Override
    public void showLoginState(String loginTip) {
        if (!TextUtils.isEmpty(loginTip)) {
            ToastUtils.show(getApplicationContext(), loginTip);
        }
    }

    /**
     * 显示忙提示框
     *
     * @param resId 提示框显示忙文字的ID
     */
    @Override
    public void showLoginProgressDialog(int resId) {
        // Shown as not cancelable, matching the false argument passed to showProgressDialog.
        showProgressDialog(getString(resId), false);
    }

    @Override
    public void closeLoginProgressDialog() {
        closeProgressDialog();
    }

    @Override
    public void userLogin() {
        String phoneEt = phoneEdt.getText().toString().trim();
        String verifyStr = verifyEdt.getText().toString().trim();
        String dfpToken = "";
        if (ZSGlobleData.getInstance().fpInter != null) {
            dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
        } else {
            DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
            dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
        }
        presenterInterface.smartLogin(phoneEt, verifyStr, rdsySmsTicket, dfpToken);
    }

    @Override
    public void showLoginSuccess(String autoPawType) {
        if (presenterInterface != null) {
            presenterInterface.recycleMessage();
        }
        if (TextUtils.equals("2", autoPawType)) {
            presenterInterface.checkFreezeStatus();
        } else {
            jumpToHomePage();
            finish();
        }
    }

    @Override
    public void showLoginSuccessToFl() {
        if (presenterInterface != null) {
            presenterInterface.recycleMessage();
        }
        finish();
    }


    private void jumpToHomePage() {
        // Clears the cached version bean before the main screen starts.
        ZSGlobleData.getInstance().mCurVersionBean = null;
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void showVerifyImgCodeLayout(boolean isVerifyImgCode, boolean isSliderVerifyCode) {
        isNeedVerifyCode = isVerifyImgCode;
        isNeedSlideVerify = isSliderVerifyCode;
        if (isSliderVerifyCode) {
            borderLayout.setVisibility(View.VISIBLE);
            resetSlideStatus();
        } else {
            borderLayout.setVisibility(View.GONE);
        }
    }

    private boolean isNeedSlideVerify;
    private boolean isNeedVerifyCode;
    private String iarVerifyCode;
    private boolean isNeedIarVerify;

    @Override
    public void initialIar(String token) {
        try {
            iarVerifyCode = "";
            isNeedIarVerify = true;
            SnCaptchaApp.getInstance().setDialogTextView("正在识别", "您是否是真实用户");
            String iarEnvironment = BaseApplication.ENVIRONMENT;
            if ("prexg".equalsIgnoreCase(BaseApplication.ENVIRONMENT)) {
                iarEnvironment = "xgpre";
            }
            SnCaptchaApp.getInstance().init(this, token, 800, 400, iarEnvironment);
            SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
                @Override
                public void snDialogClose() {

                }

                @Override
                public void snDialogSuccess() {

                }

                @Override
                public void snDialogReady() {

                }

                @Override
                public void snCancelDialog() {

                }

                @Override
                public void snDialogOnError() {
                }

                @Override
                public void snGetDialogResult(String result) {
                    // A captcha result triggers the SMS-code request using the verify ticket and
                    // risk type stored earlier through rdsyVerifyTicket, so that callback must run
                    // before this result arrives.
                    iarVerifyCode = result;
                    isNeedIarVerify = true;
                    String dfpToken = "";
                    if (ZSGlobleData.getInstance().fpInter != null) {
                        dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
                    } else {
                        DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
                        dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
                    }
                    presenterInterface.rdsyRequestSmsCode(phoneEdt.getText().toString(), iarVerifyCode, rdsyVerifyTicket, dfpToken, rdsyVerifyRiskType);
                }
            });
        } catch (Exception e) {
            // If captcha setup throws, both verification flags are set and the slider is shown
            // instead.
            showVerifyImgCodeLayout(true, true);
        }
    }

    @Override
    public void rdsyVerifyTicket(String rdsyVerifyTicket, String rdsyVerifyRiskType) {
        this.rdsyVerifyTicket = rdsyVerifyTicket;
        this.rdsyVerifyRiskType = rdsyVerifyRiskType;
    }

    @Override
    public void rdsySmsTicket(String rdsySmsTicket) {
        this.rdsySmsTicket = rdsySmsTicket;
    }

    @Override
    public void resetSlideStatus() {
        if (slidingButtonLayout != null) {
            slidingButtonLayout.refreshToInitStatus();
        }
    }

    @Override
    public void showLoginDangerousDialog(String proUrl) {
        // Skips showing a dialog on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        this.proUrl = proUrl;
        DialogManager.showYesOrNoDialog(this, R.string.login_dangerous_info, R.string.pub_cancel, R.string.pub_confirm, listener);
    }

    @Override
    public void startTime() {
        // Disables the get-code button at once; the handler's countdown enables it again when it
        // reaches zero.
        getCodeTv.setEnabled(false);
        if (countTimeHandler != null) {
            countTimeHandler.sendEmptyMessage(200);
        }
    }

    /**
     * 跳转至密保用户页面
     */
    @Override
    public void jumpToPswdActivity(InterceptDto dto) {
        Intent intent = new Intent(this, PswdActivity.class);
        intent.putExtra("interceptDto", dto);
        startActivity(intent);
        // Leaves PswdActivity as the only remaining activity after starting it.
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    /**
     * 跳转至风险账号页面
     */
    @Override
    public void jumpToMajorActivity(InterceptDto dto) {
        Intent intent = new Intent(this, ProtectionMajorActivity.class);
        intent.putExtra("interceptDto", dto);
        startActivity(intent);
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    @Override
    public void showApplyDialog(String title, String content, String address) {

    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Blank-after-trim counts as empty, so spaces alone in either field keep the login
            // button disabled.
            if (TextUtils.isEmpty(phoneEdt.getText().toString().trim())
                    || TextUtils.isEmpty(verifyEdt.getText().toString().trim())) {
                submitTv.setEnabled(false);
            } else {
                submitTv.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private DialogManager.YesOrNoDialogListener listener = new DialogManager.YesOrNoDialogListener() {
        @Override
        public void selectYes() {
            // With no stored address, confirming does nothing. Otherwise the code field is cleared
            // and the slider reset before the web page opens, so returning to this screen requires
            // a new code and a new slide.
            if (!TextUtils.isEmpty(proUrl)) {
                Intent intent = new Intent();
                intent.setClass(RdsySmsLoginActivity.this, WebViewActivity.class);
                intent.putExtra("needNarrow", true);
                intent.putExtra("background", proUrl);
                intent.putExtra("extra_from_login", true);
                intent.putExtra("extra_from_login_protect", true);
                // Passes the trimmed phone number as the username for the protection page.
                intent.putExtra("extra_from_login_protect_username", phoneEdt.getText().toString().trim());
                if (verifyEdt != null) {
                    verifyEdt.setText("");
                }
                if (slidingButtonLayout != null) {
                    resetSlideStatus();
                }
                startActivity(intent);
            }
        }

        @Override
        public void selectNo() {

        }
    };

    @Override
    public void showLoginState(int resId) {

    }

}
