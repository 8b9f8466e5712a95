/*
 * Holds the app's service base addresses as mutable static strings and chooses which environment
 * fills them. initEnvironment records the environment name and calls two initializers for that
 * environment, the inherited XD one first and then the newer one. It must therefore run before any
 * address field is read. Every address field declared here starts as null, except SHOP_URL, which
 * starts empty.
 */
package com.mivaro.mobile.common.config;

import android.text.TextUtils;

import com.mivaro.mobile.common.config.old.XDPrdUrl;
import com.mivaro.mobile.common.config.old.XDPreUrl;
import com.mivaro.mobile.common.config.old.XDPreXGUrl;
import com.mivaro.mobile.common.config.old.XDSitUrl;
import com.mivaro.mobile.common.config.old.XDSuningUrl;

/**
 * Global urls
 */
public class SuningUrl extends XDSuningUrl {

    // <editor-fold defaultstate="collapsed" desc="系统默认字段">
    public static String ENVIRONMENT = "prd";
    /**
     * 12 × 1000 = 12000 ms, which is 12 seconds. This static field hides the field of the same
     * name in XDSuningUrl. They are two separate variables, so assigning one leaves the other
     * unchanged.
     */
    public static int DEFAULT_TIME_OUT_MS = 12 * 1000;
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="初始化环境">

    /**
     * 初始化环境配置
     *
     * @param mEnvironment 标识当前所属的环境
     */
    public static void initEnvironment(String mEnvironment) {
        // TextUtils.isEmpty is true for null as well as for an empty string. In both cases the
        // current ENVIRONMENT (initially prd) and all addresses stay as they were.
        if (TextUtils.isEmpty(mEnvironment)) {
            return;
        }
        ENVIRONMENT = mEnvironment;
        // Matching is exact and case-sensitive. Only pre, prexg and sit pick their own branches;
        // anything else, for example PRE or uat, falls through to the default.
        if (ENVIRONMENT.equals("prexg")) {
            XDPreXGUrl.initPreUrl();
            PreXGUrl.initPreUrl();
        } else if (ENVIRONMENT.equals("pre")) {
            XDPreUrl.initPreUrl();
            PreUrl.initPreUrl();
        } else if (ENVIRONMENT.equals("sit")) {
            XDSitUrl.initSitUrl();
            SitUrl.initSitUrl();
        } else {//默认
            // Unknown names are reset to prd, so ENVIRONMENT always names the address set that was
            // actually loaded.
            ENVIRONMENT = "prd";
            XDPrdUrl.initPrdUrl();
            PrdUrl.initPrdUrl();
        }
    }
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="接口地址">
    public static String SHOP_URL = "";

    public static String XD_URL;

    public static String LUCK_MAN_URL;
    public static String MEM_CART_URL;
    /**
     * id和二维码
     */
    public static String NS_QR_ID_URL;
    public static String NS_CS_URL;// 找货
    public static String NS_M_URL;
    public static String NS_URL;
    public static String NS_RM_URL;
    public static String NS_DS_URL;
    public static String NS_SEARCH2_URL;// 搜索
    public static String SOP_KAM_URL;
    public static String NS_HOME_URL;
    public static String FACE_RGT_URL;// 人脸识别
    public static String SSBS_URL;// 人脸识别
    public static String NS_PROM_URL;// 促销
    public static String NS_SCAN_URL;// 扫一扫
    public static String ORDER_SUNING_COM;// 订单
    public static String SALE_SUNING_COM;// 售后
    public static String MY_SUNING_COM;// 会员
    public static String NS_H5_URL;
    public static String NS_OFS_URL;// 订单
    public static String APPAPI_SUNING_COM;// 优惠券
    public static String PLMSLABLE_SUNING_COM;//审核标签接口
    public static String NS_FAVORITE; // 我的关注
    public static String SNVIP_SUNING_COM; // 会员
    public static String SUPERVIP_SUNING_COM; // 超级会员
    public static String MY_API_SUNING_COM; // 全屏直播配置接口
    public static String CMS_API_SUNING_COM;
    public static String NS_GOODS_STORE;// 卖场导航
    public static String EBUY_CHANNL_URL;// 卖场导航
    /** 搜索card */
    public static String EBUY_SEARCH_URL;
    /** 楼层化h5地址 */
    public static String EBUY_H5_URL;
    /** 营销h5地址 */
    public static String CUXIAO_H5_URL;
    /** 新版我的 */
    public static String CM_ALL_URL;
    /** 增加我的-优惠券接口 */
    public static String FIMS_URL;
    //蜂联盟
    public static String SUGS_ALLIANCE_URL;
    /** 逛街城市探索 获取poi接口地址 */
    public static String NS_GEO_URL;
    public static String NS_MEMBERM;
    /** 提货码提货 */
    public static String NS_SCAN_GEO_URL;
    /** 我的 - 二期·代金券 获取门店卖场信息 */
    public static String NS_CF_URL;
    public static String NS_TFS_URL;
    public static String NS_STFS_URL;
    public static String TH_AD_URL;
    // </editor-fold>

}
