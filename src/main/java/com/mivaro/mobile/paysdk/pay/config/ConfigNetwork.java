/*
 * Builds the wallet (epwm), passport and H5 page URLs for one environment name. The singleton is
 * created on first use and builds its URLs from ConfigCashier's environment at that moment;
 * calling setUrl later rebuilds them. setUrl lets the parent class handle the environment first,
 * picks the base and full URLs for prd, pre, prexg, sit or dev, then derives the three epwm page
 * URLs from the chosen base. Each full URL joins a per-environment page ending in backUrl= with a
 * fixed target page.
 */
package com.mivaro.mobile.paysdk.pay.config;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;

/**
 * 网络配置
 */
public final class ConfigNetwork extends com.mivaro.mobile.paysdk.kernel.config.ConfigNetwork {
    /**
     * dev and sit point to the same host, so choosing either yields the same epwm base.
     */
    private static final String epwmDev = "https://mpaysit.example/epwm/";//sit or dev
    private static final String epwmPre = "https://mpaypre.example/epwm/";
    private static final String epwmPreXg = "https://mpayprexg.example/epwm/";
    private static final String epwmSit = "https://mpaysit.example/epwm/";//sit or dev
    private static final String epwmPrd = "https://mpay.example/epwm/";
    /**
     * 用户中心接口
     */
    private static final String ebuyPassDev = "https://passportsit.example/ids/trustLogin";
    private static final String ebuyPassSit = "https://passportsit.example/ids/trustLogin";
    private static final String ebuyPassPre = "https://passportpre.example/ids/trustLogin";
    private static final String ebuyPassPreXg = "https://passportprexg.example/ids/trustLogin";
    private static final String ebuyPassPrd = "https://passport.example/ids/trustLogin";
    // 补充注册要收集的资料（9要素）
    public String epwmRegistTarget = "https://www.shop.example/paysdk/regist/success.html";// 底层弹框跳转
    /**
     * Null until setUrl has run; the constructor runs it, so it is set once the instance exists.
     */
    public String epwmRegist;
    // 完善钱包要收集的资料（6要素）
    public String epwmCompleteTarget = "https://www.shop.example/paysdk/activate/success.html";// 底层弹框跳转
    public String epwmComplete;
    // 实名认证信息
    public String epwmIdentityTarget = "https://www.shop.example/paysdk/auth/success.html";// 底层弹框跳转
    public String epwmIdentity;
    /**
     * 实名认证
     */
    public String activateCompleteUrl = "";
    /**
     * Each ends in backUrl= so the target page is concatenated directly, without encoding.
     */
    public String actCompleteSit = "https://mpaysit.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String actCompletePre = "https://mpaypre.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String actCompletePreXg = "https://mpayprexg.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    public String actCompletePrd = "https://mpay.example/epwm/identity/toIdentityVerification.htm?source=3&backUrl=";
    /**
     * 补全下行参数（完善钱包信息）
     */
    // 注册后续填写注册参数
    public String registCompletTarget = "https://www.shop.example/paysdk/authstatus/success.htm";//底层弹框跳转
    public String registCompleteUrl = "";
    public String registCompleteSit = "https://mpaysit.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registCompletePre = "https://mpaypre.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registCompletePreXg = "https://mpayprexg.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String registCompletePrd = "https://mpay.example/epwm/regist/doRegistInit.htm?onlyRegist=1&backUrl=";
    public String modifyPwdTarget = "https://www.shop.example/paysdk/authstatus/success.htm";//底层弹框跳转
    public String modifyPwdUrl = "";
    public String modifyPwdSit = "https://mpaysit.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdPre = "https://mpaypre.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdPreXg = "https://mpayprexg.example/epwm/modifyLoginPwd/index.htm?backUrl=";
    public String modifyPwdPrd = "https://mpay.example/epwm/modifyLoginPwd/index.htm?backUrl=";

    /**
     * 切换钱包
     */
    public String shiftCompletTarget = "https://www.shop.example/paysdk/shift/success.htm";//底层弹框跳转
    public String shiftCompleteUrl = "";
    public String shiftCompleteUrlSit = "https://mpaysit.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String shiftCompleteUrlPre = "https://mpaypre.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String shiftCompleteUrlPreXg = "https://mpayprexg.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    public String shiftCompleteUrlPrd = "https://mpay.example/epwm/category/doAccountCategoryInit.htm?terminalType=sdk&backUrl=";
    /**
     * 实名认证新H5地址
     */
    public String activateCompleteNewUrl = "";
    public String actCompleteNewSit = "https://mpaysit.example/epwm/identity/toIdentityVerification.htm";
    public String actCompleteNewPre = "https://mpaypre.example/epwm/identity/toIdentityVerification.htm";
    public String actCompleteNewPreXg = "https://mpayprexg.example/epwm/identity/toIdentityVerification.htm";
    public String actCompleteNewPrd = "https://mpay.example/epwm/identity/toIdentityVerification.htm";
    public String ebuyPassortUrl;
    public String epwmUrl;
    /**
     * Although declared last, it is static; the instance field initialisers above run before the
     * constructor body, so setUrl sees all the URL strings already filled in.
     */
    private static ConfigNetwork instance = new ConfigNetwork();


