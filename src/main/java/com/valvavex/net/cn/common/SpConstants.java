/*
 * Names the keys under which persisted settings, account details, switches, address parts and
 * cache entries are saved and read, each field holding the exact key text. Most are final String
 * constants, which the Java compiler inlines into every class that reads them, so a new value
 * takes effect there only after recompiling. Some keys are non-final static Strings that can be
 * reassigned at runtime, and isProxySwitchOn holds in-memory state rather than a key. Changing any
 * value's text leaves entries saved under the old text unread.
 */
package com.valvavex.net.cn.common;

public final class SpConstants {

    public static final String SP_INITIAL_GRANT = "initialGrant";

    //sp存储的key
    public static final String IS_FL_ACCOUNT = "is_fl_account";
    public static final String IS_JS_PRO = "is_js_pro";
    public static final String IS_BGY = "is_bgy";
    /**
     * Non-final, so not a compile-time constant: it cannot be a switch case label, other classes
     * read its current value at runtime, and a reassignment redirects every later read and write
     * to another key.
     */
    public static String IS_FIRST_INSTALL_APP = "is_first_install_app";
    public static final String ASSIST_SWITCH = "assistSwitch";
    public static final String ONLINE_SWITCH = "yunxinSwitch";
    public static final String PHONE_ACCOUNTS = "phone_account_list";
    public static final String SMS_PHONE_ACCOUNTS = "sms_phone_accounts";
    public static final String HOME_IS_FIRST_RUN_FLAG = "homeIsFirstRun";
    public static final String SP_IP = "spIp";
    /**
     * Key texts need not match field names: SP_CUST_NO is saved under "user" and SP_ACCOUNT under
     * "customername", so match saved data by value, not by name.
     */
    public static final String SP_CUST_NO = "user";
    public static final String SP_ACCOUNT = "customername";

    public static final String SP_DEVICE_TOKEN = "deviceToken";
    public static final String SP_SECRET_KEY = "yxSercetKey";
    public static final String SP_THIRD_TOKEN = "yunxinThirdToken";
    public static final String SP_ORDER_EXPORT_EMAIL = "exportEmail";
    public static final String SP_RDSY_SWITCH_OPEN = "isRdsyOpen";

    public static final String SP_SMS_PHONE_ACCOUNT = "phonecustomername";

    public static final String SP_DISCOUNT_FLAG = "spDiscountFlag";
    /**
     * Like the other non-final keys, these can be reassigned; the key used is whatever value the
     * field holds when accessed.
     */
    public static String SP_ACCOUNT_TYPE = "accounttype";
    public static String SP_USER_TYPE = "usertype";

    public static final String AUTO_INVOICE_REMARK_SWITCH_NORMAL = "autoInvoiceRemark_normal";
    public static final String AUTO_INVOICE_REMARK_SWITCH_ADD = "autoInvoiceRemark_add";
    public static final String AUTO_INVOICE_REMARK_SWITCH_ELEC = "autoInvoiceRemark_elec";

    /**
     * Same text as HeaderConstants.KEY_DFP_TOKEN, so the stored entry and the header parameter
     * share one name.
     */
    public static final String SP_DFP_TOKEN = "dfpToken";

    public static final String IS_USER_TRAIL = "is_user_trail";

    public static String IS_UPDATE_CITY_DATA = "is_update_city_data";

    //是否自主购物金账户
    public static String SP_INVESTMENT_USER = "investmentUser";

    //是否开启Proxy代理
    public static boolean isProxySwitchOn = false;
    /**
     * Key text for the proxy setting; the boolean isProxySwitchOn above is separate in-memory
     * state that starts false each time the class loads, and nothing in this class ties it to the
     * stored entry.
     */
    public static final String PROXY_SWITCH_ON = "proxySwitchOn";

    //是否开启flutter bundle bug修复
    public static final String SP_FLUTTER_PATCH_ON = "flutterPatchOn";

    //flutter bundle bug修复最新版本号
    public static final String SP_FLUTTER_PATCH_VERSION = "flutterPatchVersion";

    /**
     * 账户封冻信息内容
     */
    public static String SP_LOADING_COMPANY_INFO_CONTENT = "loadingCompanyInfoContent";
    //账户是否被封冻
    public static final String SP_LOADING_COMPANY_INFO_FLAG = "loadingCompanyInfoFlag";
    //登录用户集团账户的简称
    public static String SP_ORG_SIMPLE_NAME = "orgSimpleName";

    public static String SP_USER_ORG_SIMPLE_NAME = "userOrgSimpleName";

    public static final String SP_SYS_NOTICE = "sysNotice";

    //本地隐私协议版本号
    public static String SP_PRIVACY_LOCAL_VERSION = "localPrivacyVersion";

    //网络返回的隐私协议版本号
    public static String SP_PRIVACY_TEMP_VERSION = "tempPrivacyVersion";

    public static final String SP_DONGJIE_FLAG = "dongjieFlag";

    public static final String SP_DONGJIE_TYPE = "dongjieType";

    //组织和个人标识
    public static String SP_LOGIN_TYPE = "loginType";

    public static String SP_COMPANY_NAME = "companyname";

    //账户标识
    public static String SP_COMPANY_ACCOUNT = "companyaccount";

    //账户顶级组织ID
    public static String SP_COMPANY_TOPNO = "companyno";

