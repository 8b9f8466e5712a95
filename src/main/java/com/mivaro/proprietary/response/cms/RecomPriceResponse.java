/*
 * Builds a part-number-to-price map from a priceList response and always answers with
 * GET_PRICE_LIST_SUCCESS. The map goes in msg.obj when at least one entry survives filtering;
 * otherwise obj is left null. totalPage, stored by setCmsDto, is echoed in arg1 on every outcome,
 * including errors. The investment-user flag is read once when the object is built.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.RecomPriceItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecomPriceResponse extends BaseDataResponse<JSONObject> {

	private Handler handler;
	private int totalPage;
	/**
	 * Despite its name, this only stores the value sent back in arg1.
	 */
	public void setCmsDto(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * A new map is created for each response that has a non-empty priceList, so an earlier
	 * message's map is never filled again.
	 */
	private Map<String, RecomPriceItemDto> partNumberMap;
	private boolean isInvestUser = false;

	public RecomPriceResponse(Handler handle, BaseCookieRequestData requestData) {
		super(handle, requestData);
		this.handler = handle;
		isInvestUser = ZSGlobleData.getInstance().mSharePref.getBoolean(
				SpConstants.SP_INVESTMENT_USER, false);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		emptyRecomData();
	}

	@Override
	public void onResponse(JSONObject data) {
		if (data != null && data.optBoolean("isSuccess")) {
			JSONArray priceListArr = data.optJSONArray("priceList");
			if (null != priceListArr && priceListArr.length() > 0) {
				partNumberMap = new HashMap<String, RecomPriceItemDto>();
				for (int i = 0; i < priceListArr.length(); i++) {
					JSONObject  objJSON = priceListArr.optJSONObject(i);
					if (objJSON == null) {
						continue;
					}
					String partNumber = objJSON.optString("partNumber");
					String state = objJSON.optString("state");
					String webPrice = objJSON.optString("webPrice");
					boolean hasInPool = objJSON.optBoolean("hasInPool");
					String vendorCode = objJSON.optString("vendorCode");
					String shopCode = objJSON.optString("shopCode");
					String salesStatus = objJSON.optString("salesStatus");
					// A price is kept only when state is "1" and webPrice is non-empty and not the
					// literal text "null".
					if ("1".equals(state) && !TextUtils.isEmpty(webPrice) && !"null".equalsIgnoreCase(webPrice)) {
						// This reduces to hasInPool or isInvestUser: investment users get every
						// priced item, and others only pooled ones.
						if (!isInvestUser && hasInPool || isInvestUser) {
							RecomPriceItemDto dto = new RecomPriceItemDto();
							dto.setVendorCode(vendorCode);
							dto.setSalesPrice(webPrice);
							dto.setShopCode(shopCode);
							dto.setSalesStatus(salesStatus);
							// A repeated partNumber overwrites the earlier entry, so the last
							// occurrence wins.
							partNumberMap.put(partNumber, dto);
						}
					}
				}
				if (!partNumberMap.isEmpty()) {
					Message msg = Message.obtain();
					msg.what = ZsHandleMessage.GET_PRICE_LIST_SUCCESS;
					msg.arg1 = totalPage;
					msg.obj = partNumberMap;
					if (handler != null) {
						handler.sendMessage(msg);
					}
				} else {
					emptyRecomData();
				}
			} else {
				emptyRecomData();
			}
		} else {
			emptyRecomData();
		}
	}

	// Sends the result message without a price map
	private void emptyRecomData() {
		Message msg = Message.obtain();
		msg.what = ZsHandleMessage.GET_PRICE_LIST_SUCCESS;
		msg.arg1 = totalPage;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

}
