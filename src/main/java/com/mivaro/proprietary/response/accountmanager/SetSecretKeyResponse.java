/*
 * Interprets the JSON reply to a set-secret-key request and sends a success or failure message
 * code. Success needs both the flag and an empty error code; otherwise the server's error message
 * becomes the failure payload.
 */
package com.mivaro.proprietary.response.accountmanager;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 设置Second KEY Response
 *
 * 
 */

@SuppressWarnings("unused")
public class SetSecretKeyResponse extends BaseDataResponse<JSONObject> {

	public SetSecretKeyResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_SET_SECRET_KEY_FAILURE);
	}
		
	@Override
    public void onResponse(final JSONObject object) {
		if (object == null) { // 设置失败
            sendEmptyMessage(ZsHandleMessage.QUERY_SET_SECRET_KEY_FAILURE);
		} else {
			// optString yields an empty string for a missing key, so an absent errorCode counts as
			// no error, while an absent isSuccess fails the check below.
			String isSuccess = object.optString("isSuccess"); // 设置是否成功
			String errorCode = object.optString("errorCode"); // 错误码
			String errorMsg = object.optString("errorMsg"); // 错误信息

			if ("1".equals(isSuccess) && TextUtils.isEmpty(errorCode)) { // 设置成功
                sendEmptyMessage(ZsHandleMessage.QUERY_SET_SECRET_KEY_SUCCESS);
			} else { // 设置失败
                sendMessage(errorMsg, ZsHandleMessage.QUERY_SET_SECRET_KEY_FAILURE);
			}
		}
	}
}
