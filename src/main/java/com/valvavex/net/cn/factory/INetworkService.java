package com.valvavex.net.cn.factory;

import android.content.Context;

import com.valvavex.net.cn.utils.SharePreferenceUtil;

/**
 * Setup contract for the network layer. It needs a Context; the debug and HttpDns flags are set
 * separately from initBaseTool.
 */
public interface INetworkService {

    /**
     * 需要传入context
     * @param context
     */
    public void initBaseTool(Context context);

    /**
     * 也可以把自己的SharePreferenceUtil暴露出去
     *
     * @param context
     * @param sharePreferenceUtil
     */
    public void initBaseTool(Context context, SharePreferenceUtil sharePreferenceUtil);
    /**
     * 开启和关闭httpDns的标志
     * @param switchHttpDns
     */
    public void setHttpDnsSwitch(boolean switchHttpDns);

    /**
     * @param isDebugMode：正式环境和调试环境的标志,true为调试环境
     */
    public void setDebugMode(boolean isDebugMode);

}
