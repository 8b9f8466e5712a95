/*
 * Handles the reply to freezing or unfreezing a user. The constructor keeps the request's
 * parameter map. On success, the userCode and frozenFlag sent with the request, not values from
 * the reply, go into a FrozenRoleEvent posted with FROZEN_USER_SUCCESS. Failures send
 * FROZEN_USER_FAILURE, with the errorMsg text when the server answered.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.more.view.FrozenRoleEvent;

import java.util.Map;

import org.json.JSONObject;

/**
 * @类说明：冻结用户接口
 */
public class FrozenUserResponse extends BaseDataResponse<JSONObject> {

	/**
	 * Read once at construction. The success branch looks up userCode and frozenFlag here, and get
	 * returns null for either key if it is absent.
	 */
	private Map<String, String> requestParams;

	private FrozenRoleEvent frozenRoleEvent;

	public FrozenUserResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
		requestParams = request.getRequestParams();
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.FROZEN_USER_FAILURE);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (null != response) {
			boolean isSuccess = response.optBoolean("isSuccess");
			String errorMsg = response.optString("errorMsg");
			if (isSuccess) {
				frozenRoleEvent = new FrozenRoleEvent();
				frozenRoleEvent.setUserCode(requestParams.get("userCode"));
				frozenRoleEvent.setFrozenFlag(requestParams.get("frozenFlag"));
				sendMessage(frozenRoleEvent, ZsHandleMessage.FROZEN_USER_SUCCESS);
			} else {
				// errorMsg may be an empty string here, because optString returns one for a
				// missing key.
				sendMessage(errorMsg, ZsHandleMessage.FROZEN_USER_FAILURE);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.FROZEN_USER_FAILURE);
		}
	}
}
