/*
 * Signals SUPER_MANAGER_CONF_SUC only when the reply has both isSuccess and showWaitAuditTab set
 * to true. No other outcome sends any message, network errors included, so receivers act only on
 * the positive case.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 注释：获取门店是否有待审核数据
 */
public class SuperManagerConfResponse extends BaseDataResponse<JSONObject> {

	public SuperManagerConfResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Only the base class handling runs here, and no message code follows a network error.
		super.onErrorResponse(volleyError);
	}

	@Override
	public void onResponse(JSONObject response) {
		if (null != response) {
			boolean isSuccess = response.optBoolean("isSuccess");
			boolean showWaitAuditTab = response.optBoolean("showWaitAuditTab");
			if (isSuccess) {
				if (showWaitAuditTab) {
					sendEmptyMessage(ZsHandleMessage.SUPER_MANAGER_CONF_SUC);
				}
			}
		}
	}
}
