package com.mivaro.mobile.paysdk.kernel.config;

/**
 * 内核网络配置：按环境（prd/pre/prexg/sit，其余按生产）给出收银台、短信、联合登录等地址
 */
public class ConfigNetwork {

    private static ConfigNetwork instance;

    /**
     * 收银台服务，接口路径直接拼在后面
     */
    public String sdkServiceUrl;

    public String smsUrl;

    public String trustLoginToEppUrl;

    public String amlUrl;

    /**
     * 设置、找回支付密码的 H5 页面，backUrl 给完成地址
     */
    public String payPwdSetUrl;

    public String payPwdFindUrl;

    public String COOKIEDOMAIN = ".example";

    /**
     * H5 页面完成后跳回的地址，由 WebView 拦截
     */
    public String authCompletTarget = "https://www.shop.example/paysdk/auth/success.htm";

    public String getCouponCompletTarget = "https://www.shop.example/paysdk/coupon/success.htm";

    protected ConfigNetwork() {
    }

    public static synchronized ConfigNetwork getInstance() {
        if (instance == null) {
            instance = new ConfigNetwork();
            instance.setUrl(KernelConfig.getEnviroment());
        }
        return instance;
    }

    public void setUrl(String environment) {
        String host;
        if ("pre".equalsIgnoreCase(environment)) {
            host = "https://mpaypre.example/";
        } else if ("prexg".equalsIgnoreCase(environment)) {
            host = "https://mpayprexg.example/";
        } else if ("sit".equalsIgnoreCase(environment) || "dev".equalsIgnoreCase(environment)) {
            host = "https://mpaysit.example/";
        } else {
            host = "https://mpay.example/";
        }
        sdkServiceUrl = host + "epps-pwg/";
        smsUrl = host + "epps-pwg/sdkSendSms/";
        trustLoginToEppUrl = host + "epps-pwg/trustLogin/toEpp.do";
        amlUrl = host + "epwm/aml/index.htm";
        payPwdSetUrl = host + "epwm/setPayPwd/index.htm?backUrl=";
        payPwdFindUrl = host + "epwm/findPayPwd/index.htm?backUrl=";
    }
}
