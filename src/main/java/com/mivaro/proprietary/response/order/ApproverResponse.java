/*
 * Delivers the approver list bean to the handler: REQUEST_AUDI_USERS_SUC when isStatus is true,
 * REQUEST_AUDI_USERS_FAIL otherwise. Every failure from onResponse still passes the response
 * object as its payload, so a receiver of the failure code may get a bean or null.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.ApproverListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class ApproverResponse extends BaseDataResponse<ApproverListBean> {

	public ApproverResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(ZsHandleMessage.REQUEST_AUDI_USERS_FAIL);
	}

	@Override
	public void onResponse(ApproverListBean response) {
		try {
			if (response != null) {
				if (response.isStatus()) {
					sendMessage(response, ZsHandleMessage.REQUEST_AUDI_USERS_SUC);
				} else {
					sendMessage(response, ZsHandleMessage.REQUEST_AUDI_USERS_FAIL);
				}
			} else {
				// response is null on this branch, so the payload sent is null.
				sendMessage(response, ZsHandleMessage.REQUEST_AUDI_USERS_FAIL);
			}
		} catch (Exception e) {
			sendMessage(response, ZsHandleMessage.REQUEST_AUDI_USERS_FAIL);
			// The exception is recorded after the failure message has been posted.
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}

}
