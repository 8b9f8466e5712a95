/*
 * Turns the reply to a sub-user list request into a Handler message. An AllSubUserNewBean whose
 * status is "success" and whose map holds entries is sent whole as ALL_SUB_USER_LIST_SUC. A
 * network error, a null bean, another status, a null or empty map, or a thrown exception ends as
 * ALL_SUB_USER_LIST_FAIL.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.AllSubUserNewBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Map;

public class QueryAllSubUserListNewResponse extends
		BaseDataResponse<AllSubUserNewBean> {
	public QueryAllSubUserListNewResponse(Handler handler,
			BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		this.sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
	}

	@Override
	public void onResponse(AllSubUserNewBean response) {
		try {
			if (response == null) {
				sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
				return;
			}
			// Any other status than "success" is reported as failure with the server's errorMsg.
			if (TextUtils.equals("success", response.getStatus())) {
				Map list = response.getList();
				// A success status is not enough on its own: a null or empty map still fails and
				// carries the server's errorMsg as text.
				if (list == null || list.isEmpty()) {
					sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
				} else {
					sendMessage(response, ZsHandleMessage.ALL_SUB_USER_LIST_SUC);
				}
			} else {
				sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
			}
		} catch (Exception e) {
			// The failure is sent first so the caller gets an answer, then the exception is
			// recorded under this class's simple name.
			sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}

	}

}