    public static final String SP_CSHOPGOTOBUG = "cshopbuy";

    //地址信息key
    public static final String SNCITY = "sncity";
    public static final String SNPROVICENAME = "snprovicename";
    public static final String SNPROVINCECODE = "snprovincecode";

    public static final String SNPROVINCEMDMID = "snprovincemdmid";

    public static final String SNCITYNAME = "sncityname";

    public static final String SNCITYCODE = "sncitycode";
    public static final String SNCITYCOMMERCEID = "sncitycommerceid";
    public static final String SNDISTRICTNAME = "sndistrictname";
    public static final String SNDISTRICTCODE = "sndistrictcode";
    /**
     * The stored text "sndistrictlesid" does not follow the field name; keep it as is so existing
     * district entries stay readable.
     */
    public static final String SNDISTRICTID = "sndistrictlesid";
    public static final String SNDISTRICTMDMID = "sndistrictmdmid";

    public static final String SNTOWNNAME = "sntownname";
    public static final String SNTOWNCODE = "sntowncode";

    public static final String SNMDMIDCITYID = "snmdmId";
    /**
     * 自提柜常量
     */
    public static final String SELF_PICKUP_ID = "idNumber";

    /**
     * 自提柜柜号
     */
    public static final String SELF_PICKUP_CAR = "carNumber";

    /**
     * 用来过滤重复添加
     */
    public static final String CACHE_SELECTED_PICTURE_LIST = "CACHE_SELECTED_PICTURE_LIST";

    /**
     * 最后图片选择
     */
    public static final String CACHE_SELECTED_PICTURE_DATA_TIME = "CACHE_SELECTED_PICTURE_DATA_TIME";

    /**
     * 更多tab缓存图片列表
     */
    public final static String SELECTED_PICTURE_LIST = "SELECTED_PICTURE_LIST";

    /**
     * 最大图片张数
     */
    public static final int MAX_PIC_NUM = 1;

    public static final String CUSTOM_BANNER_DATA = "customBannerData";

    public static final String FOUR_DETAIL_DATA = "fourthPage";

    public static final String ZS_IS_RED_THEM = "zsThemType";
    //告警开关
    public static String ZS_DATA_ALARM_FLAG = "zsDataAlarm";

    public final static String CMS_FLOOR_DATA = "cmsFloorData";

    /**
     * 购物车4.0估计P4图标
     */
    public static final String SP_CART_4_SWITCH = "protectionSwitch";

    /**
     * 在线客服开关
     */
    public static final String SP_SHOW_YUNXIN_KEFU = "showYunxinKefu";

    public static final String SP_LOGIN_COOKIE = "login_cookie";
    /**
     * 设置角标
     **/
    public final static String SP_BADGE_NUMBER = "badgeNumber";

    //设置商品图片替换时候的原配规则
    public static final String ORG_IMAGE_URL = "orgImageUrl";
    public static final String ORG_PREFIX = "orgPrefix";

    public static final String UPDATE_APK = "updateApk";
    public static final String APK_UPDATE_EXP_COUNT = "apkUpdateExpCount";
    public static final String APK_UPDATE_EXP_APPVERSION = "apkUPdateExpVersion";

    public static final String SP_BIG_SELF_TAKE_SWITCH = "bigSelfTakeSwitch";

    public static final String CART_NUMBER = "CART_NUMBER";

    public static final String SUPPLIER_CODE = "supplier_code";

    //其他设置开关
    public static final String SP_MORE_NEW_ACCOUNT_MANAGER = "accountManager";
    public static final String SP_MORE_AUDIT_PROCESS_SWITCH = "auditProcess";
    public static final String SP_MORE_NEW_ADD_ACCOUNT_SWITCH = "newAddAccount";
    public static final String SP_PERIOD_HIDE_FLAG_SWITCH = "periodHideFlag";

    public static String LOGIN_WITH_H5_AND_NATIVE_FLAG = "is_h5_or_native";

    /**
     * 是否无忧购分佣标记
     */
    public static String IS_PURCHASE_REPORT_FLAG = "is_purchase_report_flag";

    /**
     * 是否展示旧版时效
     */
    public static final String IS_FACTORY_DELAY = "factoryDelayFlag";

    public static final String SP_REDIRECT_PRO_URL = "redirectProUrl";
    public static final String SP_CONTRACT_SWITCH = "contractSwitch";
    public static final String SP_LAST_HOTFIX_TIME = "lastHotfixTime";

    public static final String SP_JS_TIMESTAMP = "jsTime";
    //是否看广操作记录
    public static final String SP_BROWSE_TRACE_SWITCH = "browseTraceSwitch";
    public static final String SP_DELETE_ORDER_SWITCH = "deleteOrderSwitch";
    public static final String SP_OFTEN_BUY_SWITCH = "oftenBuySwitch";

    public static final String SP_PATCH_VERSION = "patchVersion";
    public static final String SP_GCSEARCH_SWITCH = "gcsearchSwitch";
    public static final String SP_PAGE_SWITCH_OPEN = "pageStyle";

    /**
     * Same stored entry as SP_CART_4_SWITCH.
     */
    public static final String SP_PROTECTION_SWITCH = "protectionSwitch";
    public static final String SP_RECOMMOND_SWITCH = "recommendSwitch";
    public static final String SP_ABC_BANK_SWITCH = "abcBankSwitch";
}
