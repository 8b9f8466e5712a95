package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;

/**
 * 资金冻结/解冻流程：打开冻结说明页或解冻 H5，结果经 FundUnfreezeListener 回给发起方
 */
public class SNFundUnfreezeManager {

    private static SNFundUnfreezeManager instance;

    private FundUnfreezeListener mListener;

    private boolean isInFundUnfreeze;

    private String mUnfreezeUrl;

    public static synchronized SNFundUnfreezeManager getInstance() {
        if (instance == null) {
            instance = new SNFundUnfreezeManager();
        }
        return instance;
    }

    public void setFundUnfreezeListener(FundUnfreezeListener listener) {
        mListener = listener;
    }

    public void startFundUnfreezeLib(Activity activity, String tipMsg, boolean needBindPhone, boolean needRealName,
                                     FundUnfreezeListener listener) {
        mListener = listener;
        isInFundUnfreeze = true;
        Intent intent = new Intent(activity, AccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        intent.putExtra("needChangePhone", needBindPhone);
        intent.putExtra("needRealName", needRealName);
        intent.putExtra("isOpen", true);
        activity.startActivity(intent);
    }

    /**
     * 新版解冻：直接打开服务端给的解冻页
     */
    public void unFreezeNew(Activity activity, String url, FundUnfreezeListener listener) {
        mListener = listener;
        isInFundUnfreeze = true;
        mUnfreezeUrl = url;
        ActivityUtil.RouteToH5(activity, url, "账户解冻");
    }

    public void unFreeze(Activity activity) {
        isInFundUnfreeze = true;
        ActivityUtil.RouteToH5(activity, mUnfreezeUrl, "账户解冻");
    }

    public void changePhone(Activity activity) {
        isInFundUnfreeze = true;
        ActivityUtil.RouteToH5(activity, mUnfreezeUrl, "更换手机号");
    }

    public boolean isInFundUnfreeze() {
        return isInFundUnfreeze;
    }

    public void finish(KernelConfig.SDKResult result) {
        isInFundUnfreeze = false;
        FundUnfreezeListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onFundFreezeCallBack(result);
        }
    }

    public void forceFinish() {
        isInFundUnfreeze = false;
        mListener = null;
    }

    public interface FundUnfreezeListener {
        void onFundFreezeCallBack(KernelConfig.SDKResult result);
    }
}
