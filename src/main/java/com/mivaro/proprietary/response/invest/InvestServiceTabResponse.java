/*
 * Builds one InvestServiceItemDto per key of the reply's labelInfo object and posts the list with
 * GET_PRODUCT_TAB_INFO_SUCCESS. A network error, a null reply, an isSuccess that is not true, a
 * missing labelInfo, or an empty label list each send an empty GET_PRODUCT_TAB_INFO_FAILURE
 * instead. The list is not sorted, and each item's display index is kept only as a string.
 */
package com.mivaro.proprietary.response.invest;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.invest.InvestServiceItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class InvestServiceTabResponse extends BaseDataResponse<JSONObject> {

	public InvestServiceTabResponse(Handler handler, BaseCookieRequestData cookieRequestData) {
		super(handler, cookieRequestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		// After the base handling runs, the failure code is also posted, so callers get the same
		// message as for a bad reply.
		sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if(response != null){
			boolean isSuccess = response.optBoolean("isSuccess");
			if(isSuccess){
				JSONObject json = response.optJSONObject("labelInfo");
				if(json != null && json.keys() != null){
					List<InvestServiceItemDto> serviceItemDtos = new ArrayList<InvestServiceItemDto>();
					// Each key becomes the labelCode; list order follows JSONObject key iteration,
					// which org.json does not define, and nothing here reorders by display index.
					Iterator<String> keys = json.keys();
					while(keys.hasNext()){
						String key = keys.next();
						JSONObject jsonObject = json.optJSONObject(key);
						InvestServiceItemDto serviceItemDto = new InvestServiceItemDto();
						serviceItemDto.setLabelCode(key);
						serviceItemDto.setLabelName(jsonObject.optString("labelName"));
						serviceItemDto.setLabelDesc(jsonObject.optString("labelDesc"));
						serviceItemDto.setLogo(jsonObject.optString("logo"));
						serviceItemDto.setDocLink(jsonObject.optString("docLink"));
						// Read from the key dispayIndex as written; optString yields "" when that
						// key is absent.
						serviceItemDto.setDisplayIndex(jsonObject.optString("dispayIndex"));
						serviceItemDtos.add(serviceItemDto);
					}
					// A labelInfo of {} yields an empty list, which is reported as failure rather
					// than as an empty success.
					if(!serviceItemDtos.isEmpty()){
						sendMessage(serviceItemDtos, ZsHandleMessage.GET_PRODUCT_TAB_INFO_SUCCESS);
					}else{
						sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
					}
				}else{
					sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.GET_PRODUCT_TAB_INFO_FAILURE);
		}
	}

}
