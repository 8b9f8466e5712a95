/*
 * Shared string keys for bundles, a broadcast action, a cache folder name and a database file
 * name. headUrl starts null and cachePath starts empty; both are assignable process-wide statics.
 */
package com.mivaro.proprietary.common.config;

public class ProprietaryConfig {

    public static final String ADDRESS_NO = "address_no";
    /*本地图片文件目录*/
    public static final String CACHE_LOCAL_PIC_FILE_PATH = "zs_local_pic_folder";

    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_SHOP_CODE = "shopCode";
    public static final String KEY_CITY_CODE = "cityCode";
    public static final String KEY_PRODUCTCODE = "productCode";
    public static final String KEY_RUSH_XGRPPU_ID = "xgrppu_id";
    public static final String KEY_IS_RUSH = "isRush";
    public static final String HOME_RECOMMEND_PRICE_ACTION = "com.mivaro.proprietary.action.homerecommend";
    public static String headUrl;

    public static final String WAP_VIEW_TYPE = "wapViewType";//wap页面标识

    public static final String ZS_DB_NAME = "SUNINGZSSQLite.DB";
    public static String cachePath = "";
}
