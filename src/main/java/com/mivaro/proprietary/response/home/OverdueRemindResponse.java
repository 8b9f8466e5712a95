/*
 * Turns the overdue-reminder response into a Handler message. A bean whose isSuccess() is true is
 * sent as the payload of OVERDUE_REMIND_SUC; every other outcome sends an empty
 * OVERDUE_REMIND_FAIL.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.OverdueRemindBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class OverdueRemindResponse extends BaseDataResponse<OverdueRemindBean> {

	public OverdueRemindResponse(Handler handler, BaseCookieRequestData dispatcheRequestData) {
		super(handler, dispatcheRequestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
	}

	@Override
	public void onResponse(OverdueRemindBean bean) {
		// A null bean, isSuccess() returning false, or any exception all send the same failure
		// message, so the receiver deals with a single failure case.
		try {
			if (bean != null) {
				if (bean.isSuccess()) {
					sendMessage(bean, ZsHandleMessage.OVERDUE_REMIND_SUC);
				} else {
					sendEmptyMessage(ZsHandleMessage.OVERDUE_REMIND_FAIL);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.OVERDUE_REMIND_FAIL);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.OVERDUE_REMIND_FAIL);
		}
	}
}
