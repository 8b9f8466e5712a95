package com.mivaro.proprietary.response.more;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.AllSubUserNewBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Map;

/**
 * Turns the sub-user map reply into handler messages: 24584 with the whole bean when the map has
 * entries, 24583 for a network error, null body, empty map or exception.
 */
public class QueryAllSubUserListNewResponse extends
		BaseDataResponse<AllSubUserNewBean> {
	public QueryAllSubUserListNewResponse(Handler handler,
			BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		this.sendEmptyMessage(24583);
	}

	@Override
	public void onResponse(AllSubUserNewBean response) {
		try {
			if (response == null) {
				sendEmptyMessage(24583);
				return;
			}
			// Any other status than "success" is reported as failure with the server's errorMsg.
			if (TextUtils.equals("success", response.getStatus())) {
				Map list = response.getList();
				// A null or empty map counts as failure and carries the server's errorMsg.
				if (list == null || list.isEmpty()) {
					sendMessage(response.getErrorMsg(), 24583);
				} else {
					sendMessage(response, 24584);
				}
			} else {
				sendMessage(response.getErrorMsg(), 24583);
			}
		} catch (Exception e) {
			sendEmptyMessage(24583);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}

	}

}
