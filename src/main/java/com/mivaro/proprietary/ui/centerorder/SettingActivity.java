package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.more.presenter.IMorePresenter;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterNewImpl;
import com.mivaro.proprietary.ui.protection.major.ChangePhoneOptionsActivity;
import com.mivaro.proprietary.ui.protection.verify.ChangePhoneByPhoneActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

/**
 * Title:设置
 */
public class SettingActivity extends BaseAppcompatActivity implements ISettingView {

    /**
     * Row views are bound in findViewById and given listeners in setListener, so they must not be
     * touched before findViewById has run.
     */
    private LinearLayout privacyLayout;
    private LinearLayout phoneModifyLayout;
    private LinearLayout logoutLayout;
    private LinearLayout pushSwitchView;
    private LinearLayout copyrightLayout;
    private LinearLayout paypswdLayout;
    private LinearLayout protectionLyt;
    private RelativeLayout autoDownloadSwitchLayout;
    private RelativeLayout settingAutoDownloadRlyt;

    private ImageView autoDownloadSwitchOffImg;
    private ImageView autoDownloadSwitchOnImg;

    private LinearLayout mPersonalInfoLl;
    private LinearLayout settingChangepsdLy;
    private LinearLayout settingAboutLy;
    private LinearLayout settingClearLlyt;

    /**
     * Copy of the stored "protectionSwitch" preference, read once in processLogic to decide
     * whether the protection row is shown.
     */
    private boolean isProtectionSwitchOn;
    /**
     * Mirrors the stored "updateApk" preference; the toggle in onClickEvent reads it again after
     * each write, so the field and storage stay in step.
     */
    private boolean updateApk;
    /**
     * True when the screen was opened with the "fromPersonalModify" extra; only then does the back
     * button set a result before finishing.
     */
    private boolean isFromMine;

    private IMorePresenter iMorePresenter;
    /**
     * Last configuration delivered by showPaypswdConfig; it stays null until the onResume query
     * answers, and jumpToPaypswdPage then sends no configuration.
     */
    private PayPswdConfigDto payPswdConfigDto;
    private TextView sizeTv;

