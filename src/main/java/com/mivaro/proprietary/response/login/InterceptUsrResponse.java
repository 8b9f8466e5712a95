/*
 * Decides from the intercept reply whether to hand the Handler an InterceptDto or fall back to
 * INTERCEPT_USER_HOME. Only a reply with success true, a data object and canIntercept true sends
 * INTERCEPT_USR_SUCCESS with the DTO; every other case, network errors and a null reply included,
 * sends INTERCEPT_USER_HOME with no payload.
 */
package com.mivaro.proprietary.response.login;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.protection.InterceptDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class InterceptUsrResponse extends BaseDataResponse<JSONObject> {
	public InterceptUsrResponse(Handler handler, BaseCookieRequestData requestData) {
		super(handler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
	}

	@Override
	public void onResponse(JSONObject response) {
		if(response != null){
			// The top-level flag read here is success, not result as in the other login replies.
			boolean result = response.optBoolean("success");
			if(result){
				JSONObject data = response.optJSONObject("data");
				if(data != null){
					boolean canIntercept = data.optBoolean("canIntercept");
					if(canIntercept){
						// Flags absent from data read as false and absent phoneNo or emailAddr as
						// empty strings, so every DTO field is set even from a partial data
						// object.
						InterceptDto dto = new InterceptDto();
						dto.setInitPassword(data.optBoolean("isInitPassword"));
						dto.setInitSecurity(data.optBoolean("isInitSecurity"));
						dto.setNewCust(data.optBoolean("isNewCust"));
						dto.setEmptyOfPhone(data.optBoolean("isEmptyOfPhone"));
						dto.setEmptyOfEmail(data.optBoolean("isEmptyOfEmail"));
						dto.setPhoneStatus(data.optBoolean("phoneStatus"));
						dto.setEmailStatus(data.optBoolean("emailStatus"));
						dto.setSetedSecurity(data.optBoolean("setedSecurity"));
						
						dto.setPhoneNo(data.optString("phoneNo"));
						dto.setEmailAddr(data.optString("emailAddr"));
						
						sendMessage(dto, ZsHandleMessage.INTERCEPT_USR_SUCCESS);
					}else{
						sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
					}
				}else{
					sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
				}
			}else{
				sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.INTERCEPT_USER_HOME);
		}
	}
}
