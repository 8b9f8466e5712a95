package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 12560 carries the whole bean. 12562 carries a commodity VO, an error string or nothing.
 */
public class QueryAddressResponse extends BaseDataResponse<ShowOrderBean> {

	public QueryAddressResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(12562);
	}

	@Override
	public void onResponse(ShowOrderBean jsonObject) {
		try {
			if (jsonObject != null) {
				boolean isSccess = jsonObject.isSuccess();
				if (isSccess) {
					sendMessage(jsonObject, 12560);
				} else {
					String sendErrorMessage = jsonObject.getErrorMsg();
					OrderErrorDto orderErrorDto = null;
					// The error DTO is only consulted when a commodity VO is present.
					if (jsonObject.getCommodityVO() != null) {
						orderErrorDto = jsonObject.getCommodityVO().getOrderErrorDto();
					}
					// With isShowMsg "1", the DTO's own message replaces the bean's errorMsg
					// unless it is empty. A null message throws and ends in the catch.
					if(orderErrorDto != null && "1".equals(orderErrorDto.getIsShowMsg())){
						if(!orderErrorDto.getErrorMessage().isEmpty()){
							sendErrorMessage = orderErrorDto.getErrorMessage();
						}else{
							sendErrorMessage = jsonObject.getErrorMsg();
						}
						// Product details are sent only with flag "1" and a non-empty product
						// list. The receiver then gets the commodity VO instead of text.
						if("1".equals(orderErrorDto.getIsShowProductInfoMsg()) &&
								orderErrorDto.getProductInfoErrorList() != null && !orderErrorDto.getProductInfoErrorList().isEmpty()){
							sendMessage(jsonObject.getCommodityVO(), 12562);
						}else{
							sendMessage(sendErrorMessage, 12562);
						}
					}else if (sendErrorMessage != null && !sendErrorMessage.isEmpty()) {
						sendMessage(sendErrorMessage, 12562);
					} else {
						sendEmptyMessage(12562);
					}
				}
			} else {
				sendEmptyMessage(12562);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(12562);
		}
	}
}
