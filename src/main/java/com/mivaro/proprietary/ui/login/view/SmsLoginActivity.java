/*
 * Runs a phone-number and SMS-code sign-in screen. The base class fills the view fields in
 * findViewById and wires listeners in setListener; processLogic then builds the countdown handler
 * and a LoginPresenter that reports back through the LoginViewInterface callbacks below. Clicks go
 * through onClickEvent to the presenter. Results come back as callbacks such as
 * showVerifyImgCodeLayout, initialIar, startTime and showLoginSuccess. The flags isNeedVerifyCode,
 * needSlideVerifyCode and needIarVerifyCode are shared between clicks and callbacks, and they
 * decide whether a code request first needs a slider result, an IAR ticket or a server check.
 */
package com.mivaro.proprietary.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

/**
 * 快速登录界面
 */

public class SmsLoginActivity extends BaseAppcompatActivity implements LoginViewInterface {
    private EditText verifyEdt, phoneEdt;
    private TextView getCodeTv, submitTv;
    private LinearLayout backLayout;
    private SmsCountTimeHandler countTimeHandler;
    private SlidingButtonLayout slidingButtonLayout;//滑动验证

    private LoginPresenterInterface presenterInterface;

    /**
     * Set only by showVerifyImgCodeLayout; while true, both the get-code and the login clicks
     * refuse to continue until slidingVerifyCode holds a drag result.
     */
    private boolean needSlideVerifyCode = false;//是否显示滑动验证
    /**
     * Becomes true in initialIar and is never set back to false here, so from then on the get-code
     * click fetches an IAR ticket instead of calling checkNeedVerify.
     */
    private boolean needIarVerifyCode = false;//是否需要IAR验证
    /**
     * Starts true, so the first get-code click with no slider or IAR flag goes to checkNeedVerify;
     * when false, the code is requested at once.
     */
    private boolean isNeedVerifyCode = true;//是否需要验证码
    /**
     * Filled by the slider's drag callback and set back to null by resetSlideStatus.
     */
    private String slidingVerifyCode;//滑动验证返回值
    /**
     * Emptied when initialIar starts and filled by the captcha result callback before
     * requestSmsCode runs.
     */
    private String iarVerifyCode;//返回验证码
    private LoginHistoryPopupWindow popupWindow;
    private int popupWidth = 0;
    private DelImgView delImgView;
    private List<String> accountList;

