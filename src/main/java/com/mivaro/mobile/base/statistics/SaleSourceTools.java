/*
 * Reads a cached browsing trail of pages from a statistics SharedPreferences file and builds
 * sale-source statistics from it. The stored "page" value holds entries separated by "#@#", and
 * each entry has "|"-separated fields: field 1 is the name and field 4 is a sequence number.
 * getLastThreePages keeps the newest entry and any older ones that continue a consecutive number
 * chain, and getTwoSource returns the newest kept name. sendSaleSource reports an order through a
 * custom event with "$@$"-joined values.
 */
package com.mivaro.mobile.base.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/***
 * 销售来源统计
 */
@Deprecated
public class SaleSourceTools {
	public static final String spName = StatisticsTools.getSASPName();
	/**
	 * Cached across calls; the first call that passes a non-null context creates it.
	 */
	private static SharedPreferences sp;

	private static void getSp(Context context) {
		if (sp == null && context != null) {
			sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		}
	}

	public static String getAllPageStr(Context context) {
		if (null == sp) {
			getSp(context);
		}
		if (null == sp) {
			return "";
		}
		return sp.getString("page", "");
	}

	public static Page[] getLastThreePages(Context context) {
		String pageStr = getAllPageStr(context);
		// An empty stored value splits into one empty item, which getPage rejects, so the result
		// is a single null slot.
		String[] pageItemStr = pageStr.split("#@#");
		int pageLength = pageItemStr.length;
		if (pageLength > 3) {
			pageLength = 3;
		}
		Page[] pages = new Page[pageLength];
		// the newest page is always kept; older ones only if their num directly precedes the next kept page
		for (int i = pageLength - 1; i >= 0; i--) {
			// Maps i onto the tail of the list: with 5 entries and pageLength 3, i = 0 reads index
			// 2 and i = 2 reads index 4.
			Page page = getPage(pageItemStr[pageItemStr.length - pageLength + i]);
			if (page == null || TextUtils.isEmpty(page.name)) {
				continue;
			}
			try {
				if (i == pageLength - 1) {
					pages[i] = page;
					continue;
				}
				// With nums 7, 8, 9 all three are kept; with 7, 5, 9 only 9 survives, because 5 is
				// not 8 and 7 then has a null neighbour.
				if (i + 1 < pageLength && null != pages && pages[i + 1] != null) {
					if (page.num == (pages[i + 1].num) - 1) {
						pages[i] = page;
					}
				}
			} catch (NullPointerException e) {
				SuningLog.d("SaleSourceTools", "e" + e);
			}
		}
		return pages;
	}

	private static Page getPage(String str) {
		Page page = null;
		if (str == null) {
			return page;
		}

		// The pipe is escaped because split takes a regex.
		String[] strs = str.split("\\|");
		if (strs.length < 5) {
			return page;
		}
		page = new Page();
		page.name = strs[1];
		try {
			// A non-numeric sequence number becomes 0 instead of dropping the page.
			page.num = Integer.parseInt(strs[4]);
		} catch (NumberFormatException e) {
			page.num = 0;
		}
		return page;
	}

	public static String getTwoSource(Context context) {
		Page[] pages = getLastThreePages(context.getApplicationContext());
		if (pages == null || pages.length == 0) {
			return "";
		}
		// An older page is kept only if the newest one is present, so in practice this returns the
		// newest page's name or "".
		for (int i = pages.length - 1; i >= 0; i--) {
			if (pages[i] != null && !TextUtils.isEmpty(pages[i].name)) {
				return pages[i].name;
			}
		}
		return "";
	}

	/**
	 * 发送销售来源统计信息
	 *
	 * @param orderId 订单号
	 * @param sourceId 来源Id
	 * @param sourceInfo 来源名称
	 * @param productId 商品Id
	 * @param price 商品价格信息
	 */
	public static void sendSaleSource(Context context, String orderId, String sourceId, String sourceInfo, String productId, String price) {
		// Orders without an id are not reported.
		if (TextUtils.isEmpty(orderId)) {
			return;
		}
		// An empty sourceId is replaced by a string resource, and a null sourceInfo becomes "". A
		// null productId or price is concatenated as "null".
		StatisticsTools.customEvent("salesource", "orderid$@$sourceid$@$sourceinfo$@$productid$@$price", orderId + "$@$" + (TextUtils.isEmpty(sourceId) ? context.getString(R.string.act_shopping_cart2_other) : sourceId) + "$@$" + (sourceInfo == null ? "" : sourceInfo)
				+ "$@$" + productId + "$@$" + price);
	}
}
