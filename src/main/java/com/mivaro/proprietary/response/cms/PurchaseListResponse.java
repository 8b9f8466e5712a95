/*
 * Maps a recommendList response into purchase DTOs, posting QUERY_PURCHASE_LIST_SUCCESS with the
 * list or QUERY_PURCHASE_LIST_FAILURE when nothing was parsed.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsPurchaseDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseListResponse extends BaseDataResponse<JSONObject> {

	public PurchaseListResponse(Handler handle, BaseCookieRequestData requestData) {
		super(handle, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_LIST_FAILURE);
	}

	@Override
	public void onResponse(JSONObject data) {
		List<CmsPurchaseDto> dtos = new ArrayList<CmsPurchaseDto>();
		// A false or missing isSuccess, a missing array or all-null entries all end with an empty
		// list and the failure code.
		if (data != null && data.optBoolean("isSuccess")) {
			JSONArray recommendListArr = data.optJSONArray("recommendList");
			if (null != recommendListArr && recommendListArr.length() > 0) {
				for (int i = 0; i < recommendListArr.length(); i++) {
					JSONObject  obj = recommendListArr.optJSONObject(i);
					if(null == obj){
						continue;
					}
					CmsPurchaseDto dto = new CmsPurchaseDto();
					dto.setCmmdtyName(obj.optString("cmmdtyName"));
					// A protocol-relative "//" path gets "http:" prepended before ImageURIBuilder
					// builds the size-"400" image URI.
					dto.setMainImageUrl(ImageURIBuilder.buildProductImgURI(obj.optString("mainImageUrl").startsWith("//") ? "http:"
							+ obj.optString("mainImageUrl") : obj.optString("mainImageUrl"), "400"));
					dto.setPartNumber(obj.optString("partNumber"));
					dto.setSupplierCode(obj.optString("supplierCode"));
					dto.setZsPrice(obj.optString("zsPrice"));
					dtos.add(dto);
				}
			} 
		}

		// Errors and empty results share one failure code, so the receiver can't tell them apart.
		if (!dtos.isEmpty()) {
			sendMessage(dtos, ZsHandleMessage.QUERY_PURCHASE_LIST_SUCCESS);
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_PURCHASE_LIST_FAILURE);
		}
	}

}
