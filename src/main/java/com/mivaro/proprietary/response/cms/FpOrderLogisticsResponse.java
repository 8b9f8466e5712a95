/*
 * Flattens a logistics order list into one row per order item that has tracking entries. It keeps
 * the first three such rows and adds a load-more row when more than three items were seen.
 * Order-level fields such as status, payWay and payStatus are copied onto each of that order's
 * item rows. Two shared-preference flags, read once per response, decide whether an item gets a
 * confirm-receipt state. The outcome is posted with the base class's sendMessage or
 * sendEmptyMessage.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsLogisticsDto;
import com.mivaro.proprietary.common.model.cms.CmsLogisticsItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FpOrderLogisticsResponse extends BaseDataResponse<JSONObject> {
	private final int TYPE_LOGISTICS = 14;
	private final int TYPE_LOAD_MORE = 15;

	public FpOrderLogisticsResponse(Handler handle,
			BaseCookieRequestData requestData) {
		super(handle, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_LOGISTICS_LIST_FAILURE);
	}

	@Override
	public void onResponse(JSONObject data) {
		List<CmsLogisticsDto> logisticsDtos = new ArrayList<CmsLogisticsDto>();
		if (data != null && data.optBoolean("isSuccess")) {
			JSONArray orderListArr = data.optJSONArray("orderList");
			// Both flags default to false when the preference has never been written.
			boolean isUserTrail = ZSGlobleData.getInstance().getmSharePref().getBoolean("is_user_trail", false);
			boolean factoryDelayFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("factoryDelayFlag", false);
			// itemCount counts every item slot under every order, including null items and items
			// without logistics, so it can exceed the number of rows built.
			int itemCount = 0;
			if (null != orderListArr && orderListArr.length() > 0) {
				for (int i = 0; i < orderListArr.length(); i++) {
					JSONObject orderObj = orderListArr.optJSONObject(i);
					if(null == orderObj){
						continue;
					}
					String status = orderObj.optString("status");
					String payWay = orderObj.optString("payWay");
					String payStatus = orderObj.optString("payStatus");
					boolean whetherGenerateCustNo = orderObj.optBoolean("whetherGenerateCustNo");
					boolean whetherPurchaseUser = orderObj.optBoolean("whetherPurchaseUser");
					String receiveSignFlag = orderObj.optString("receiveSignFlag");
					JSONArray itemListArr = orderObj.optJSONArray("orderItemList");

					if (null != itemListArr && itemListArr.length() > 0) {
						String orderNo = orderObj.optString("orderNo");
						for (int j = 0; j < itemListArr.length(); j++) {
							JSONObject  itemObj = itemListArr.optJSONObject(j);
							// The increment comes before the null check so skipped slots are still
							// counted toward the load-more decision.
							++itemCount;
							if(null == itemObj){
								continue;
							}
							JSONArray  logisticsItemListArr = itemObj.optJSONArray("logisticStatusList");
							if (null == logisticsItemListArr || logisticsItemListArr.length() <= 0) {
								continue;
							}
							CmsLogisticsDto logisticsDto = new CmsLogisticsDto();
							// GcOrderNo holds the parent order's number and OrderNo holds the
							// item's own orderNo, so both levels are kept.
							logisticsDto.setGcOrderNo(orderNo);
							logisticsDto.setItemType(TYPE_LOGISTICS);
							logisticsDto.setOrderNo(itemObj.optString("orderNo"));
							logisticsDto.setMainImageUrl(itemObj.optString("mainImageUrl"));
							logisticsDto.setCommdtyName(itemObj.optString("commdtyName"));
							logisticsDto.setCommdtyCode(itemObj.optString("commdtyCode"));
							logisticsDto.setUnitPrice(itemObj.optString("unitPrice"));
							logisticsDto.setTotalPrice(itemObj.optString("totalPrice"));
							logisticsDto.setQuantiy(itemObj.optString("quantiy"));
							logisticsDto.setStatus(status);
							logisticsDto.setOrderItemStatus(itemObj.optString("status"));
							logisticsDto.setOrderStorage(itemObj.optString("orderStorage"));
							logisticsDto.setFactorySend(itemObj.optString("factorySend"));
							logisticsDto.setCmmdtyType(itemObj.optString("cmmdtyType"));
							logisticsDto.setPayWay(payWay);
							logisticsDto.setPayStatus(payStatus);
							logisticsDto.setWhetherGenerateCustNo(whetherGenerateCustNo);
							logisticsDto.setWhetherPurchaseUser(whetherPurchaseUser);
							logisticsDto.setReceiveSignFlag(receiveSignFlag);

							List<CmsLogisticsItemDto> logisticsItemDtos = new ArrayList<CmsLogisticsItemDto>();
							for (int k = 0; k < logisticsItemListArr.length(); k++) {
								JSONObject logisticsItemObj = logisticsItemListArr.optJSONObject(k);
								if(null == logisticsItemObj){
									continue;
								}
								CmsLogisticsItemDto logisticsItemDto = new CmsLogisticsItemDto();
								logisticsItemDto.setOperateState(logisticsItemObj.optString("operateState"));
								logisticsItemDto.setOperateTime(logisticsItemObj.optString("operateTime"));
								logisticsItemDto.setOperateCode(logisticsItemObj.optString("operateCode"));

								logisticsItemDtos.add(logisticsItemDto);
							}

							//  判断该订单可否显示确认收货按钮
							if (isUserTrail && "2".equals(logisticsDto.getFactorySend()) && "06".equals(logisticsDto.getOrderItemStatus()) && "0".equals(logisticsDto.getOrderStorage())) {
								logisticsDto.setConfirmStatus(1);
							} else if ("1".equals(logisticsDto.getFactorySend())) {
								// Because && binds tighter than ||, this reads as (payWay "01" and
								// payStatus "2") or payWay not "01", so only prepaid-type "01"
								// orders need payStatus "2".
								if ("01".equals(logisticsDto.getPayWay()) && "2".equals(logisticsDto.getPayStatus()) || !"01".equals(logisticsDto.getPayWay())) {
									// Item status "05" gives confirm status 2. Status "06" gives 1
									// only when factoryDelayFlag is set and orderStorage is
									// neither "1" nor "2". Any other case leaves confirm status
									// unset.
									if ("05".equals(logisticsDto.getOrderItemStatus())) {
										logisticsDto.setConfirmStatus(2);
									} else if (factoryDelayFlag && "06".equals(logisticsDto.getOrderItemStatus())) {
										if (!"1".equals(logisticsDto.getOrderStorage()) && !"2".equals(logisticsDto.getOrderStorage())) {
											logisticsDto.setConfirmStatus(1);
										}
									}
								}
							}
							logisticsDto.setLogisticsInfo(logisticsItemDtos);
							// Rows past the third are dropped, but the loop keeps running so
							// itemCount still covers every item. For example, two orders with two
							// tracked items each give itemCount 4, three rows and then load-more.
							if (logisticsDtos.size() < 3) {
								logisticsDtos.add(logisticsDto);
							}
						}
					} 
				}
			}

			if (itemCount > 3) {
				CmsLogisticsDto logisticsDto = new CmsLogisticsDto();
				logisticsDto.setItemType(TYPE_LOAD_MORE);
				logisticsDtos.add(logisticsDto);
			}
		}

		if (!logisticsDtos.isEmpty()) {
			sendMessage(logisticsDtos, ZsHandleMessage.QUERY_LOGISTICS_LIST_SUCCESS);
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_LOGISTICS_LIST_FAILURE);
		}
	}
}
