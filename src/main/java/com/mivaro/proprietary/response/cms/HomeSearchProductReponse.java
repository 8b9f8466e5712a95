/*
 * Parses one page of product search results into recommendation-floor tag DTOs and reports whether
 * more pages exist. The caller sets currentPage before the request. A value of 1 or less marks a
 * first load and selects the plain codes; a higher value selects the APPEND codes. The success
 * message is built by hand on the stored handler so arg1 can carry the more-pages flag, while
 * failures use the base class's sendEmptyMessage.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSearchProductReponse extends BaseDataResponse<JSONObject> {

	private Handler handler;
	/**
	 * Defaults to 0 and is then treated as the first page, because the tests use <= 1.
	 */
	private int currentPage;
	private final int CMS_RECOM_FLOOR = 11;

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public HomeSearchProductReponse(Handler handle, BaseCookieRequestData requestData) {
		super(handle, requestData);
		this.handler = handle;

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		if (currentPage <= 1) {
			sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_FAILURE);
		} else {
			sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_APPEND_FAILURE);
		}
	}

	@Override
	public void onResponse(JSONObject data) {
		// Stays 1 when products is missing; if products is present but lacks pageCount, optInt
		// yields 0.
		int pageCount = 1;
		List<CmsTagDto> tagDtos = new ArrayList<CmsTagDto>();
		if (data != null && data.optBoolean("isSuccess")) {
			if (data.optJSONObject("products") != null) {
				JSONObject  products = data.optJSONObject("products");
				JSONArray productListArr = products.optJSONArray("productList");
				pageCount = products.optInt("pageCount");
				if (null != productListArr && productListArr.length() > 0) {
					for (int i = 0; i < productListArr.length(); i++) {
						JSONObject productObj = productListArr.optJSONObject(i);
						if(null == productObj){
							continue;
						}
						CmsTagDto tagDto = new CmsTagDto();
						// The index follows the raw array position, so a skipped null entry leaves
						// a gap in the numbering.
						tagDto.setIndex(i + 1);
						tagDto.setItemType(CMS_RECOM_FLOOR);
						tagDto.setPartnumber(productObj.optString("partNumber"));
						tagDto.setElementName(productObj.optString("cmmdtyName"));
						tagDto.setSalesPrice(productObj.optString("zsPrice"));
						tagDto.setSalesStatus(productObj.optString("stockStatus"));
						// A protocol-relative "//" image path gets "http:" in front before being
						// passed to ImageURIBuilder with size "400".
						tagDto.setProductPic(ImageURIBuilder.buildProductImgURI(productObj.optString("mainImageUrl").startsWith("//") ? "http:"
										+ productObj.optString("mainImageUrl") : productObj.optString("mainImageUrl"), "400"));
						tagDto.setVendorCode(productObj.optString("supplierCode"));
						// businessFlag is read from the enclosing products object, so every row of
						// a page gets the same value.
						tagDto.setBusinessFlag(products.optString("businessFlag"));
						tagDto.changeVirtualFlag();
						tagDtos.add(tagDto);
					}
				}
			} 
		} 
		if (!tagDtos.isEmpty()) {
			Message msg = Message.obtain();
			msg.obj = tagDtos;
			// For example, pageCount 5 and currentPage 2 give arg1 1 and APPEND_SUCCESS; pageCount
			// 2 and currentPage 2 give arg1 0.
			if (pageCount <= currentPage) {
				msg.arg1 = 0; // 没有更多数据
			} else {
				msg.arg1 = 1; // 有更多数据
			}
			if (currentPage <= 1) {
				msg.what = ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_SUCCESS;
			} else {
				msg.what = ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_APPEND_SUCCESS;
			}
			handler.sendMessage(msg);
		} else {
			if (currentPage <= 1) {
				sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_FAILURE);
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_CMS_PRODUCT_LIST_APPEND_FAILURE);
			}
		}
	}
}
