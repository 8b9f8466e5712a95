/*
 * Maps the reply to an audit-phone sync onto UPDATE_AUDIT_TO_LINK_SUCCESS or
 * UPDATE_AUDIT_TO_LINK_FAILURE, with no payload in either case.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class SyncAuditPhoneResponse extends BaseDataResponse<JSONObject> {
	public SyncAuditPhoneResponse(Handler handler, BaseCookieRequestData data) {
		super(handler, data);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.UPDATE_AUDIT_TO_LINK_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (null == response) {
			sendEmptyMessage(ZsHandleMessage.UPDATE_AUDIT_TO_LINK_FAILURE);
		} else {
			// optBoolean yields false when success is missing or not boolean-like, so such replies
			// count as failure; org.json also accepts the string "true" here.
			if (response.optBoolean("success")) {
				sendEmptyMessage(ZsHandleMessage.UPDATE_AUDIT_TO_LINK_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.UPDATE_AUDIT_TO_LINK_FAILURE);
			}
		}
	}
}
