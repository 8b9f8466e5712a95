/*
 * Turns the server reply to a batch approval of roles into AUDIT_ROLES_BATCH_SUC or
 * AUDIT_ROLES_BATCH_FAIL for the handler given at construction. Volley errors and null bodies go
 * straight to failure. Otherwise the isSuccess flag picks the code, and a non-empty errorMsg, if
 * present, is attached as the payload.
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
 *  注释：审核通过
 */

public class AuditRolesBatchResponse extends BaseDataResponse<JSONObject> {

	public AuditRolesBatchResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_BATCH_FAIL);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (response == null) {
			sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_BATCH_FAIL);
			return;
		}
		String errorMsg = response.optString("errorMsg");
		boolean isSuccess = response.optBoolean("isSuccess");
		// optBoolean reads a missing isSuccess as false, so a reply without the flag counts as
		// failure. errorMsg is attached even on success when the server supplies one.
		if (isSuccess) {
			if (TextUtils.isEmpty(errorMsg)) {
				sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_BATCH_SUC);
			} else {
				sendMessage(errorMsg, ZsHandleMessage.AUDIT_ROLES_BATCH_SUC);
			}
		} else {
			if (TextUtils.isEmpty(errorMsg)) {
				sendEmptyMessage(ZsHandleMessage.AUDIT_ROLES_BATCH_FAIL);
			} else {
				sendMessage(errorMsg, ZsHandleMessage.AUDIT_ROLES_BATCH_FAIL);
			}
		}
	}
}
