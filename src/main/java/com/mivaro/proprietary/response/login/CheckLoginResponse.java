/*
 * Decides from the login pre-check reply whether a verification code is needed and tells the
 * Handler. A reply with needVerifyCode true sends CHECK_LOGIN_SUCCESS_WITH_IAR when
 * isIarVerifyCode is also true, otherwise the pair (1, 8). A reply not asking for a code, a
 * network error, or an exception while reading all send (2, 8).
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.utils.CommonUtils;

import org.json.JSONObject;

public class CheckLoginResponse extends BaseResponseDispatcher<JSONObject> {

	public CheckLoginResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendMessage(2, 8);
	}

	@Override
	public void onResponse(JSONObject resultObj) {
	    if (resultObj != null) {
	        try {
	            // needVerifyCode defaults to false, so a reply without that key takes the no-code
	            // path.
	            if (resultObj.optBoolean("needVerifyCode", false)) {
	                // 该账号需要验证码
	                if (resultObj.optBoolean("isIarVerifyCode")) {
	                    // 是否启用智能验证
	                    sendEmptyMessage(ZsHandleMessage.CHECK_LOGIN_SUCCESS_WITH_IAR);
	                } else {
	                    sendMessage(1, 8);
	                }
	            } else {
	                sendMessage(2, 8);
	            }
	        } catch (Exception e) {
	            sendMessage(2, 8);
	            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
	        }
	    }
	}
	
}
