/*
 * Holds the SDK's process-wide settings in static fields: debug, two-way signing and statistics
 * switches, version strings and the current environment name. setEnvironment is the main entry
 * point. Its first call marks the class initialised, records the environment, builds the
 * URL-to-business-error map, configures the shared network environment and starts the pay-switch
 * query when PayKernelApplication.isEbuy() is false. Later calls act only when the environment
 * differs, and then refresh ConfigNetwork URLs. getBusiErrObj returns null until that first call
 * has built the map, and initSNSafekey separately sets up the safe keyboard against a host from
 * Environment_Config.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import android.content.Context;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.mpaas.safekeyboard.SNSafeKeyboard;
import com.mivaro.mobile.mpaas.safekeyboard.callback.OnReceiveKeyboardError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 控制SDK配置的类
 * 
 */
public class KernelConfig {

    private static final String TAG = "KernelConfig";

    /**
     * Set true by the first setEnvironment call and never reset in this class; it picks between
     * the first-time and update branches there.
     */
    private static Boolean isInit = false;
    
    /** 调试版本标识开关 **/
    private static boolean DEBUG = false;
    
    /** 是否支持双向认证 **/
    private static boolean TWO_WAY_SIGN = false;

    /** 当前使用的环境变量 **/
    private static String ENVIROMENT = KernelConfig.PRD;

    /** SDK返回结果 **/
    public enum SDKResult {
        SUCCESS, FAILURE, ABORT, NEEDLOGON ,ERROR ,GOBACK
    }

    public static final String ENCODE = "UTF-8";

    /** 预发布环境 **/
    public static final String PRE = "pre";

    /** SIT环境 **/
    public static final String SIT = "sit";

    public static final String PREJB = "prejb";

    public static final String PREXG = "prexg";

    public static final String PRD = "prd";
    
    public static final String EPP = "易付宝";
    
    public static final String SUNING = "苏宁";
    
    /** 短信密码使用MD5加密**/
    public static final String SIMPLE_PWD_MD5 = "MD5";
    
    /** 短信密码使用RSA+MD5+TIMESTAMP **/
    public static final String SIMPLE_PWD_RSA_MD5_TIMESTAMP = "RSA_MD5_TIMESTAMP";
    
    /** 构建版本 **/
    public static String BUILDER_VERSION = "1107";
    /** 存储ifaa内核版本 **/
    public static String IFAA_VERSION = "2.0";
    /** 存储sdk版本 **/
    public static String OPEN_SDK_VERSION = "1.0.0";
    
	/**
	 * Null until the first setEnvironment call runs initBusiErrObj; its keys are full URLs built
	 * from sdkServiceUrl at that moment.
	 */
	private static Map<String, BusiErrObj> busiErrMap;

	/** 业务数据统计控制开关，默认为false,关闭状态 */
	private static boolean STATISTICON = false;

	/**
	 * Pairs a business name with an error code for one request URL; the constructor has package
	 * access, so only this package creates instances.
	 */
	public static class BusiErrObj {
		String businessName;
		String errCode;
		BusiErrObj(String businessName, String errCode){
			this.businessName = businessName;
			this.errCode = errCode;
		}
		public String getBusinessName() {
			return businessName;
		}
		public String getErrCode() {
			return errCode;
		}
	}

	/**
	 * 是否开启自动化测试
	 */
	public static boolean ISAUTOTEST = false;

	/**
	 * 是否支持双向认证
	 */

	public static boolean isTwoWaySign() {
		return TWO_WAY_SIGN;
	}

	public static void setTwoWaySign(boolean isTwoWaySign) {
		KernelConfig.TWO_WAY_SIGN = isTwoWaySign;
	}

	/**
	 * 设置是否是调试版本
	 * 
	 */
	public static void setDebug(boolean debug) {
		KernelConfig.DEBUG = debug;
	}

	/**
	 * 业务数据统计是否开启
	 * 
	 */
	public static boolean isStatisticOn() {
		return STATISTICON;
	}

	public static void setStatisticOn(boolean isOn) {
		KernelConfig.STATISTICON = isOn;
	}

