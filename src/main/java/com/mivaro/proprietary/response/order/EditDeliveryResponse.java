/*
 * Handles the reply to a delivery address edit and sends ADD_ADDRESS_SUCCESS or
 * ADD_ADDRESS_FAILURE. On failure it sends the whole order error DTO when that DTO asks for
 * product details and has a non-empty list. Failing that, it sends a chosen text. Failing that, it
 * sends nothing.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class EditDeliveryResponse extends BaseDataResponse<ShowOrderBean> {
	private boolean isEdit ;

	public EditDeliveryResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
	}

	@Override
	public void onResponse(ShowOrderBean response) {
		try {
			if (response != null) {
				if (response.isSuccess()) {
					sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_SUCCESS);
				} else {
					String msg = response.getErrorMsg();
					// The DTO branch applies only when isShowMsg is exactly "1"; otherwise the
					// top-level errorMsg is used if it is non-empty.
					if(response.getOrderErrorDto() != null && "1".equals(response.getOrderErrorDto().getIsShowMsg())){
						// The DTO's own message is used unless it is empty, in which case the
						// top-level errorMsg replaces it. A null DTO message throws here, and the
						// catch sends an empty failure.
						String showMsg = response.getOrderErrorDto().getErrorMessage().isEmpty() ? response.getErrorMsg() : response.getOrderErrorDto().getErrorMessage();
						// Example: isShowProductInfoMsg "1" with two product errors sends the DTO.
						// With an empty or null list, the text in showMsg is sent.
						if("1".equals(response.getOrderErrorDto().getIsShowProductInfoMsg())
								&& response.getOrderErrorDto().getProductInfoErrorList() != null && !response.getOrderErrorDto().getProductInfoErrorList().isEmpty()){
							sendMessage(response.getOrderErrorDto(), ZsHandleMessage.ADD_ADDRESS_FAILURE);
						}else{
							sendMessage(showMsg, ZsHandleMessage.ADD_ADDRESS_FAILURE);
						}
					}else if(msg != null && !msg.isEmpty()){
						sendMessage(msg, ZsHandleMessage.ADD_ADDRESS_FAILURE);
					}else{
						sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
					}
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.ADD_ADDRESS_FAILURE);
		}
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}
}
