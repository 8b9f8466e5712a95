/*
 * Reports the result of an address query made with an order bean, choosing the failure payload
 * from the bean's error details. Success posts the whole ShowOrderBean. Failure posts either the
 * commodity object, an error string or nothing, so the receiver must check the payload type of
 * QUERY_ADDRESS_FAILURE.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryAddressResponse extends BaseDataResponse<ShowOrderBean> {

	public QueryAddressResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_FAILURE);
	}

	@Override
	public void onResponse(ShowOrderBean jsonObject) {
		try {
			if (jsonObject != null) {
				boolean isSccess = jsonObject.isSuccess();
				if (isSccess) {
					sendMessage(jsonObject, ZsHandleMessage.QUERY_ADDRESS_SUCCESS);
				} else {
					// Default message, replaced when the error DTO asks for its own message to be
					// shown.
					String sendErrorMessage = jsonObject.getErrorMsg();
					OrderErrorDto orderErrorDto = null;
					if (jsonObject.getCommodityVO() != null) {
						orderErrorDto = jsonObject.getCommodityVO().getOrderErrorDto();
					}
					// An isShowMsg of "1" switches to the DTO's own message.
					if(orderErrorDto != null && "1".equals(orderErrorDto.getIsShowMsg())){
						// An empty DTO message falls back to the bean's message. A null one throws
						// here and ends in the catch as a plain failure.
						if(!orderErrorDto.getErrorMessage().isEmpty()){
							sendErrorMessage = orderErrorDto.getErrorMessage();
						}else{
							sendErrorMessage = jsonObject.getErrorMsg();
						}
						// Example: isShowMsg "1", isShowProductInfoMsg "1" and a non-empty product
						// error list post the commodity object instead of text.
						if("1".equals(orderErrorDto.getIsShowProductInfoMsg()) &&
								orderErrorDto.getProductInfoErrorList() != null && !orderErrorDto.getProductInfoErrorList().isEmpty()){
							sendMessage(jsonObject.getCommodityVO(), ZsHandleMessage.QUERY_ADDRESS_FAILURE);
						}else{
							sendMessage(sendErrorMessage, ZsHandleMessage.QUERY_ADDRESS_FAILURE);
						}
					}else if (sendErrorMessage != null && !sendErrorMessage.isEmpty()) {
						// Reached when the DTO is absent or not flagged. A null or empty message
						// falls through to a failure with no payload.
						sendMessage(sendErrorMessage, ZsHandleMessage.QUERY_ADDRESS_FAILURE);
					} else {
						sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_FAILURE);
					}
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_FAILURE);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.QUERY_ADDRESS_FAILURE);
		}
	}
}
