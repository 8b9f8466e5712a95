/*
 * Reports the outcome of deleting a user to the handler given at construction. On success the
 * payload is the userCode stored through setUserCode, not a value from the reply, so the caller
 * must set it before the reply arrives. On failure the payload is the server's errorMsg.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 注释：删除用户
 */

public class DeleteRoleResponse extends BaseDataResponse<JSONObject> {

	/**
	 * Echoed back in the success message so the receiver knows which entry was deleted. It stays
	 * null if setUserCode is never called.
	 */
	private String userCode;

	public DeleteRoleResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.DELETE_ROLE_FAILD);
	}

	@Override
	public void onResponse(JSONObject response) {
		// getBoolean and getString throw when a key is missing or has the wrong type. The catch
		// logs through CommonUtils and falls back to DELETE_ROLE_FAILD, as happens for a failed
		// reply that lacks errorMsg.
		try {
			if (null != response) {
				boolean isSuccess = response.getBoolean("isSuccess");
				if (isSuccess) {
					sendMessage(userCode, ZsHandleMessage.DELETE_ROLE_SUCCESS);
				} else {
					String errorMsg = response.getString("errorMsg");
					sendMessage(errorMsg, ZsHandleMessage.DELETE_ROLE_FAILD);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.DELETE_ROLE_FAILD);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.DELETE_ROLE_FAILD);
		}
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
}
