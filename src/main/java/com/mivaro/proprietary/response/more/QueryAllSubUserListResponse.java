/*
 * Turns the reply to a sub-user list request into a Handler message, using a bean whose entries
 * are a list of UserEntityResp. Status "success" with at least one entry sends the whole
 * AllSubUserBean as ALL_SUB_USER_LIST_SUC. A network error, a null bean, another status, a null or
 * empty list, or a thrown exception sends ALL_SUB_USER_LIST_FAIL, with the server's errorMsg
 * attached whenever the bean could be read.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.AllSubUserBean;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

public class QueryAllSubUserListResponse extends
		BaseDataResponse<AllSubUserBean> {

	public QueryAllSubUserListResponse(Handler handler,
			BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		this.sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
	}

	@Override
	public void onResponse(AllSubUserBean response) {
		try {
			if (response == null) {
				sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
				return;
			}
			// Replies whose status is not "success" are reported as failure with the server's errorMsg.
			if (TextUtils.equals("success", response.getStatus())) {
				List<UserEntityResp> list = response.getList();
				// An empty list under a success status still counts as failure, e.g. status
				// "success" with list [] sends errorMsg on the fail code.
				if (list == null || list.isEmpty()) {
					sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
				} else {
					sendMessage(response, ZsHandleMessage.ALL_SUB_USER_LIST_SUC);
				}
			} else {
				sendMessage(response.getErrorMsg(), ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
			}
		} catch (Exception e) {
			// Exceptions thrown by the bean getters end as a plain failure, sent before the
			// exception is recorded.
			sendEmptyMessage(ZsHandleMessage.ALL_SUB_USER_LIST_FAIL);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}

	}

}
