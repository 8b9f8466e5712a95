/*
 * Holds the cashier's settings in one eagerly built singleton. The chainable setters return that
 * instance; setEnvironment, setDebug and setStatisticOn also push their value into KernelConfig,
 * while the chosen app decides both the id string and which version name is reported. Other calls
 * hand their work to kernel helpers: the pay switch query and the android id.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.NetWorkUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;

/**
 * 收银台功能配置类
 */
public class ConfigCashier {
    /**
     * Built when the class is first loaded, so the constructor's log line appears once per
     * process.
     */
    private static ConfigCashier instance = new ConfigCashier();
    /**
     * 是否为自动化测试的。
     */
    public boolean isAutoTest = false;

    /**
     * Defaults to prd; ConfigNetwork reads this value when its own singleton is first created.
     */
    private String environment = "prd";
    /**
     * 当前接入的App
     */
    private AccessApp accessApp = AccessApp.EPA;
    /**
     * 是否为debug模式。
     */
    private boolean debug = true;
    /**
     * 是否需要上报监控
     */
    private boolean isMonitor = true;

    /**
     * 单例模式
     */
    private ConfigCashier() {

        LogUtils.d("EPA_", "ConfigCashier has bean newed: time=" + System.currentTimeMillis());

    }

    public static ConfigCashier getInstance() {
        return instance;
    }

    public AccessApp getAccessApp() {
        return accessApp;
    }

    /**
     * Only EPA and SNEG map to an id string; the other four apps give an empty string, e.g. SNTV
     * gives "" even though its appId is 3.
     */
    public String getAccessAppID() {
        if (accessApp == AccessApp.EPA) {
            return "1";
        }

        if (accessApp == AccessApp.SNEG) {
            return "2";
        }
        return "";
    }

    public String getVersionName() {
        String version;
        // EPA reports the host app's version name, read through the kernel application context;
        // every other app reports the SDK's fixed build version.
        if (accessApp == AccessApp.EPA) {
            version = AppInfoUtil.getVerName(PayKernelApplication.getInstance());
        } else {
            version = KernelConfig.BUILDER_VERSION;
        }
        return version;
    }


    /**
     * 指定接入的App
     */
    public ConfigCashier setAccessApp(AccessApp accessApp) {
        this.accessApp = accessApp;
        // Returns the singleton, which is this same object, so calls can be chained.
        return instance;
    }

    /**
     * 指定环境dev测试环境 pre预发布环境 prd生产环境
     */
    public ConfigCashier setEnvironment(String environment) {
        LogUtils.d("EPA_", "setEnvironment : time=" + System.currentTimeMillis());
        // Stored here and in KernelConfig; ConfigNetwork's URLs change only when its setUrl runs,
        // so this call alone does not move them to the new environment.
        this.environment = environment;
        KernelConfig.setEnvironment(environment);
        return instance;
    }

    /**
     * 是否为DEBUG模式
     */
    public ConfigCashier setDebug(boolean debug) {
        this.debug = debug;
        KernelConfig.setDebug(debug);
        return instance;
    }

    /**
     * 设置是否数据统计。
     */
    public ConfigCashier setStatisticOn(boolean statisticOn) {
        // Kept only in KernelConfig, so this class has no getter for it.
        KernelConfig.setStatisticOn(statisticOn);
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isMonitor() {
        return isMonitor;
    }

    public void setMonitor(boolean monitor) {
        isMonitor = monitor;
    }

    /**
     * 查询收银台开关
     */
    public void queryPaySdkConfig() {
        LogUtils.d("PaySwitchUtil", "queryPaySdkConfig");
        PaySwitchUtil.startGetPaySwitch(PayKernelApplication.getInstance());
    }

    /**
     * 设置androidId
     * Set the android id.
     */
    public void setAndroidId(String androidId) {
        // The same id goes to both the network helper and the kits application.
        NetWorkUtil.setAndroidId(androidId);
        EpaKitsApplication.setAndroidId(androidId);
    }

    /**
     * 查询模块的枚举值定义 统一定义在此处。
     */
    public static final String BIND_USER = "BIND_USER";//绑定银行卡

    public static final String FAST_PAY = "SINGLE_CLICK_PAY";//极速付

    public static final String SET_PAY_PWD = "SET_PAY_PWD";//设置支付密码

    public static final String COMPLETE_NINE_ELEMENT_GUIDE = "COMPLETE_NINE_ELEMENT_GUIDE";//完善钱包信息页

    public static final String FINGER_PRINT = "FINGER_PRINT";//指纹

    public static final String SIMPLE_PWD = "SIMPLE_PWD";//简单密码

    public static final String JOT_PAY = "JOT_PAY";//XX秒支付

    public static final String FAST_PAY_NEW_OPEN = "OPEN_SCP";//极速付

    public static final String FAST_PAY_UPDATE = "UPDATE_SCP";//极速付-更新白名单

    public static final String PAY_SUCCESS_NONE = "NONE";//何都不显示
    public static final String UPLOAD_IDCARD_GUIDE = "UPLOAD_IDCARD_GUIDE";//上传身份证
}
