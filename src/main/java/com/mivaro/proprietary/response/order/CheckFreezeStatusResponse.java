/*
 * Forwards the result of a freeze status check. On success, only the bean's data is sent with
 * CHECK_FREEZE_STATUS_SUC. On a failed check, only its errorMsg is sent with
 * CHECK_FREEZE_STATUS_FAIL. Volley errors, a null bean and exceptions send that same failure code
 * without payload, so its receivers may get a message or none.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.CheckFreezeStatusBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

//判断是否可以自行申请解冻
public class CheckFreezeStatusResponse extends BaseDataResponse<CheckFreezeStatusBean> {

	public CheckFreezeStatusResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError voleyError) {
		super.onErrorResponse(voleyError);
		sendEmptyMessage(ZsHandleMessage.CHECK_FREEZE_STATUS_FAIL);
	}

	@Override
	public void onResponse(CheckFreezeStatusBean response) {
		try {
			if (response != null) {
				if (response.isSuccess()) {
					// The payload is whatever getData returns. The handler, not this class,
					// interprets it.
					sendMessage(response.getData(), ZsHandleMessage.CHECK_FREEZE_STATUS_SUC);
				} else {
					sendMessage(response.getErrorMsg(), ZsHandleMessage.CHECK_FREEZE_STATUS_FAIL);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.CHECK_FREEZE_STATUS_FAIL);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.CHECK_FREEZE_STATUS_FAIL);
		}
	}

}
