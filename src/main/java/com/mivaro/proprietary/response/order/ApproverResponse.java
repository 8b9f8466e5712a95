package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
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
		sendEmptyMessage(327777);
	}

	@Override
	public void onResponse(ApproverListBean response) {
		try {
			if (response != null) {
				// Both outcomes carry the bean. Only the what code, 327778 or 327777, tells
				// success from failure.
				if (response.isStatus()) {
					sendMessage(response, 327778);
				} else {
					sendMessage(response, 327777);
				}
			} else {
				// response is null here, so this sends a null object rather than an empty message.
				sendMessage(response, 327777);
			}
		} catch (Exception e) {
			sendMessage(response, 327777);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}

}
