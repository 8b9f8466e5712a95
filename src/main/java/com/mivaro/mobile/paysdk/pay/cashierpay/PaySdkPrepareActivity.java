package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivaro.mobile.paysdk.kernel.SNAuthManager;
import com.mivaro.mobile.paysdk.kernel.SNFundUnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.SNPayH5Manager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.VisitorUpgradeInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;

/**
 * 收银台的准备页：进入时显示加载中，取入参（paramBundle）后由子类发收银台请求（initData）；
 * 应答成功后子类依次用这里的检查（安全等级、风险冻结、游客升级、设置密码），某项接管流程时返回 true。
 * 读手机状态的权限先申请一次；被拒后说明一次，用户同意即不带该权限继续。
 */
public abstract class PaySdkPrepareActivity extends BaseActivity {

    private static final int REQ_READ_PHONE_STATE_CODE = 1001;

    protected Bundle paramBundle;

    protected View loadingLayout;

    private boolean mPermissionAsked;

    public interface CheckVisitorAccountCallback {
        void onUpdate(KernelConfig.SDKResult result);
    }

    public interface OnCustomPermissionListener {
        void onCustomAgree();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadTitle();
        paramBundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (paramBundle == null) {
            paramBundle = new Bundle();
        }
        if (paramBundle.containsKey("appId")) {
            StringUtil.setAppId(paramBundle.getString("appId"));
        }
        FrameLayout container = (FrameLayout) findViewById(R.id.paysdk_fragment_container);
        loadingLayout = LayoutInflater.from(this).inflate(R.layout.paysdk_prepare_loading, container, false);
        container.addView(loadingLayout);
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(paramBundle);
    }

    /**
     * 发收银台请求
     */
    public abstract void initData();

    /**
     * 权限申请有了结果
     */
    public abstract void onReqPermissionPassed(boolean isGranted);

    /**
     * 认证、解冻等完成后重发当前请求
     */
    protected abstract void sendCurrentNetReq();

    /**
     * @return 已有读手机状态的权限；否则先申请（结果到 onReqPermissionPassed），申请过仍没有时弹说明，
     * 用户点继续后回调 listener
     */
    protected boolean isPermissionPassed(final OnCustomPermissionListener listener) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (!mPermissionAsked) {
            mPermissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQ_READ_PHONE_STATE_CODE);
            return false;
        }
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", false);
        CustomDialog.setContent(args, getString(R.string.paysdk_prepare_permission_tip));
        CustomDialog.setLeftBtnTxt(args, getString(R.string.paysdk_prepare_permission_continue));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                if (listener != null) {
                    listener.onCustomAgree();
                }
            }
        });
        CustomDialog.show(getSupportFragmentManager(), args);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_READ_PHONE_STATE_CODE) {
            onReqPermissionPassed(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 账户安全等级不足（服务端给了提醒语）时进入认证引导；认证成功后重发请求
     */
    protected boolean checkUserAuthorize(SecurityInfoBean security) {
        if (security == null || TextUtils.isEmpty(security.getAuthTipMsg())) {
            return false;
        }
        SNAuthManager.getInstance().startAuthLib(this, security.getAuthTipMsg(), security.getAuthUrl(),
                StringUtil.getAppId(), false, false, new SNAuthManager.AuthListener() {
                    @Override
                    public void onAuthCallBack(KernelConfig.SDKResult result) {
                        onSubFlowResult(result);
                    }
                });
        return true;
    }

    /**
     * 风险冻结的账户：不可取消的提示框，退出或去解冻；解冻成功后重发请求
     */
    protected boolean checkRiskUserUnfreeze(final UnfreezeInfo unfreezeInfo) {
        if (unfreezeInfo == null || TextUtils.isEmpty(unfreezeInfo.getUnfreezeUrl())
                || TextUtils.isEmpty(unfreezeInfo.getUnfreezeMsg())) {
            return false;
        }
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", false);
        CustomDialog.setContent(args, unfreezeInfo.getUnfreezeMsg());
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_card_sign_dialog_exit);
        CustomDialog.setRightBtnTxt(args, R.string.paysdk_dialog_user_unfreeze);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                finish();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SNFundUnfreezeManager.getInstance().unFreezeNew(PaySdkPrepareActivity.this, unfreezeInfo.getUnfreezeUrl(),
                        new SNFundUnfreezeManager.FundUnfreezeListener() {
                            @Override
                            public void onFundFreezeCallBack(KernelConfig.SDKResult result) {
                                onSubFlowResult(result);
                            }
                        });
            }
        });
        CustomDialog.show(getSupportFragmentManager(), args);
        return true;
    }

    /**
     * 游客账户先到升级页；结果交给 callback
     */
    protected boolean checkVisitorAccount(Activity activity, VisitorUpgradeInfo info, final CheckVisitorAccountCallback callback) {
        if (info == null || TextUtils.isEmpty(info.getUpgradeUrl())) {
            return false;
        }
        SNPayH5Manager.getInstance().bannerToSimpleH5Activity(activity, info.getUpgradeUrl(), true,
                new SNPayH5Manager.H5BusinessListener() {
                    @Override
                    public void onBusinessCallBack(KernelConfig.SDKResult result) {
                        if (callback != null) {
                            callback.onUpdate(result);
                        }
                    }
                });
        return true;
    }

    /**
     * 还没有支付密码的账户：提示后去设置密码，或退出
     */
    protected boolean checkChangePwdInfo(CashierResponseInfoBean cashierBean) {
        if (cashierBean == null || !cashierBean.isNeedSetPayPwd()) {
            return false;
        }
        String msg = cashierBean.getSetPayPwdMsg();
        Bundle args = new Bundle();
        args.putBoolean("isCancelable", false);
        CustomDialog.setContent(args, TextUtils.isEmpty(msg) ? getString(R.string.paysdk_prepare_set_pwd_tip) : msg);
        CustomDialog.setLeftBtnTxt(args, R.string.paysdk_cancel);
        CustomDialog.setRightBtnTxt(args, R.string.paysdk_prepare_set_pwd_go);
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                finish();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                Intent intent = new Intent(PaySdkPrepareActivity.this, MobilePayPwdActivity.class);
                intent.putExtras(paramBundle);
                startActivity(intent);
                finish();
            }
        });
        CustomDialog.show(getSupportFragmentManager(), args);
        return true;
    }

    /**
     * 新账户冻结：去补全资料；完成后重发请求
     */
    protected void toNewAccountFreeze(String guideUrl, String tipMsg, boolean isPre) {
        SNNewAccountFreezeManager.getInstance().startNewAccountFreezeLib(this, guideUrl, tipMsg, isPre,
                new SNNewAccountFreezeManager.NewAccountFreezeListener() {
                    @Override
                    public void onNewAccountFreezeCallBack(KernelConfig.SDKResult result) {
                        onSubFlowResult(result);
                    }
                });
    }

    /**
     * 认证、解冻类子流程的结果：成功重发请求，要登录时按要登录退出，其余放弃
     */
    private void onSubFlowResult(KernelConfig.SDKResult result) {
        if (KernelConfig.SDKResult.SUCCESS == result) {
            sendCurrentNetReq();
            return;
        }
        SDKUtils.exitSDK(KernelConfig.SDKResult.NEEDLOGON == result ? SNPay.SDKResult.NEEDLOGON : SNPay.SDKResult.ABORT);
        finish();
    }
}
