/*
 * Older set of global address strings, each starting empty and reassigned at runtime, plus a
 * default timeout of 12000 ms. SuningUrl extends this class, so these fields can also be reached
 * through it.
 */
package com.mivaro.mobile.common.config.old;

/**
 * Global urls
 */
public class XDSuningUrl {

	/** 商品详情网址 */
	public static String COMMODITY_URL = "";
	public static String MAIN_DATA_URL = "";
	public static String SEARCH_URL = "";
	public static String TRANSACTION_URL = "";// 订单
	/**
	 * 图片地址
	 */
	public static String IMAGE_SUNING_URL = "";
	public static String IMAGE_SUNING_CN_EVA = "";
	public static String IMAGE_SUNING_CN_CMS = "";
	public static String OPEN_DOOR_REQUEST_ADDRESS = "";

	public static String PAY_CMMDTY_SHARE_URL = "";

	public static String FEED_BACK_URL = "";

	public static String CMS_HOST = "";

	public static int DEFAULT_TIME_OUT_MS = 12 * 1000;
}
