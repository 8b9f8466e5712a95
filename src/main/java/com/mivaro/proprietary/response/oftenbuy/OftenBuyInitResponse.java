/*
 * Unwraps an OftenBuyInitBean: when isSuccess is "1" and data is present, only the data part is
 * sent as OFTEN_BUY_INIT_SUCCESS. Every other case sends OFTEN_BUY_INIT_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.oftenbuy;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class OftenBuyInitResponse extends BaseDataResponse<OftenBuyInitBean> {

	public OftenBuyInitResponse(Handler handler, BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_INIT_FAILURE);
	}

	@Override
	public void onResponse(OftenBuyInitBean response) {
		if (response == null) {
			sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_INIT_FAILURE);
			return;
		}

		// The null check on data means a success message never carries a null payload; getData is
		// called a second time to build the message.
		if (!"1".equals(response.getIsSuccess()) || response.getData() == null) {
			sendEmptyMessage(ZsHandleMessage.OFTEN_BUY_INIT_FAILURE);
		} else {
			sendMessage(response.getData(),
					ZsHandleMessage.OFTEN_BUY_INIT_SUCCESS);
		}
	}
}
