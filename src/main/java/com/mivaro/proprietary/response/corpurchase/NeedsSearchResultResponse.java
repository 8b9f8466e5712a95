/*
 * Parses product search results into SearchResultItemDto objects, flags package items and already
 * chosen items, and sends the page with its total page count through sendMultiMessage. The caller
 * sets products before the reply arrives. Each result whose code occurs in that string is marked
 * as selected. A false flag, a missing or empty data array, a list with no object entries, a null
 * reply or a Volley error each send the search failure code.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;
import android.text.TextUtils;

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
 * @category 商品搜索结果net层
 */
public class NeedsSearchResultResponse extends BaseDataResponse<JSONObject> {
	/**
	 * This text is searched for each product code to set the selected flag. When it is null or
	 * empty, no item is marked as selected.
	 */
	private String products;

	public void setProducts(String products) {
		this.products = products;
	}

	public NeedsSearchResultResponse(final Handler handler,
			final BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response != null) {
			boolean success = response.optBoolean("success");
			int pageTotal = response.optInt("pageTotal");
			JSONArray data = response.optJSONArray("data");
			if (success && data != null && data.length() > 0) {
				List<SearchResultItemDto> productList = new ArrayList<SearchResultItemDto>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject json = data.optJSONObject(i);
					if (json != null) {
						SearchResultItemDto searchResultItemDto = new SearchResultItemDto();
						searchResultItemDto.setCommdtyCode(json
								.optString("commdtyCode"));
						// Leading zeros are stripped before the test, so "000000009123" becomes
						// "9123" and is flagged as a package, while "000123" becomes "123" and is
						// not.
						if (searchResultItemDto.getCommdtyCode()
								.replaceFirst("^0*", "").startsWith("9")) {
							searchResultItemDto.setPakcage(true);
						}
						searchResultItemDto.setCommdtyFlag(json
								.optString("commdtyFlag"));
						searchResultItemDto.setCommdtyType(json
								.optString("commdtyType"));
						searchResultItemDto.setCommdtyName(json
								.optString("commdtyName"));
						searchResultItemDto.setMainPicUrl(json
								.optString("mainPicUrl"));
						searchResultItemDto.setPrice(json.optString("price"));
						searchResultItemDto.setUnitPrice(json
								.optString("unitPrice"));
						searchResultItemDto.setSupplierCode(json
								.optString("supplierCode"));
						searchResultItemDto.setSalesStatus(json
								.optString("salesStatus"));

						if (!TextUtils.isEmpty(products)) {
							// This is a substring search, so the code "12" also matches a products
							// string of "5123,789".
							if (products.indexOf(searchResultItemDto
									.getCommdtyCode()) >= 0) {
								searchResultItemDto.setHasSelect(true);
							}
						}

						productList.add(searchResultItemDto);
					}
				}
				// Entries that are not JSON objects are skipped, so the list can still be empty
				// here even though data had entries.
				if (!productList.isEmpty()) {
					// Sent under the numeric code 328336 rather than a ZsHandleMessage constant,
					// together with pageTotal, which is 0 when that key is absent.
					sendMultiMessage(
							productList,
							328336,
							pageTotal);
				} else {
					sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_SEARCH_RESULT_LIST_FAILURE);
		}
	}
}