	/***
	 * 设置环境
	 * 
	 */
	public static void setEnvironment(String environment) {
        LogUtils.i(TAG, "setEnvironment-------environment:" + environment);
        // The statistics log is wrapped so that an exception from it cannot stop the environment
        // change.
        try{
            SnStatisticUtils.log("PaySwitchBean", "getPaySwitchBean", "", "getPaySwitchBean选择的：" + environment + "---是否初始化：" + isInit);
        }catch (Exception e){
            //do nothing
        }
        if (isInit) {
		    // Asking for the environment already in use returns at once with no further work.
		    if(KernelConfig.ENVIROMENT.equals(environment))return;

            // In a later change busiErrMap is not rebuilt, so its keys keep the base URL from the
            // first call.
            KernelConfig.ENVIROMENT = environment;

            /** 环境发生变化，更新域名 **/
            ConfigNetwork.getInstance().setUrl(environment);
		    setComponentsEnvironment(environment);

            LogUtils.d(TAG, "updateEnvironment-------environment:" + environment);
            return;
        }
        // The flag is set before the work below, so any later call takes the update branch.
        isInit = true;

		KernelConfig.ENVIROMENT = environment;

		// 初始化业务错误映射
        initBusiErrObj();

		// 更换环境
		setComponentsEnvironment(environment);

        LogUtils.d("PaySwitchUtil", "isEbuy()==>" + !PayKernelApplication.isEbuy());
        LogUtils.d("PaySwitchUtil", "isEbuy()==app>" + PayKernelApplication.getInstance().getPackageName());
        LogUtils.d("PaySwitchUtil", "isEbuy()==app>" + "com.mivaro.mobile.ebuy".equals(PayKernelApplication.getInstance().getPackageName()));

		// The pay-switch query starts only on the first call and only when isEbuy() is false.
		if(!PayKernelApplication.isEbuy()){//单独定制
            //查询配置接口
            LogUtils.d("PaySwitchUtil", "单独定制查询配置接口");
            com.mivaro.mobile.paysdk.kernel.utils.PaySwitchUtil.startGetPaySwitch(PayKernelApplication.getInstance());
        }
	}

    /**
     * 安全键盘初始化
     */
    public static void initSNSafekey(Context applicationContext) {
        // This header map is attached to the keyboard's requests through setHeader.
        Map<String, String> headerMap = new HashMap();
        headerMap.put("terminalType","EPP_ANDROID");
        // The host is the basic FTIS2 URL from Environment_Config plus "securekeyBoard", so it
        // depends on whichever network environment is current when this runs.
        String host = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)+"securekeyBoard";
        LogUtils.d("MyTEst","safe host is: " + host);
        // Keyboard errors are only logged, and the result of init() is not checked here.
        SNSafeKeyboard.with(applicationContext.getApplicationContext(), host, new OnReceiveKeyboardError() {

            @Override
            public void handleError(String code, String msg) {
                // code为错误码, msg为对应的错误信息
                LogUtils.d("MyTEst", "安全键盘====》 " + code + "=====" + msg);
            }
        }).setHeader(headerMap).init();
    }
	
	
    

	private static void setComponentsEnvironment(String environment) {
		// The name is upper-cased before mapping, so a lower-case constant such as PRD = "prd" is
		// looked up as "PRD".
		Environment_Config.NetType eType = Environment_Config.NetType.fromString(environment.toUpperCase());
		Environment_Config.initNetWord(eType);
	}

	public static String getEnviroment() {
		return ENVIROMENT;
	}

	public static boolean isDebug() {
		return DEBUG;
	}
	
	private static void initBusiErrObj(){
    	busiErrMap = new HashMap<String, BusiErrObj>() ;
    	// Each key is the base URL plus a path; for example sdkServiceUrl + "pays/submitPays.do"
    	// maps to "epppay-pay-20002", and a lookup must use exactly the same string.
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"showNewCashier/sdkShowNewCashierAndCoupons.do", 
    			new BusiErrObj("支付_易付宝_收银台主页面加载","epppay-show-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"showNewCashier/sdkDeposit2ShowNewCashier.do", 
				new BusiErrObj("支付_易付宝_收银台主页面加载","epppay-show-20003"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"frontCashier/showCashier.do", 
				new BusiErrObj("支付_易付宝_收银台主页面加载","epppay-show-20004"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"frontCashier/addCard.do", 
				new BusiErrObj("支付_易付宝_卡BIN校验","epppay-show-20005"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"pays/submitPays.do", 
    			new BusiErrObj("支付_易付宝_确认支付","epppay-pay-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"sdkSendSms/sendSms.do", 
    			new BusiErrObj("支付_易付宝_重发短信验证码","epppay-sms-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"pays/validateSmsAndPays.do", 
    			new BusiErrObj("支付_易付宝_校验短信验证码","epppay-smspay-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"creditPay/queryCreditInfo.do", 
    			new BusiErrObj("支付_易付宝_分期列表加载","epppay-rateQuery-20001"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"loanPay/queryLoanInfo.do", 
    			new BusiErrObj("支付_易付宝_分期列表加载","epppay-rateQuery-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"card/quickPayCheckNewCardBin.do", 
    			new BusiErrObj("支付_易付宝_卡BIN校验","epppay-addcard-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"sdkSendSms/sendQuickPaySms.do", 
    			new BusiErrObj("支付_易付宝_重发短信验证码","epppay-signsms-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"pays/signQuickPays.do", 
    			new BusiErrObj("支付_易付宝_签约并支付","epppay-signPay-20002"));
    	busiErrMap.put(ConfigNetwork.getInstance().sdkServiceUrl+"standardCashier/addCard.do", 
    			new BusiErrObj("支付_易付宝_添卡入口","epppay-addPayCard-20002"));
    }
    
	public static BusiErrObj getBusiErrObj(String url){
		// Returns null when setEnvironment has not run yet or the URL is not one of the mapped
		// ones.
		if(busiErrMap!=null){
			return busiErrMap.get(url) ;
		}
		return null ;
	}
}
