/*
 * Shows the about page: the app version text, a manual update check, a version-history entry and a
 * privacy-policy web page. The base activity's hooks inflate the layout, look up the views, attach
 * this activity as the click listener, and run processLogic. processLogic fills in text, so the
 * views must already be found before it runs. Tapping the update button creates an UpdateManager
 * once and passes it the handler. The handler's callback decides from the returned version data
 * whether to start the update flow or show a toast.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseAppcompatActivity {
    private TextView aboutVersionTv;
    private TextView checkUpdateBtn;
    private UpdateManager updateManager;
    private SharePreferenceUtil sharePreferenceUtil;
    private TextView mVersionIntroduceBtn;
    private TextView mPrivateTv;


    @Override
    protected void processLogic() {
        initBase(getString(R.string.about_title), "", null, null, true, false);
        setNewPageTitle(getString(R.string.ssa_more_setting_about));
        aboutVersionTv.setText(String.format(getString(R.string.about_version), ApkUtil.getVersionName(this)));

        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;

        ARouterUtils.injectActivity(this);
        String versionName = ApkUtil.getVersionName(this);
        boolean isInvestUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
        if (!TextUtils.isEmpty(versionName) && versionName.split("\\.").length != 4 && !isInvestUser) {
            mVersionIntroduceBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void findViewById() {
        aboutVersionTv = (TextView) findViewById(R.id.about_version_tv);
        checkUpdateBtn = (TextView) findViewById(R.id.setting_check_update);
        mVersionIntroduceBtn = (TextView) findViewById(R.id.history_version_introduce_btn);
        mPrivateTv = (TextView) findViewById(R.id.private_tv);
    }

    @Override
    protected void setListener() {
        checkUpdateBtn.setOnClickListener(this);
        mVersionIntroduceBtn.setOnClickListener(this);
        mPrivateTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.setting_check_update:
                // Logs the click with fixed codes before starting the check.
                CommonUtils.setComClick("090", "013", "090013001");
                checkUpdate();
                break;
            case R.id.history_version_introduce_btn:
                ARouterUtils.navigation("/activity/versionIntroduce");
                break;
            case R.id.private_tv:
                //隐私协议
                Intent intent = new Intent(this, SuningWebViewActivity.class);
                // The page to load is passed to the web view activity under the "background"
                // extra.
                intent.putExtra("background",
                        "http://privacy.example/privacy.html#/detail?channelId=060101000000000001&navName=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                startActivity(intent);
                break;
        }
    }

    private void checkUpdate() {
        // Created on the first tap and reused by later taps.
        if (updateManager == null) {
            updateManager = new UpdateManager(this);
        }
        updateManager.getAppVersion(handler);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.GET_UPDATE_SUCCESS://版本查询成功
                    // A payload of any other type is ignored, with no toast.
                    if (msg.obj instanceof AppVersionBean) {
                        AppVersionBean appVersionBean = (AppVersionBean) msg.obj;
                        AppVersionBean.DataBean data = appVersionBean.getData();
                        int upGradeStatus = data.getUpgradeStatus();
                        String appVersion = data.getAppVersion();
                        String appUrl = data.getAppUrl();
                        String appDesc = data.getAppDesc();
                        // Only upgrade status 0 or 1 with a non-empty package address hands off to
                        // checkVersion. Any other status, or an empty address, shows the
                        // informational toast instead. Example: status 1 with an empty URL shows
                        // the toast.
                        if ((upGradeStatus == 0 || upGradeStatus == 1) && !TextUtils.isEmpty(appUrl)) {
                            updateManager.checkVersion(appVersion, appDesc, appUrl, upGradeStatus);
                        } else {
                            ToastUtils.show(getApplicationContext(), getString(R.string.button_update_check_tips));
                        }
                    }

                    break;
                case ZsHandleMessage.GET_UPDATE_FAIL://版本查询失败
                    ToastUtils.show(getApplicationContext(),getString(R.string.button_update_check_error));
                    break;
                // A failed query and a failed package fetch show the same error text.
                case ZsHandleMessage.GET_UPDATE_ERROR://获取安装包失败
                    ToastUtils.show(getApplicationContext(),getString(R.string.button_update_check_error));
                    break;
                default:
                    break;

            }
            return true;
        }
    });
}
