/*
 * Parses the product list of a needs list into SearchResultItemDto objects, marks each one as
 * selected, and sends the list with the success code. A reply is accepted only when success is
 * true and data is a non-empty array. Otherwise, and on a Volley error, an empty failure message
 * is sent. Items get the same leading-9 package rule as the search results.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @category 获取商品列表net层
 */
public class ProductListResponse extends BaseDataResponse<JSONObject> {
	public ProductListResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			boolean success = response.optBoolean("success");
			JSONArray data = response.optJSONArray("data");

			if (success && data != null && data.length() > 0) {
				List<SearchResultItemDto> productList = new ArrayList<SearchResultItemDto>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject json = data.optJSONObject(i);
					if (json != null) {
						SearchResultItemDto productEntityDto = new SearchResultItemDto();
						productEntityDto.setCommdtyCode(json
								.optString("commdtyCode"));
						// Leading zeros are removed before the leading 9 is checked. So "0009001"
						// is a package, while "0001900" is not.
						if (productEntityDto.getCommdtyCode()
								.replaceFirst("^0*", "").startsWith("9")) {
							productEntityDto.setPakcage(true);
						}

						// In this reply the flag and type keys are spelled cmmdtyFlag and
						// cmmdtyType, while the code and name keys use commdty.
						productEntityDto.setCommdtyFlag(json
								.optString("cmmdtyFlag"));
						productEntityDto.setCommdtyType(json
								.optString("cmmdtyType"));
						productEntityDto.setCommdtyName(json
								.optString("commdtyName"));
						productEntityDto.setMainPicUrl(json
								.optString("mainPicUrl"));
						productEntityDto
								.setPrice(json.optString("price"));
						productEntityDto.setUnitPrice(json
								.optString("unitPrice"));
						productEntityDto.setSupplierCode(json
								.optString("supplierCode"));
						productEntityDto.setSalesStatus(json
								.optString("salesStatus"));

						// Every parsed item is marked as chosen. In the search results, by
						// contrast, selection depends on the products string.
						productEntityDto.setHasSelect(true); // 选中
						productList.add(productEntityDto);
					}
				}
				// The list may be empty if no entry was a JSON object, and it is still sent with
				// the success code.
				sendMessage(productList,
						ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PRODUCT_LIST_FAILURE);
		}
	}

}
