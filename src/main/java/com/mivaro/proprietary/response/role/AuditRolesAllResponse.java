/*
 * Handles the server reply to approving all pending roles at once and turns it into a message code
 * for the handler given to the constructor. A network error, a null body, or an isSuccess flag
 * that is false or absent all lead to AUDIT_ROLES_ALL_FAIL. Otherwise the code is
 * AUDIT_ROLES_ALL_SUC, and either code carries a non-empty errorMsg as its payload when the server
 * sends one.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 *  注释：全部通过审核
 */

public class AuditRolesAllResponse extends BaseDataResponse<JSONObject> {

	public AuditRolesAllResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_ALL_FAIL);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response == null) {
			sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_ALL_FAIL);
			return;
		}
		// optString returns an empty string when errorMsg is missing, and the TextUtils checks
		// below treat that as no message.
		String errorMsg = response.optString("errorMsg");
		boolean isSuccess = response.optBoolean("isSuccess");
		if (isSuccess) {
			if (TextUtils.isEmpty(errorMsg)) {
				sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_ALL_SUC);
			} else {
				sendMessage(errorMsg, ZsHandleMessage.AUDIT_ROLES_ALL_SUC);
			}
		} else {
			if (TextUtils.isEmpty(errorMsg)) {
				sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_ALL_FAIL);
			} else {
				sendMessage(errorMsg, ZsHandleMessage.AUDIT_ROLES_ALL_FAIL);
			}
		}
	}
}
