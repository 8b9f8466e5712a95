package com.mivaro.proprietary.common.utils;

import android.content.res.Resources;

/**
 * 功能：全局常量与登录后缓存的会员状态
 */
public class Constants {

    /** 屏幕宽高（像素）与密度 */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static float screenDensity = Resources.getSystem().getDisplayMetrics().density;

    /** 偏好设置的键：订单签收开关 */
    public static final String ORDER_SIGN_SWITCH = "orderSignSwitch";

    /** 权限：审核、采购、管理员、代下单、角色设置 */
    public static boolean HASADUITPOWER = false;
    public static boolean PURCHASEPOWER = false;
    public static boolean ADMINPOWER = false;
    public static boolean TAKENBUYPOWER = false;
    public static boolean ROLEPOWER = false;

    /** 搜索结果有商品 */
    public static boolean HASPRODUCTS = false;

    /** 客户经理 */
    public static String MANAGE_NAME = "";
    public static String MANAGE_TEL = "";

    /** 首页公告 */
    public static String HOME_NOTICE_ID = "";
    public static String HOME_NOTICE_TITLE = "";

    /** 非协议店铺与其提示 */
    public static boolean NO_LOGIN_FLAG = false;
    public static String NO_LOGIN_MESSAGE = "";
    public static String wapCustFlag = "";

    /** 企业与合同 */
    public static String ORG_NAME = "";
    public static String ORG_ACCOUNT = "";
    public static String ORG_CONTRACT_OUT_TIME_FLAG = "";
    public static String ORG_CONTRACT_IN_15_DAYS_FLAG = "";
    public static String ORG_CONTRACT_END_TIME = "";

    private Constants() {
    }
}