    private ImageView selectImg;
    private RelativeLayout phoneLayout, borderLayout;
    private CheckedImageView mCheckedImageView;
    private TextView mPrivateTv, mAgreeTv;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_310));
        // Screen width minus 25 density units on each side; for example, 1080 px at density 3
        // gives 1080 - 2*25*3 = 930 px for the history popup.
        popupWidth = (int) (DeviceUtil.getWidth() - 2 * 25 * DeviceUtil.getScreenDensity());
        initAccountSelectPop();
        // The handler holds getCodeTv, so it must be built after findViewById has set that field.
        countTimeHandler = new SmsCountTimeHandler(getCodeTv);
        presenterInterface = new LoginPresenter(this, this);
        // Prefills the phone field from the saved "phonecustomername" preference, or leaves it
        // empty when none is saved.
        String customerName = ZSGlobleData.getInstance().mSharePref.
                getString("phonecustomername", "");
        phoneEdt.setText(customerName);
    }

    /**
     * 初始化历史选择数据
     */
    private void initAccountSelectPop() {
        // The history is one comma-separated preference string. For example, "a, b,,c" splits into
        // four parts, the empty part is skipped, and the list becomes a, b, c. An empty string
        // splits to a single empty part, which leaves the list empty.
        String accountStr = ZSGlobleData.getInstance().mSharePref.getString("sms_phone_accounts", "");
        String[] arr = accountStr.split(",");
        accountList = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            // The emptiness check runs before trim, so a part made only of spaces is kept as an
            // empty entry.
            if (!TextUtils.isEmpty(arr[i])) {
                accountList.add(arr[i].trim());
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
        //滑动验证
        slidingButtonLayout = (SlidingButtonLayout) findViewById(R.id.smsSliding_layout);
        delImgView = (DelImgView) findViewById(R.id.sms_delete_name);
        selectImg = (ImageView) findViewById(R.id.sms_account_select);
        phoneLayout = (RelativeLayout) findViewById(R.id.sms_phoneLayout);
        borderLayout = (RelativeLayout) findViewById(R.id.smsSliding_borderLayout);
        // The slider border stays hidden until showVerifyImgCodeLayout asks for slider
        // verification.
        borderLayout.setVisibility(View.GONE);
        // Submit stays disabled until the text watcher sees both fields non-empty.
        submitTv.setEnabled(false);
        getCodeTv.setEnabled(true);
        mPrivateTv = (TextView) findViewById(R.id.private_tv);
        mAgreeTv = (TextView) findViewById(R.id.agree_tv);
        mCheckedImageView = (CheckedImageView) findViewById(R.id.product_check_box);
        //如果是主题色是红色
        boolean isRedTheme = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (isRedTheme) {
            submitTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused EditText closes the soft keyboard before
        // normal dispatch. Other actions are offered to the window first, and super handles them
        // only when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v cannot be null here, because isShouldHideInput returns true only when v is
                    // an EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the field's rectangle in window coordinates, using strict
     * bounds. For example, with left 40 and width 600, right is 640, so a touch at x = 640 counts
     * as outside and hides the keyboard. A focused view that is not an EditText never hides it.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }

    @Override
    protected void setListener() {
        submitTv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        //滑动验证回调
        slidingButtonLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String slidingCode) {
                // Stores the slider's result; the two click checks only test that it is non-empty.
                slidingVerifyCode = slidingCode;
            }
        });

        // Both fields share one watcher, so editing either one re-evaluates whether submit is
        // enabled.
        phoneEdt.addTextChangedListener(watcher);
        verifyEdt.addTextChangedListener(watcher);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid),
                        getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_fanhui));
                finish();
            }
        });
        selectImg.setOnClickListener(this);
        // Binds the delete icon to the phone field so it can clear that field.
        delImgView.setOperEditText(phoneEdt);
        mPrivateTv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mCheckedImageView.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        //当监听不为空时清除监听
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

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Input is trimmed before the check, so a field holding only spaces still counts as
            // empty and keeps submit disabled.
            if (TextUtils.isEmpty(phoneEdt.getText().toString().trim()) ||
                    TextUtils.isEmpty(verifyEdt.getText().toString().trim())) {
                submitTv.setEnabled(false);
            } else {
                submitTv.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onClickEvent(View view) {
        //断网处理
        if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
            return;
        }

        String customerName = phoneEdt.getText().toString().trim();
        // Stays empty when the fingerprint component is not ready yet; in that case initialisation
        // is started and this request still goes out with an empty token.
        String dfpToken = "";
        switch (view.getId()) {
            //获取验证码
            case R.id.smsLogin_getCode:
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid),
                        getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_huoquyanzhengma));
                // Click tracking is recorded before the fast-click check, so rapid repeat taps are
                // still logged but do nothing else.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!StringUtils.checkingPhone(customerName)) {
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }

                // Decision order: no verification needed sends the code at once; the slider needs
                // a drag result first; IAR shows a progress dialog and asks for a ticket;
                // otherwise checkNeedVerify asks the server, and its answer comes back through
                // this view's callbacks.
                if (isNeedVerifyCode) {
                    if (needSlideVerifyCode) {//如果需要滑动验证，先判断滑动验证是否拖拽完成
                        if (TextUtils.isEmpty(slidingVerifyCode)) {
                            ToastUtils.show(getApplicationContext(), R.string.sliding_empty_code);
                            return;
                        } else {
                            requestSmsCode();
                        }
                    } else if (needIarVerifyCode) {//获取iar验证ticket
                        showProgressDialog("", false);
                        // The untrimmed phone text is used here, while the login call trims it.
                        presenterInterface.getIarTicket(phoneEdt.getText().toString());
                    } else {
                        checkNeedVerify();//判断是否需要验证码
                    }
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.smsLogin_btn:
                CommonUtils.setComClick(getString(R.string.ssa_smslogin_pageid),
                        getString(R.string.ssa_smslogin_modid), getString(R.string.ssa_smslogin_eleid_denglu));
                if (!StringUtils.checkingPhone(customerName)) {
                    ToastUtils.show(getApplicationContext(), R.string.wrong_phone_format);
                    return;
                }

                // Login checks only the slider result; an IAR result is not required at this
                // point, but iarVerifyCode is passed along below.
                if (this.isNeedVerifyCode && this.needSlideVerifyCode && TextUtils.isEmpty(slidingVerifyCode)) {//如果需要滑动验证，先判断滑动验证是否拖拽完成
                    ToastUtils.show(getApplicationContext(), R.string.sliding_empty_code);
                    return;
                }

                // The agreement checkbox must be ticked before any login request is sent.
                if (!mCheckedImageView.isChecked()) {
                    ToastUtils.show(this, R.string.private_tips);
                    return;
                }

                showLoginProgressDialog(R.string.loading);
                //判断是否获取了dfp值
                if (ZSGlobleData.getInstance().fpInter != null) {
                    dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
                } else {
                    new DfpTokenUtils().initDfpToken(BaseApplication.getInstance());
                }

                // Sends the trimmed phone and code together with every verification flag and
                // value, so the presenter sees the same state the get-code path used.
                presenterInterface.checkLoginAccount(phoneEdt.getText().toString().trim(), needSlideVerifyCode,
                        slidingVerifyCode, verifyEdt.getText().toString().trim(), dfpToken, needIarVerifyCode, iarVerifyCode);
                break;
            case R.id.sms_account_select:
                //账号不存在,不做任何操作
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }
                // A new popup is built on each click from the current account list. clearAll
                // empties that list, after which this branch returns early.
                popupWindow = new LoginHistoryPopupWindow(SmsLoginActivity.this, popupWidth, accountList, itemClicker, true);
                //设置popupWindow周围点击消失
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // 设置PopupWindow外部区域是否可触摸
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(phoneLayout, 0, 5);

                // Shows the up arrow while the list is open; the dismiss listener switches it back
                // to the down arrow.
                selectImg.setImageResource(R.mipmap.xiangshang);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        selectImg.setImageResource(R.mipmap.xiangxia);
                    }
                });

                break;
            case R.id.product_check_box:
            case R.id.agree_tv://同意并继续
                // The checkbox and the agreement text toggle the same checked state.
                if (mCheckedImageView.isChecked()) {
                    mCheckedImageView.setChecked(false);
                } else {
                    mCheckedImageView.setChecked(true);
                }
                break;
            case R.id.private_tv://隐私政策
                // Opens the privacy page in the web view activity, passing the page address in the
                // "background" extra.
                Intent privateIntent = new Intent(this, SuningWebViewActivity.class);
                privateIntent.putExtra("background",
                        "http://csfs.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                startActivity(privateIntent);
                break;
        }
    }

    /**
     * 蜂行验证成功/或不需要蜂行验证调用发送短信接口
     */
    private void requestSmsCode() {
        //判断是否获取了dfp值
        String dfpToken = "";
        // Same token rule as the login click: an empty token plus a start of initialisation when
        // the fingerprint component is missing.
        if (ZSGlobleData.getInstance().fpInter != null) {
            dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
        } else {
            new DfpTokenUtils().initDfpToken(BaseApplication.getInstance());
        }
        // Passes the untrimmed phone text along with the current slider and IAR state.
        presenterInterface.requestSmsCode(phoneEdt.getText().toString(), needSlideVerifyCode, slidingVerifyCode,
                dfpToken, needIarVerifyCode, iarVerifyCode);
    }

    /**
     * 账号选择
     */
    private AccountSelectAdapter.ItemClicker itemClicker = new AccountSelectAdapter.ItemClicker() {
        @Override
        public void accountClick(int position, View view) {
            // Fills the phone field with the chosen account and moves the cursor to the end; list
            // entries were trimmed when loaded, so the trimmed length matches the text.
            phoneEdt.setText(accountList.get(position));
            phoneEdt.setSelection(phoneEdt.getText().toString().trim().length());
            if (popupWindow != null && !isFinishing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void clearAll() {
            // Clears the saved history and the in-memory list together, so the history cannot come
            // back until the preference is written again.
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
    public void showLoginState(String hintMessage) {
        if (!TextUtils.isEmpty(hintMessage)) {
            ToastUtils.show(getApplicationContext(), hintMessage);
        }
    }

    @Override
    public void showLoginState(int messageId) {

    }

    @Override
    public void showLoginProgressDialog(int resId) {
        showProgressDialog(getString(resId), false);
    }

    @Override
    public void closeLoginProgressDialog() {
        closeProgressDialog();
    }

    @Override
    public void userLogin() {
        // The presenter uses this callback to trigger the SMS code request through the same path
        // as a direct send.
        requestSmsCode();
    }

    @Override
    public void rdsySmsTicket(String smsTicket) {

    }

    @Override
    public void rdsyVerifyTicket(String sessionId, String sig) {

    }

    @Override
    public void showApplyDialog(String applyId, String promptStr, String applyStr) {

    }

    @Override
    public void showLoginSuccess(String freezeFlag) {
        // Calls recycleMessage before any navigation. A freeze flag of "2" runs the freeze check
        // and leaves this screen open; any other value opens the home page and finishes.
        if (presenterInterface != null) {
            presenterInterface.recycleMessage();
        }
        if (TextUtils.equals("2", freezeFlag)) {//判断是否冻结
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
        // Closes this screen without opening the home page.
        finish();
    }

    /**
     * 跳转到主页
     */
    private void jumpToHomePage() {
        // Clears the global mCurVersionBean before starting MainActivity.
        ZSGlobleData.getInstance().mCurVersionBean = null;
        Log.i("checkmain", "777777");
        Intent main = new Intent(this, MainActivity.class);
        startActivity(main);

    }


    @Override
    public void showVerifyImgCodeLayout(boolean isNeedVerifyCode, boolean slidingVerify) {
        // Stores both flags. Showing the slider also resets it, so a drag result from an earlier
        // attempt cannot be sent again.
        this.isNeedVerifyCode = isNeedVerifyCode;
        this.needSlideVerifyCode = slidingVerify;//是否显示滑动验证
        if (slidingVerify) {
            borderLayout.setVisibility(View.VISIBLE);
            resetSlideStatus();
        } else {
            borderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initialIar(String iarKey) {
        try {
            // Clears any previous result and marks IAR as required, so later get-code clicks take
            // the ticket path.
            iarVerifyCode = "";
            this.needIarVerifyCode = true;
            SnCaptchaApp.getInstance().setDialogTextView("正在识别", "您是否是真实用户");
            String serverEnvironment = BaseApplication.ENVIRONMENT;
            // The captcha SDK gets the environment name unchanged, except that "prexg" (any case)
            // is passed as "xgpre".
            if ("prexg".equalsIgnoreCase(BaseApplication.ENVIRONMENT)) {
                serverEnvironment = "xgpre";
            }

            SnCaptchaApp.getInstance().init(SmsLoginActivity.this, iarKey, 800, 400, serverEnvironment);
            SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
                @Override
                public void snDialogReady() {
                }

                @Override
                public void snDialogSuccess() {
                }

                @Override
                public void snCancelDialog() {
                }

                @Override
                public void snDialogClose() {
                }

                @Override
                public void snDialogOnError() {
                }

                @Override
                public void snGetDialogResult(String result) {
                    // As soon as the captcha returns a result, it is stored and the SMS code is
                    // requested with it.
                    iarVerifyCode = result;
                    needIarVerifyCode = true;
                    requestSmsCode();
                }
            });
        } catch (Exception e) {
            // Any exception while setting up the captcha falls back to requiring the slider
            // instead.
            showVerifyImgCodeLayout(true, true);
        }
    }

    @Override
    public void resetSlideStatus() {
        // The slider position and the stored drag result are cleared together, and only when the
        // slider view exists.
        if (slidingButtonLayout != null) {
            slidingButtonLayout.refreshToInitStatus();
            slidingVerifyCode = null;
        }
    }

    private DialogManager.YesOrNoDialogListener listener = new DialogManager.YesOrNoDialogListener() {
        // Confirming opens the protection page only when a URL was stored. It first clears the
        // typed code and resets the slider, so the user starts fresh after returning, and passes
        // the trimmed phone as the username.
        @Override
        public void selectYes() {
            if (!TextUtils.isEmpty(proUrl)) {
                Intent webView = new Intent();
                webView.setClass(SmsLoginActivity.this, WebViewActivity.class);
                webView.putExtra("needNarrow", true);
                webView.putExtra("background", proUrl);
                webView.putExtra("extra_from_login", true);
                webView.putExtra("extra_from_login_protect", true);
                webView.putExtra("extra_from_login_protect_username", phoneEdt.getText().toString().trim());
                if (verifyEdt != null) {
                    verifyEdt.setText("");
                }
                //重置滑块
                if (slidingButtonLayout != null) {
                    resetSlideStatus();
                }
                SmsLoginActivity.this.startActivity(webView);
            }
        }

        @Override
        public void selectNo() {

        }
    };

    private String proUrl;

    @Override
    public void showLoginDangerousDialog(String proUrl) {
        if (isFinishing()) {
            return;
        }

        this.proUrl = proUrl;
        DialogManager.showYesOrNoDialog(this, R.string.login_dangerous_info, R.string.pub_cancel, R.string.pub_confirm, listener);
    }


    @Override
    public void startTime() {
        // Disables the get-code button and starts the countdown with message 200; the handler
        // re-enables the button at zero.
        getCodeTv.setEnabled(false);
        if (countTimeHandler != null) {
            countTimeHandler.sendEmptyMessage(200);
        }
    }

    /**
     * Counts down on the main thread. Each message 200 lowers extraTime and shows it, for example
     * "59S" after the first tick. At zero the original label returns, the view is re-enabled and
     * the count resets to 60; otherwise the next tick is posted one second later. The TextView is
     * held weakly, so once it is collected the chain stops without resetting the count.
     */
    private static class SmsCountTimeHandler extends Handler {
        private WeakReference<TextView> reference;
        private int extraTime = 60;
        private final int LIMIT_TIME = 60;

        public SmsCountTimeHandler(TextView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null && reference.get() != null &&
                    msg.what == 200) {
                extraTime--;
                reference.get().setText(extraTime + "S");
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
    public void jumpToPswdActivity(InterceptDto interceptDto) {
        // Opens the password screen with the intercept data, then asks ActManager to close every
        // other activity except PswdActivity.
        Intent intent = new Intent(this, PswdActivity.class);
        intent.putExtra("interceptDto", interceptDto);
        startActivity(intent);
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    @Override
    public void jumpToMajorActivity(InterceptDto interceptDto) {
        // Opens the major protection screen with the intercept data under the same extra key, then
        // calls closeAllOtherActivity with PswdActivity.class.
        Intent intent = new Intent(this, ProtectionMajorActivity.class);
        intent.putExtra("interceptDto", interceptDto);
        startActivity(intent);
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    @Override
    public void checkNeedVerify() {
        //判断是否获取了dfp值
        String dfpToken = "";
        // Same token rule as the other requests. The presenter's checkLogin gets the token, the
        // trimmed phone and an empty third argument.
        if (ZSGlobleData.getInstance().fpInter != null) {
            dfpToken = ZSGlobleData.getInstance().fpInter.getToken();
        } else {
            new DfpTokenUtils().initDfpToken(BaseApplication.getInstance());
        }
        presenterInterface.checkLogin(
                dfpToken, phoneEdt.getText().toString().trim(), "");//ckeckUUID传空
    }

}
