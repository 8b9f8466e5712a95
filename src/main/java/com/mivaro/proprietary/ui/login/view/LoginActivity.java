/*
 * Runs the password login screen and passes its input to LoginPresenter, which calls back through
 * the LoginViewInterface methods here to show progress, errors, verification widgets and the next
 * screen. The view hooks share state: findViewById binds the views and parses the saved account
 * list into accountList and accountsMap, and processLogic then reads the launching intent and
 * fills in the fields from that map. A tap on login picks one of four paths from the verification
 * flags: a direct login, a slider code, a captcha dialog from SnCaptchaApp, or a presenter
 * pre-check that can turn those flags on. After a successful login the screen opens MainActivity,
 * and when isFromEPaySDK is set it also opens an order list.
 */
package com.mivaro.proprietary.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.captcha.SnCaptchaApp;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.DfpTokenUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.common.view.PicVerfifyCodeView;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.login.AccountSelectAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.CenterOrderListActivity;
import com.mivaro.proprietary.ui.centerorder.NetworkDiagnosisActivity;
import com.mivaro.proprietary.ui.centerorder.OrderListActivity;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenter;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenterInterface;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.protection.major.ProtectionMajorActivity;
import com.mivaro.proprietary.ui.protection.pswd.PswdActivity;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;
import com.yxpush.lib.YxPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseAppcompatActivity implements LoginViewInterface {
    /**
     * Request codes for screens whose RESULT_OK reply carries an account and password back here.
     * onActivityResult treats all three the same way and refills the form through backToLogon.
     */
    public static final int REQUEST_RESIGTER = 0;
    public static final int REQUEST_RESETPWD = 1;
    public static final int REQUEST_MERGER_CARD = 2;

    boolean isFromMainPage = false;
    String mAccount;
    String mPassword;
    private TextView mAgreeTv;
    private CheckBox mLoginPasswordShowLayout;
    /**
     * Data URI of the launching intent. jumpToHomePage copies it onto the MainActivity intent, but
     * only in the branch where isFromEPaySDK is not set.
     */
    private Uri mData;
    private List<String> accountList;
    /**
     * Maps a saved account to its saved password. Only history entries that have a second
     * space-separated field get a map entry, so a missing key means no password was stored.
     */
    private Map<String, String> accountsMap;
    private LoginPresenterInterface mLoginPresenter;
    private RelativeLayout borderLayout;
    private View mCodeDeviderView;
    private EditText mEtAccount;
    private EditText mEtPassword;
    private LinearLayout mVerificationCodeLayout;
    private DelImgView mImgDel;
    private DelImgView mNameDel;
    private SimpleDraweeView mVerifyCodeIV;
    private ScrollView mLoginScrollView;
    private TextView tvforgetPassword;
    private TextView vercodeLoginTv;
    private TextView loginBtn;
    private EditText mVerifyCodeET;
    private PicVerfifyCodeView mPicVfyCodeView;
    private ImageView mSelectAccountIv;
    private LinearLayout accountLayout;
    private SimpleDraweeView mOrgLogoIv;
    /**
     * Slider mode is on only while both this flag and isNeedVerifyCode are true.
     * showVerifyCodeLayout keeps the two flags in step.
     */
    private boolean needSlideVerifyCode = false;
    /**
     * Stays false until the captcha dialog returns a result. After that, later taps on login go
     * through getIarTicket again instead of the pre-check.
     */
    private boolean needIarVerifyCode = false;
    /**
     * Defaults to true, so the first tap on login with no "isNeedImgCode" extra goes through the
     * checkNeedVerify pre-check and not straight to userLogin.
     */
    private boolean isNeedVerifyCode = true;
    private boolean fromLoginOut = false;
    private boolean isFromEPaySDK = false;
    /**
     * Width of the account history popup in pixels. processLogic computes it.
     */
    private int popupWidth = 0;
    private SlidingButtonLayout mSlidingBtn;
    private View mSlidingView;
    /**
     * Code filled in by dragListener when the slider drag finishes and cleared by
     * resetSlideStatus. In slider mode the login button refuses to submit while it is empty.
     */
    private String slidingVerifyCode;
    private String iarVerifyCode;
    private ImageView ivZsLogo;
    private LoginHistoryPopupWindow popupWindow;
    /**
     * Risk page URL saved by showLoginDangerousDialog. The dialog's confirm handler opens it.
     */
    private String proUrl;
    private boolean isFromInitial, isEnterpriseDisable;
    private String companyInfo;
    private CheckedImageView mCheckedImageView;
    private TextView mPrivateTv;
    private boolean isRdsyOpen;
    /**
     * Guard read by the long-click listener on the account field. Only the first long press is
     * consumed.
     */
    private boolean isFirstRun = false;

    /**
     * Confirm handler for the risk dialog. It opens proUrl in WebViewActivity and passes the
     * trimmed account. Before that it clears the password and any code the user typed, requests a
     * new image code and resets the slider, so the form is blank when the user comes back.
     */
    private DialogManager.YesOrNoDialogListener listener = new DialogManager.YesOrNoDialogListener() {
        @Override
        public void selectNo() {

        }

        @Override
        public void selectYes() {
            if (!TextUtils.isEmpty(proUrl)) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("needNarrow", true);
                intent.putExtra("background", proUrl);
                intent.putExtra("extra_from_login", true);
                intent.putExtra("extra_from_login_protect", true);
                intent.putExtra("extra_from_login_protect_username", mEtAccount.getText().toString().trim());
                mEtPassword.setText("");
                if (mPicVfyCodeView != null) {
                    mPicVfyCodeView.refreshCheckImg();
                }
                if (mVerifyCodeET != null) {
                    mVerifyCodeET.setText("");
                }
                if (mSlidingBtn != null) {
                    resetSlideStatus();
                }
                startActivity(intent);
            }
        }
    };

    /**
     * Slider callback. It only stores the code, and userLogin sends it with the next login
     * request.
     */
    private SlidingButtonLayout.OnFinshDragListener dragListener
            = new SlidingButtonLayout.OnFinshDragListener() {

        @Override
        public void onFinshDragDone(String code) {
            slidingVerifyCode = code;
        }
    };

    /**
     * Handles a pick from the account history popup. position indexes accountList, and the same
     * account string is then looked up in accountsMap.
     */
    private AccountSelectAdapter.ItemClicker itemClicker = new AccountSelectAdapter.ItemClicker() {
        @Override
        public void accountClick(int position, View view) {
            String account = accountList.get(position);
            mEtAccount.setText(account);
            String password = accountsMap.get(account);
            // If a password was saved, it fills the password field and puts the cursor at its end.
            // If not, it clears the password so the previous account's password does not remain,
            // and puts the cursor at the end of the account.
            if (password != null) {
                mEtPassword.setText(password);
                mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
            } else {
                mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
                mEtPassword.setText("");
            }
            // Dismisses the popup only while the activity is not finishing.
            if (popupWindow != null && !isFinishing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void clearAll() {
            ZSGlobleData.getInstance().mSharePref.setString("phone_account_list", "");
            mSelectAccountIv.setImageResource(R.mipmap.xiangxia);
            if (accountList != null) {
                accountList.clear();
            }
            if (accountsMap != null) {
                accountsMap.clear();
            }
            if (popupWindow != null && !isFinishing()) {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no time is stored, the current time is the default, so the difference is about 0 and
        // no toast appears. If the screen came from the initial flow and the stored time is at
        // least 8000 ms old, the network warning is shown. For example, a value stored 10 s ago
        // gives 10000 ≥ 8000 and shows the toast.
        long timeMillis = ZSGlobleData.getInstance().mSharePref.getLong("timeMillis", System.currentTimeMillis());
        ZSGlobleData.getInstance().getmSharePref().deleteValue("customBannerData");//清除banner缓存数据（若存在）
        if (isFromInitial && ((System.currentTimeMillis() - timeMillis) >= 8000)) {
            ToastUtils.show(this, getString(R.string.check_net));
        }
        // Chooses which SMS login screen the "code login" link opens.
        isRdsyOpen = ZSGlobleData.getInstance().getmSharePref().getBoolean("isRdsyOpen", false);
        //重置华为桌面角标缓存信息
        if (YxPushManager.isHuaweiDevice()) {
            // On devices that YxPushManager.isHuaweiDevice reports true for, clears the launcher
            // badge count and the stored count together.
            BadgeUtils.setEMUIBadageNum(BaseApplication.getInstance(), 0);
            ZSGlobleData.getInstance().getmSharePref().setInt("badgeNumber", 0);
        }
    }

    @Override
    public void showLoginProgressDialog(int content) {
        // A resource id of 0 means "no message" and shows no dialog.
        if (content != 0) {
            showProgressDialog(getString(content), false);
        }
    }

    @Override
    public void closeLoginProgressDialog() {
        closeProgressDialog();
    }

    @Override
    public void showLoginSuccess(String isFreeze) {
        if (mLoginPresenter != null) {
            mLoginPresenter.recycleMessage();
        }
        if (TextUtils.equals("2", isFreeze)) {
            mLoginPresenter.checkFreezeStatus();
        } else {
            jumpToHomePage();
            finish();
        }
    }

    @Override
    public void showLoginSuccessToFl() {
        if (mLoginPresenter != null) {
            mLoginPresenter.recycleMessage();
        }
        finish();
    }

    private void jumpToHomePage() {
        ZSGlobleData.getInstance().mCurVersionBean = null;//清空版本更新信息
        // Opens MainActivity and the order list as one stack. The order list is on top, so going
        // back from it lands on MainActivity. The "order_search_switch" preference picks which
        // order list class is used, and it opens with state 0.
        if (isFromEPaySDK) {
            Log.i("checkmain", "555555");
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_login_from_epay", true);
            Intent orderListIntent;
            if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
                orderListIntent = new Intent(this, OrderListActivity.class);
            } else {
                orderListIntent = new Intent(this, CenterOrderListActivity.class);
            }
            orderListIntent.putExtra("extra_order_state", 0);//登录后订单列表默认状态

            startActivities(new Intent[]{intent, orderListIntent});
        } else {
            Log.i("checkmain", "666666");
            Intent intent = new Intent(this, MainActivity.class);
            if (mData != null) {
                intent.setData(mData);
            }
            startActivity(intent);
        }
    }

    @Override
    public void showVerifyImgCodeLayout(boolean needVerifyCode, boolean needSlideVerifyCode) {
        showVerifyCodeLayout(needVerifyCode, needSlideVerifyCode);
    }

    @Override
    public void initialIar(String productIdObtained) {
        try {
            // Clears any earlier result so an old captcha answer is not sent with the next login.
            iarVerifyCode = "";
            //设置弹窗上的文字
            SnCaptchaApp.getInstance().setDialogTextView(getString(R.string.login_iar_title), getString(R.string.login_iar_subtitle));
            String env = BaseApplication.ENVIRONMENT;
            // The match ignores case: "PREXG" also becomes "xgpre". Every other environment name
            // is passed to init unchanged.
            if ("prexg".equalsIgnoreCase(env)) {
                env = "xgpre";
            }
            SnCaptchaApp.getInstance().init(this, productIdObtained, 800, 400, env);
            SnCaptchaApp.getInstance().setSnListener(new SnCaptchaApp.SnListener() {
                @Override
                public void snGetDialogResult(String message) {
                    //校验结果，随登录请求上传到后台
                    iarVerifyCode = message;
                    needIarVerifyCode = true;
                    userLogin();
                }

                @Override
                public void snDialogReady() {

                }

                @Override
                public void snDialogOnError() {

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
            });
        } catch (Exception e) {
            //初始化失败时改用本地验证码
            showVerifyImgCodeLayout(true, true);
        }
    }

    @Override
    public void resetSlideStatus() {
        slidingVerifyCode = null;
        mSlidingBtn.refreshToInitStatus();
    }

    @Override
    public void showLoginDangerousDialog(String url) {
        if (isFinishing()) {
            return;
        }
        this.proUrl = url;
        DialogManager.showYesOrNoDialog(this, R.string.login_dangerous_info, R.string.pub_cancel, R.string.pub_confirm, listener);
    }

    @Override
    public void jumpToPswdActivity(InterceptDto dto) {
        Intent intent = new Intent(this, PswdActivity.class);
        intent.putExtra("interceptDto", dto);
        startActivity(intent);
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    @Override
    public void jumpToMajorActivity(InterceptDto dto) {
        Intent intent = new Intent(this, ProtectionMajorActivity.class);
        intent.putExtra("interceptDto", dto);
        startActivity(intent);
        ActManager.getInstance().closeAllOtherActivity(PswdActivity.class);
    }

    @Override
    protected void processLogic() {
        // Leaves this login screen as the only activity that ActManager still tracks.
        ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
        setNewPageTitle(getString(R.string.ssa_login_activity));
        // Screen width minus 25 density units on each side. For example, a width of 1080 px at
        // density 3 gives 1080 - 150 = 930 px.
        popupWidth = (int) (DeviceUtil.getWidth()
                - DeviceUtil.getScreenDensity() * 25 * 2);
        mLoginPresenter = new LoginPresenter(this, this);
        Intent intent = getIntent();
        mData = intent.getData();
        isNeedVerifyCode = intent.getBooleanExtra("isNeedImgCode", true);
        isFromMainPage = intent.getBooleanExtra("isFromMainPage", false);
        isFromEPaySDK = intent.getBooleanExtra("isFromEPaySDK", false);
        fromLoginOut = intent.getBooleanExtra("fromLoginOut", false);
        isFromInitial = intent.getBooleanExtra("isFromInitial", false);
        isEnterpriseDisable = intent.getBooleanExtra("isEnterpriseDisable", false);
        companyInfo = intent.getStringExtra("companyInfo");
        // The image code view wraps mVerifyCodeIV. userLogin sends its getUuid() value with every
        // login.
        mPicVfyCodeView = new PicVerfifyCodeView(mVerifyCodeIV);

        // needSlideVerifyCode is still false here, so the slider starts out hidden whatever the
        // intent says.
        showVerifyCodeLayout(isNeedVerifyCode, needSlideVerifyCode);
        mVerifyCodeIV.setOnClickListener(this);
        Constants.MANAGE_NAME = "";
        Constants.MANAGE_TEL = "";
        String customerName = ZSGlobleData.getInstance().mSharePref.getString("customername", "");
        String defaultPsd = "";
        mEtAccount.setText(TextUtils.isEmpty(customerName) ? "" : customerName);
        // Looks up the password for the last used account in the map built from the history. A
        // stored empty password ends up as an empty field, because defaultPsd is also empty.
        String password = accountsMap.get(customerName);
        if (password == null) {
            mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        } else {
            mEtPassword.setText(TextUtils.isEmpty(password) ? defaultPsd : password);
            mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
        }
        // Picks the toast to show. A disabled enterprise account that did not come from logout
        // gets the frozen message when "dongjieType" is 1 and the disabled message otherwise. A
        // normal launch that did not come from logout shows companyInfo, or the timeout string
        // when companyInfo is empty. A logout launch shows no toast.
        if (isEnterpriseDisable && !fromLoginOut) {
            if (isFinishing()) {
                return;
            }
            // The int read from preferences is boxed into an Object and unboxed again by the cast
            // below.
            Object object = ZSGlobleData.getInstance().getmSharePref().getInt("dongjieType", 0);
            String content = "";
            if ((int) object == 1) {
                content = "您的专属账号已冻结";
            } else {
                content = "您的专属账号已停用";
            }
            ToastUtils.show(getApplicationContext(), content);
        } else if (!isEnterpriseDisable && !fromLoginOut) {
            if (TextUtils.isEmpty(companyInfo)) {
                ToastUtils.show(getApplicationContext(), R.string.login_out_time);
            } else {
                ToastUtils.show(getApplicationContext(), companyInfo);
            }
        }
    }

    @Override
    public void checkNeedVerify() {
        if (!TextUtils.isEmpty(mEtAccount.getText().toString())) {
            String token = null;
            // Without the fingerprint interface, token stays null for this request while
            // DfpTokenUtils initializes one. userLogin uses the same logic.
            if (ZSGlobleData.getInstance().fpInter != null) {
                token = ZSGlobleData.getInstance().fpInter.getToken();
            } else {
                DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
                dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
            }
            mLoginPresenter.checkLogin(token, mEtAccount.getText().toString(), mEtPassword.getText().toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VolleyNetService.getInstance().cancelRequest("loginTag");
            if (ZSGlobleData.getInstance().mLoginCallBack != null) {
                closeSoftInput(mEtAccount);
                ZSGlobleData.getInstance().mLoginCallBack.onCancel();
            }
            ActManager.getInstance().exit(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void findViewById() {

        // Binds the views and applies the theme and the organization logo. The history parse at
        // the end fills accountsMap, which processLogic reads.
        accountLayout = (LinearLayout) findViewById(R.id.layout_logon_account);
        mOrgLogoIv = (SimpleDraweeView) findViewById(R.id.iv_org_logo);
        mEtAccount = (EditText) findViewById(R.id.account);
        mEtPassword = (EditText) findViewById(R.id.password);
        mLoginPasswordShowLayout = (CheckBox) findViewById(R.id.ll_login_password_show);
        tvforgetPassword = (TextView) findViewById(R.id.tv_forgetPassword);
        vercodeLoginTv = (TextView) findViewById(R.id.tv_vercodeLogin);
        mSelectAccountIv = (ImageView) findViewById(R.id.iv_account_select);
        mVerificationCodeLayout = (LinearLayout) findViewById(R.id.verification_code_layout);
        mCodeDeviderView = findViewById(R.id.virify_code_devider_view);
        mVerifyCodeET = (EditText) findViewById(R.id.check_code_input);
        mVerifyCodeIV = (SimpleDraweeView) findViewById(R.id.img_verified);
        mImgDel = (DelImgView) findViewById(R.id.img_delete);
        mNameDel = (DelImgView) findViewById(R.id.img_delete_name);
        mLoginScrollView = (ScrollView) findViewById(R.id.login_scrollview);
        // Gives each delete icon the field it clears.
        mImgDel.setOperEditText(mEtPassword);
        mNameDel.setOperEditText(mEtAccount);
        loginBtn = (TextView) findViewById(R.id.loginBtn);
        mSlidingBtn = (SlidingButtonLayout) findViewById(R.id.sliding_layout);
        mSlidingView = findViewById(R.id.slider_code_devider_view);
        ivZsLogo = (ImageView) findViewById(R.id.iv_zs_logo);
        borderLayout = (RelativeLayout) findViewById(R.id.sliding_borderLayout);
        // Under the alternate theme, the two links use the light black color and the login button
        // gets the red selector.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            tvforgetPassword.setTextColor(ZSThem.getFontLightBlackColor());
            vercodeLoginTv.setTextColor(ZSThem.getFontLightBlackColor());
            loginBtn.setBackgroundResource(R.drawable.selector_login_btn_red);
        }
        String orgImageUrl = ZSGlobleData.getInstance().mSharePref.getString("orgImageUrl", "");
        if (!TextUtils.isEmpty(orgImageUrl)) {
            mOrgLogoIv.setVisibility(View.VISIBLE);
            // The logo is sized at 144 x 45 dp with a 20 dp bottom margin. At density 3, dip2px
            // turns this into roughly 432 x 135 px with a 60 px margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.
                    LayoutParams(CommonUtils.dip2px(this, 144f), CommonUtils.dip2px(this, 45f));
            layoutParams.bottomMargin = CommonUtils.dip2px(this, 20f);
            mOrgLogoIv.setLayoutParams(layoutParams);
            ImageLoaderUtil.display(orgImageUrl, mOrgLogoIv, false);
        } else {
            mOrgLogoIv.setVisibility(View.GONE);
        }
        initAccountSelectPop();
        mPrivateTv = findViewById(R.id.private_tv);
        mAgreeTv = findViewById(R.id.agree_tv);
        mCheckedImageView = findViewById(R.id.product_check_box);
        // The first long press on the account field returns true, which consumes it. Every later
        // long press returns false and gets the normal behavior.
        mEtAccount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isFirstRun) {
                    isFirstRun = true;
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Parses "phone_account_list": entries are separated by commas, and each entry is "account
     * password" or just "account". For example, "a 1,b" gives the list [a, b] and the map {a=1}.
     * An empty preference splits into [""], which is skipped, so the list ends up empty. Fields
     * after the second are ignored.
     */
    private void initAccountSelectPop() {
        String content = ZSGlobleData.getInstance().mSharePref.getString("phone_account_list", "");
        String[] acconts = content.split(",");
        accountList = new ArrayList<>();
        accountsMap = new HashMap<String, String>();
        for (int i = 0; i < acconts.length; i++) {
            String[] infos = acconts[i].split(" ");
            if (infos.length > 1) {
                accountList.add(infos[0].trim());
                accountsMap.put(infos[0], infos[1]);
            } else if (!TextUtils.isEmpty(infos[0])) {
                accountList.add(infos[0].trim());
            }
        }
    }

    @Override
    protected void setListener() {
        ivZsLogo.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        tvforgetPassword.setOnClickListener(this);
        vercodeLoginTv.setOnClickListener(this);
        mSelectAccountIv.setOnClickListener(this);
        mEtAccount.addTextChangedListener(watcher);
        mEtPassword.addTextChangedListener(watcher);
        mLoginPasswordShowLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports an analytics event with a fixed event id before toggling the password
                // field.
                CommonUtils.setCustomEvent(LoginActivity.this, "208001004");
                // Switches between plain and masked text, then moves the cursor to the end of the
                // password.
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mLoginPasswordShowLayout.setChecked(isChecked);
                int pos = mEtPassword.getText().length();
                mEtPassword.setSelection(pos);
            }
        });
        mSlidingBtn.setOnFinshDragListener(dragListener);
        mVerifyCodeET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls to the bottom when the code field gets focus, so that part of the
                    // form is brought into view.
                    mLoginScrollView.scrollTo(0, mLoginScrollView.getBottom());
                }
            }
        });
        mPrivateTv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mCheckedImageView.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Dispatches all clicks on this screen by view id.
        switch (v.getId()) {
            case R.id.iv_zs_logo:
                //连续快速点击多次弹出网络检测
                if (CommonUtils.isFastFiveClick()) {
                    DialogManager.showYesOrNoDialog(this, R.string.check_network, R.string.app_dialog_cancel, R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectNo() {
                        }

                        @Override
                        public void selectYes() {
                            Intent intent = new Intent(getApplicationContext(), NetworkDiagnosisActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            // Title back button: tells the login callback about the cancel and finishes only this
            // screen. The back key instead exits through ActManager.
            case R.id.backImageButton:
                if (ZSGlobleData.getInstance().mLoginCallBack != null) {
                    closeSoftInput(mEtAccount);
                    ZSGlobleData.getInstance().mLoginCallBack.onCancel();
                }
                finish();
                break;
            case R.id.tv_forgetPassword:
                CommonUtils.setComClick(getString(R.string.ssa_login_pageid), getString(R.string.ssa_login_modid), getString(R.string.ssa_login_eleid_zhaohuimima));
                if (JudgeNetwork.isNetWorkAvailable(this)) {
                    Intent intent = new Intent();
                    intent.setClass(this, WebViewActivity.class);
                    intent.putExtra("needNarrow", true);
                    intent.putExtra("background", SuningUrl.getInstance().mResetPwdWapUrl);
                    intent.putExtra("extra_from_login", true);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getApplicationContext(), R.string.network_message);
                }
                break;
            case R.id.tv_vercodeLogin:
                CommonUtils.setComClick(getString(R.string.ssa_login_pageid), getString(R.string.ssa_login_modid), getString(R.string.ssa_login_eleid_yanzhengmadenglu));
                // isRdsyOpen, read in onCreate, chooses which SMS login screen to open.
                if (isRdsyOpen) {
                    Intent intent_login = new Intent(this, RdsySmsLoginActivity.class);
                    startActivity(intent_login);
                } else {
                    Intent intent_login = new Intent(this, SmsLoginActivity.class);
                    startActivity(intent_login);
                }
                break;
            case R.id.loginBtn:
                CommonUtils.setComClick(getString(R.string.ssa_login_pageid), getString(R.string.ssa_login_modid), getString(R.string.ssa_login_eleid_denglu));
                // Repeated taps within the fast-click window are ignored.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), R.string.network_message);
                    return;
                }
                // Login is blocked until the agreement check box is ticked.
                if (!mCheckedImageView.isChecked()) {
                    ToastUtils.show(this, R.string.private_tips);
                    return;
                }
                // Chooses how to submit. Slider mode needs a finished drag first. Captcha mode
                // asks the presenter for a ticket for the account, and the listener set up in
                // initialIar later calls userLogin. Otherwise, while verification is still wanted,
                // the pre-check runs. With no verification at all, the login is sent directly.
                if (isNeedVerifyCode) {
                    if (needSlideVerifyCode) {
                        if (TextUtils.isEmpty(slidingVerifyCode)) {
                            ToastUtils.show(getApplicationContext(), R.string.sliding_empty_code);
                        } else {
                            userLogin();
                        }
                    } else if (needIarVerifyCode) {//显示弹框
                        // The progress dialog opened here is closed only when the presenter calls
                        // back later.
                        showProgressDialog("", false);
                        mLoginPresenter.getIarTicket(mEtAccount.getText().toString());
                    } else {
                        showProgressDialog("", false);
                        checkNeedVerify();
                    }
                } else {
                    userLogin();
                }
                break;
            case R.id.iv_account_select:
                // With no saved accounts, the tap does nothing.
                if (accountList == null || accountList.isEmpty()) {
                    return;
                }
                // A new popup is built on every tap. It shows 5 px below the account row, its
                // arrow points up while it is open, and the dismiss listener turns it back down.
                popupWindow = new LoginHistoryPopupWindow(this, popupWidth, accountList, itemClicker, false);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(accountLayout, 0, 5);
                mSelectAccountIv.setImageResource(R.mipmap.xiangshang);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSelectAccountIv.setImageResource(R.mipmap.xiangxia);
                    }
                });
                break;
            case R.id.img_verified:
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    ToastUtils.show(getApplicationContext(), R.string.network_message);
                    return;
                }
                // Needs a network connection. Without one, a toast is shown and the current image
                // stays.
                mPicVfyCodeView.refreshCheckImg();
                break;
            case R.id.private_tv:
                Intent intent = new Intent(this, SuningWebViewActivity.class);
                intent.putExtra("background", "http://privacy.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                startActivity(intent);
                break;
            case R.id.agree_tv:
            case R.id.product_check_box:
                // The check box and its label toggle the same state.
                if (mCheckedImageView.isChecked()) {
                    mCheckedImageView.setChecked(false);
                } else {
                    mCheckedImageView.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The raw field lengths are used, so text that is only spaces still turns the button
            // on. Emptying either field turns the button off again.
            if (mEtAccount.getText().toString().length() > 0 && mEtPassword.getText().toString().length() > 0) {
                loginBtn.setSelected(true);
                loginBtn.setEnabled(true);

            } else {
                loginBtn.setSelected(false);
                loginBtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK replies with one of the three request codes fill in the form. Any other
        // result is ignored.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_RESIGTER || requestCode == REQUEST_RESETPWD || requestCode == REQUEST_MERGER_CARD)) {
            backToLogon(intent);
        }
    }

    private void backToLogon(Intent data) {
        // Fills in the returned account and password and runs the verification pre-check. The
        // pre-check is skipped if the returned account is empty.
        String userName = data.getStringExtra("account");
        String password = data.getStringExtra("password");
        mEtAccount.setText(userName);
        mEtPassword.setText(password);
        mEtAccount.setSelection(mEtAccount.getText().toString().trim().length());
        checkNeedVerify();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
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

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the focused field's box in window coordinates, using
        // strict inequalities. For example, with left 40 and width 600, only x values strictly
        // between 40 and 640 count as inside, so a touch at exactly 40 hides the keyboard. A focus
        // that is not an EditText, or none at all, keeps the keyboard open.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    private void showVerifyCodeLayout(boolean needVerifyCode, boolean needSlideVerifyCode) {
        // Stores both flags before changing visibility, because the login click reads them later.
        // Only when both are true is the slider shown. The typed code layout is hidden in either
        // case.
        isNeedVerifyCode = needVerifyCode;
        this.needSlideVerifyCode = needSlideVerifyCode;
        if (needVerifyCode && needSlideVerifyCode) {
            borderLayout.setVisibility(View.VISIBLE);
            mSlidingView.setVisibility(View.VISIBLE);
            mVerificationCodeLayout.setVisibility(View.GONE);
        } else {
            mVerificationCodeLayout.setVisibility(View.GONE);
            mCodeDeviderView.setVisibility(View.GONE);
            borderLayout.setVisibility(View.GONE);
            mSlidingView.setVisibility(View.GONE);

        }
    }

    @Override
    public void userLogin() {
        showLoginProgressDialog(R.string.loading_text);
        mAccount = mEtAccount.getText().toString().trim();
        mPassword = mEtPassword.getText().toString().trim();
        String verifyCode = mVerifyCodeET.getText().toString().trim();
        if (getCurrentFocus() != null) {
            closeSoftInput(mEtAccount);
        }
        String token = null;
        if (ZSGlobleData.getInstance().fpInter != null) {
            token = ZSGlobleData.getInstance().fpInter.getToken();
        } else {
            DfpTokenUtils dfpTokenUtils = new DfpTokenUtils();
            dfpTokenUtils.initDfpToken(BaseApplication.getInstance());
        }
        mLoginPresenter.doLogin(mAccount, mPassword, isNeedVerifyCode, verifyCode,
                mPicVfyCodeView.getUuid(), needSlideVerifyCode, slidingVerifyCode, token,
                needIarVerifyCode, iarVerifyCode);
    }

    @Override
    public void showLoginState(int style) {

        switch (style) {
            case 0:
                break;
            case 9:
                checkNeedVerify();
                break;
            default:
                closeLoginProgressDialog();
                ToastUtils.show(getApplicationContext(), style);
                resetSlideStatus();
                break;
        }
    }

    @Override
    public void showLoginState(String msg) {
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    @Override
    public void showApplyDialog(String isApplySuccess, String name, String phone) {
        if (TextUtils.equals("1", isApplySuccess)) {//处于解冻审批状态中
            String message = "如需解冻账号，您可提交申请。提交后请联系管理员" + name + "(" + phone + ")确认状态";
            DialogManager.showCommonYesOrNoContentDialog(LoginActivity.this, message, R.string.app_dialog_delay, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    mLoginPresenter.applyUnFreeze();
                }

                @Override
                public void selectNo() {

                }
            });
        } else if (TextUtils.equals("2", isApplySuccess)) {//解冻申请已驳回
            String message = "您提交的解冻申请已被驳回，您可以再次提交申请后联系管理员" + name + "(" + phone + ")确认状态";
            DialogManager.showCommonYesOrNoContentDialog(LoginActivity.this, message, R.string.app_dialog_delay, R.string.submit_apply_tip, new DialogManager.YesOrNoDialogListener() {
                @Override
                public void selectYes() {
                    mLoginPresenter.applyUnFreeze();
                }

                @Override
                public void selectNo() {

                }
            });
        }
    }

    @Override
    public void startTime() {

    }

    @Override
    public void rdsySmsTicket(String ticket) {

    }

    @Override
    public void rdsyVerifyTicket(String ticket, String code) {

    }
}