    private String custNo;
    private LinearLayout settingNetworkLlyt;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_325));
        initBase(getString(R.string.setting_title), "", null, null, true, false);
        // The phone-change row appears only when the stored user type is exactly "0"; a missing
        // value falls back to "1" and hides the row.
        if ("0".equals(ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, "1"))) {
            phoneModifyLayout.setVisibility(View.VISIBLE);
        }else {
            phoneModifyLayout.setVisibility(View.GONE);
        }
        // The presenter must exist before onResume queries it and before the phone-change or
        // logout taps use it.
        iMorePresenter = new MorePresenterNewImpl(this);
        isProtectionSwitchOn = ZSGlobleData.getInstance().getmSharePref().getBoolean("protectionSwitch", false);
        if (isProtectionSwitchOn) {
            protectionLyt.setVisibility(View.VISIBLE);
        } else {
            protectionLyt.setVisibility(View.GONE);
        }

        isFromMine = getIntent().getBooleanExtra("fromPersonalModify", false);

        // Replaces the default back-button behaviour: it records the click, sets result code 100
        // only for callers that asked for it, then finishes.
        mBackImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_fanhui));

                if (isFromMine) {
                    setResult(100);
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is null until processLogic has run, so the null check keeps an early
        // onResume from failing; querying on every resume picks up configuration changes made on
        // other screens.
        if (null != iMorePresenter) {
            iMorePresenter.queryPaypasswordConfig();
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void findViewById() {
        settingAutoDownloadRlyt = (RelativeLayout) findViewById(R.id.setting_auto_download_ly);
        autoDownloadSwitchLayout = (RelativeLayout) findViewById(R.id.auto_download_switch_layout);
        autoDownloadSwitchOffImg = (ImageView) findViewById(R.id.auto_download_switch_img_left);
        autoDownloadSwitchOnImg = (ImageView) findViewById(R.id.auto_download_switch_img_right);
        settingChangepsdLy = (LinearLayout) findViewById(R.id.setting_changepsd_ly);
        mPersonalInfoLl = (LinearLayout) findViewById(R.id.setting_personal_info_ll);
        privacyLayout = (LinearLayout) findViewById(R.id.privacy_setting_ly);
        settingAboutLy = (LinearLayout) findViewById(R.id.setting_about_ly);
        logoutLayout = (LinearLayout) findViewById(R.id.setting_logout_ly);
        pushSwitchView = (LinearLayout) findViewById(R.id.setting_message_ly);
        custNo = ZSGlobleData.getInstance().mSharePref.getString("user", "");
        settingClearLlyt = (LinearLayout) findViewById(R.id.setting_clear_ly);
        settingNetworkLlyt = findViewById(R.id.setting_network_ly);
        sizeTv = (TextView) findViewById(R.id.size_tv);
        // Shows the combined cache size at bind time; the clear-cache dialog recomputes it after
        // deleting.
        sizeTv.setText(FileUtils.getTotalCacheSize(this));
        protectionLyt = (LinearLayout) findViewById(R.id.setting_protection_ly);
        paypswdLayout = (LinearLayout) findViewById(R.id.setting_paypswd_ly);
        phoneModifyLayout = (LinearLayout) findViewById(R.id.setting_modify_phone_ly);
        updateApk = ZSGlobleData.getInstance().mSharePref.getBoolean("updateApk", false);
        // Restores the switch look from storage: the selected state plus exactly one of the on or
        // off images visible.
        if (updateApk) {
            settingAutoDownloadRlyt.setSelected(true);
            autoDownloadSwitchOnImg.setVisibility(View.VISIBLE);
            autoDownloadSwitchOffImg.setVisibility(View.GONE);
        } else {
            settingAutoDownloadRlyt.setSelected(false);
            autoDownloadSwitchOnImg.setVisibility(View.GONE);
            autoDownloadSwitchOffImg.setVisibility(View.VISIBLE);
        }
        // Same user-type rule as the phone row, but a missing value defaults to "" here; either
        // way only "0" shows the personal-info row.
        if (TextUtils.equals("0", ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.SP_USER_TYPE, ""))) {
            mPersonalInfoLl.setVisibility(View.VISIBLE);
        } else {
            mPersonalInfoLl.setVisibility(View.GONE);
        }

        copyrightLayout = (LinearLayout) findViewById(R.id.copyright_info_id);
        TextView dateTV = copyrightLayout.findViewById(R.id.copyright_date);
        // The year range always starts at 2020 and ends at the current year from DateUtils.
        dateTV.setText("Copyright© 2020-" + DateUtils.getCurrentYear());
    }

    @Override
    protected void setListener() {
        // All rows share this activity as listener, so one tap handler, onClickEvent, tells them
        // apart by view id.
        autoDownloadSwitchLayout.setOnClickListener(this);
        settingChangepsdLy.setOnClickListener(this);
        mPersonalInfoLl.setOnClickListener(this);
        settingAboutLy.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        pushSwitchView.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        settingClearLlyt.setOnClickListener(this);
        settingNetworkLlyt.setOnClickListener(this);
        protectionLyt.setOnClickListener(this);
        paypswdLayout.setOnClickListener(this);
        phoneModifyLayout.setOnClickListener(this);
        copyrightLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the message handling of the login controller and the presenter before the base
        // teardown, so pending replies are not delivered to a destroyed screen.
        LoginController.getInstance(this).recycleMessages();
        if (null != iMorePresenter) {
            iMorePresenter.recycleMessage();
        }
        super.onDestroy();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.auto_download_switch_layout:
                // Ignores taps while the activity is closing.
                if (isFinishing()) {
                    return;
                }
                // Flips the stored flag and the switch images together; for example, with
                // updateApk true a tap stores false, shows the off image and records one analytics
                // event.
                if (updateApk) {
                    // 选中自动下载的时候
                    CommonUtils.setCustomEvent(getApplicationContext(), "200008005");// 取消更新
                    ZSGlobleData.getInstance().mSharePref.setBoolean("updateApk", false);
                    settingAutoDownloadRlyt.setSelected(false);
                    autoDownloadSwitchOnImg.setVisibility(View.GONE);
                    autoDownloadSwitchOffImg.setVisibility(View.VISIBLE);
                } else {
                    // 未选择自动下载
                    settingAutoDownloadRlyt.setSelected(true);
                    autoDownloadSwitchOnImg.setVisibility(View.VISIBLE);
                    autoDownloadSwitchOffImg.setVisibility(View.GONE);
                    ZSGlobleData.getInstance().mSharePref.setBoolean("updateApk", true);
                    CommonUtils.setCustomEvent(getApplicationContext(), "200008006");// 自动更新
                }
                // Reads the preference back rather than negating the field, so updateApk always
                // equals what was stored.
                updateApk = ZSGlobleData.getInstance().mSharePref.getBoolean("updateApk", false);
                break;
            case R.id.setting_personal_info_ll:
                // When the stored "onClickUserDetailFlag" is true, editing is blocked with a
                // message and no page opens.
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("onClickUserDetailFlag", false)) {
                    DialogManager.showMessageDialog(this, "修改个人信息已迁移到PC端，请移步到PC端", R.string.pub_cancel);
                    return;
                }
                Intent personalInfoIntent = new Intent(this, WebViewActivity.class);
                personalInfoIntent.putExtra("fromPersonalModify", true);
                personalInfoIntent.putExtra("background", SuningUrl.getInstance().mPersonalInfoModifyUrl);
                startActivity(personalInfoIntent);
                break;


            case R.id.setting_changepsd_ly:
                // 修改密码
                CommonUtils.setCustomEvent(this, "207001011");
                jumpToChangePsdPage();
                break;
            case R.id.setting_about_ly:
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_guanyu));

                jumpToAboutPage();
                break;
            case R.id.privacy_setting_ly:
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_yinsishezhi));

                jumpToPrivacyPage();
                break;
            case R.id.setting_logout_ly:
                // Skips the logout dialog if the activity is already finishing, so no dialog is
                // attached to a closing window.
                if (isFinishing()) {
                    return;
                }
                // 退出
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_tuichu));

                DialogManager.showYesOrNoDialog(this, R.string.dialog_log_out_title, R.string.dialog_log_out_cancel, R.string.dialog_log_out_confirm, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        ZSGlobleData.getInstance().mSharePref.setBoolean("loadingCompanyInfoFlag", false);
                        ZSGlobleData.getInstance().mCurVersionBean = null;
                        ZSGlobleData.getInstance().mCurrentHotDto = null;
                        // 退出云信
                        YunXinUtils.logout(SettingActivity.this, ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
                        loginOut();

                    }

                    @Override
                    public void selectNo() {

                    }
                });
                break;
            case R.id.setting_message_ly:
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_xiaoxitixing));

                jumpToSetNotice();
                break;
            case R.id.setting_clear_ly:
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_qinglihuancun));

                DialogManager.showYesOrNoDialog(this, R.string.clear_cache, R.string.pub_cancel, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectYes() {
                        FileUtils.deleteCache(ProprietaryConfig.cachePath, true, true);
                        FileUtils.deleteCache(getCacheDir().getAbsolutePath(), true, true);
                        sizeTv.setText(FileUtils.getTotalCacheSize(getMyContext()));
                    }

                    @Override
                    public void selectNo() {

                    }
                });
                break;
            case R.id.setting_network_ly:
                Intent intent = new Intent(this, NetworkDiagnosisActivity.class);
                startActivity(intent);
                break;

            case R.id.setting_paypswd_ly:
                // 设置密码
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_mimaguanli));

                jumpToPaypswdPage();
                break;
            case R.id.setting_protection_ly:
                // 安全保护说明
                CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_anbaowenti));

                jumpToProtectionWeb();
                break;
            case R.id.setting_modify_phone_ly:
                // Stops with a toast when there is no network, then drops rapid repeat taps before
                // showing a blocking progress dialog.
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(),R.string.network_exception);
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // 修改手机号
                showProgressDialog("", false);
                // The binding info comes back through jumpToSettingPhone, which picks the next
                // screen.
                iMorePresenter.queryUserbingInfo();
                break;
            case R.id.copyright_info_id:
                // Opens the external record-filing site in the in-app web view, using the same
                // "fromProtection" extra as the protection page.
                Intent mainIntent = new Intent(this,WebViewActivity.class);
                mainIntent.putExtra("background","https://beian.miit.gov.cn");
                mainIntent.putExtra("fromProtection",true);
                startActivity(mainIntent);
                break;
            default:
                break;
        }
    }

    private void jumpToPaypswdPage() {
        Bundle bundle = new Bundle();
        // The configuration is attached only if the onResume query has already answered; otherwise
        // the target page gets a bundle without it.
        if (null != payPswdConfigDto) {
            bundle.putParcelable("payPswdConfigDto", payPswdConfigDto);
        }
        ARouterUtils.navigation("/activity/payPswdConifg", bundle);
    }

    private void jumpToProtectionWeb() {
        //跳转到webview
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("background", SuningUrl.getInstance().mProtectionUrl);
        intent.putExtra("fromProtection", true);
        startActivity(intent);
    }

    /**
     * 是否接收推送消息
     */
    private void jumpToSetNotice() {
        // Picks the notification-settings intent by API level. From Android 8 the package goes in
        // the platform app-package extra. From Android 5 to 7 the package and uid go in
        // "app_package" and "app_uid". Older versions open the app details page instead.
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
            }
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.go_to_app_set_failure);
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 跳转至修改密码页
     */
    private void jumpToChangePsdPage() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        // Opens the password-reset page in the shared web view activity, passing the "needNarrow"
        // flag with the page address.
        intent.putExtra("needNarrow", true);
        intent.putExtra("background", SuningUrl.getInstance().mResetPwdWapUrl);
        startActivity(intent);
    }

    private void jumpToAboutPage() {
        ARouterUtils.navigation("/activity/about");
    }

    private void jumpToPrivacyPage() {
        Intent intent = new Intent(this, PrivacyListActivity.class);
        startActivity(intent);
    }

    /**
     * 退出当前用户
     */
    private void loginOut() {
        // Records the event and shows a non-cancellable progress dialog; the result arrives in
        // exitSuccess, where the stored login cookie is cleared.
        CommonUtils.setCustomEvent(this, "207001001");
        showProgress(getString(R.string.loding_exit), false);
        if (null != iMorePresenter) {
            iMorePresenter.loginOut();
        }
    }

    /**
     * Called after a successful logout. It marks the login controller as coming from main and from
     * logout and requests a login. It then clears the stored cookie and closes every activity
     * except the login one.
     */
    @Override
    public void exitSuccess() {
        LoginController.getInstance(this).setFromMain(true);
        LoginController.getInstance(this).setFromLogOut(true);
        LoginController.getInstance(this).reqLogin();
        ZSGlobleData.getInstance().mSharePref.setString("login_cookie", "");
        ActManager.getInstance().closeAllOtherActivity(LoginActivity.class);
    }

    @Override
    public void showPromotDialog(String content, boolean isConfirm) {

    }

    @Override
    public void showBindingDialog(String title, String content, int gotoStrId, int cancleStrId) {

    }

    @Override
    public void showSendMessageWithContact(String title, String content) {

    }

    @Override
    public void showFinishedNet() {

    }

    /**
     * Shows the pay-password row only when the configuration is non-null, isPayPasswordConfig is
     * true and Constants.PURCHASEPOWER is set; in every other case it is hidden. The value is
     * stored even when null.
     */
    @Override
    public void showPaypswdConfig(PayPswdConfigDto payPswdConfigDto) {
        this.payPswdConfigDto = payPswdConfigDto;
        if (null != payPswdConfigDto && payPswdConfigDto.isPayPasswordConfig()) {
            if (Constants.PURCHASEPOWER) {
                paypswdLayout.setVisibility(View.VISIBLE);
            } else {
                paypswdLayout.setVisibility(View.GONE);
            }
        } else {
            paypswdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null binding result. When the phone status is true it opens the change options
     * screen; otherwise it opens the change-by-phone screen with currentStatus 1. Both screens
     * receive the binding object.
     */
    @Override
    public void jumpToSettingPhone(UserBindingDto userBindingDto) {
        if (userBindingDto.isPhoneStatus()) {
            Intent intent = new Intent(this, ChangePhoneOptionsActivity.class);
            intent.putExtra("bindingDto", userBindingDto);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChangePhoneByPhoneActivity.class);
            intent.putExtra("currentStatus", 1);
            intent.putExtra("bindingDto", userBindingDto);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the back press; returning the base result keeps the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back
            CommonUtils.setComClick(getString(R.string.ssa_person_pageid), getString(R.string.ssa_person_set_modid), getString(R.string.ssa_person_set_eleid_fanhui));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgress(String content, boolean cancleable) {
        // Does nothing once finishing, so the presenter cannot attach a dialog to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        showProgressDialog(content, cancleable);
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    /**
     * This screen has no progress bar of its own, so callers always receive null.
     */
    @Override
    public ProgressBar getProgressBar() {
        return null;
    }
}