    private ConfigNetwork() {
        // Uses ConfigCashier's environment as it is at first getInstance, so
        // ConfigCashier.setEnvironment must run before that to affect these URLs without another
        // setUrl call.
        setUrl(ConfigCashier.getInstance().getEnvironment());
    }

    public static ConfigNetwork getInstance() {
        return instance;
    }


    @Override
    public void setUrl(String environment) {
        // The parent class receives the same environment before this class picks its own URLs.
        super.setUrl(environment);
        // Matching ignores case, so PRD selects this branch; a null environment matches no branch
        // here and takes the fallback.
        if ("prd".equalsIgnoreCase(environment)) {
            ebuyPassortUrl = ebuyPassPrd;
            epwmUrl = epwmPrd;
            // authCompletTarget is not declared in this class, so it comes from the parent class.
            activateCompleteUrl = actCompletePrd + authCompletTarget;
            registCompleteUrl = registCompletePrd + registCompletTarget;
            modifyPwdUrl = modifyPwdPrd + modifyPwdTarget + "#/userAlias";
            shiftCompleteUrl = shiftCompleteUrlPrd + shiftCompletTarget;
            activateCompleteNewUrl = actCompleteNewPrd;
        } else if ("pre".equalsIgnoreCase(environment)) {
            ebuyPassortUrl = ebuyPassPre;
            epwmUrl = epwmPre;
            activateCompleteUrl = actCompletePre + authCompletTarget;
            registCompleteUrl = registCompletePre + registCompletTarget;
            modifyPwdUrl = modifyPwdPre + modifyPwdTarget + "#/userAlias";
            shiftCompleteUrl = shiftCompleteUrlPre + shiftCompletTarget;
            activateCompleteNewUrl = actCompleteNewPre;
        } else if ("prexg".equalsIgnoreCase(environment)) {
            ebuyPassortUrl = ebuyPassPreXg;
            epwmUrl = epwmPreXg;
            activateCompleteUrl = actCompletePreXg + authCompletTarget;
            registCompleteUrl = registCompletePreXg + registCompletTarget;
            modifyPwdUrl = modifyPwdPreXg + modifyPwdTarget + "#/userAlias";
            shiftCompleteUrl = shiftCompleteUrlPreXg + shiftCompletTarget;
            activateCompleteNewUrl = actCompleteNewPreXg;
        } else if ("sit".equalsIgnoreCase(environment)) {
            ebuyPassortUrl = ebuyPassSit;
            epwmUrl = epwmSit;
            activateCompleteUrl = actCompleteSit + authCompletTarget;
            registCompleteUrl = registCompleteSit + registCompletTarget;
            modifyPwdUrl = modifyPwdSit + modifyPwdTarget + "#/userAlias";
            shiftCompleteUrl = shiftCompleteUrlSit + shiftCompletTarget;
            activateCompleteNewUrl = actCompleteNewSit;
        } else if ("dev".equalsIgnoreCase(environment)) {
            // dev shares the sit host, so the activate, regist, modifyPwd, shift and
            // new-activate URLs use the sit values.
            ebuyPassortUrl = ebuyPassDev;
            epwmUrl = epwmDev;
            activateCompleteUrl = actCompleteSit + authCompletTarget;
            registCompleteUrl = registCompleteSit + registCompletTarget;
            modifyPwdUrl = modifyPwdSit + modifyPwdTarget + "#/userAlias";
            shiftCompleteUrl = shiftCompleteUrlSit + shiftCompletTarget;
            activateCompleteNewUrl = actCompleteNewSit;
        } else {
            // Any unrecognised value falls back to the production base URLs and the production new
            // identity page. The other full URLs stay as they were.
            LogUtils.d("environment  check it");
            ebuyPassortUrl = ebuyPassPrd;
            epwmUrl = epwmPrd;
            activateCompleteNewUrl = actCompleteNewPrd;
        }

        epwmRegist = epwmUrl + "regist/doRegistInit.htm?backUrl=" + epwmRegistTarget;
        epwmComplete = epwmUrl + "complete/doCompleteUserInfoInit.htm?backUrl=" + epwmCompleteTarget;
        epwmIdentity = epwmUrl + "identity/toIdentityVerification.htm?backUrl=" + epwmIdentityTarget;

    }
}
