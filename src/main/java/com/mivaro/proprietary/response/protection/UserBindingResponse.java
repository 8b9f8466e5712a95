/*
 * Parses the account's binding state into a UserBindingDto: phone number, email address, their
 * status flags and two security-setup flags. There are three outcomes. The DTO is sent with the
 * success code, a false server flag sends GET_USER_BINDING_INFO_HOME, and a null body, a network
 * error or success without "data" sends the failure code.
 */
package com.mivaro.proprietary.response.protection;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class UserBindingResponse extends BaseDataResponse<JSONObject> {

	@Override
	public void onErrorResponse(VolleyError error) {
		
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE);
	}

	public UserBindingResponse(Handler handler,
			BaseCookieRequestData requestData) {
		super(handler, requestData);
	}
	
	@Override  
    public void onResponse(JSONObject response) {  
		if(response!=null){
			boolean isResult =response.optBoolean("success");
			JSONObject  data = response.optJSONObject("data");
			// The DTO is built only when both the flag and a "data" object are present.
			if(isResult && data!=null){
				UserBindingDto userinfo = new UserBindingDto();
				String phoneNum=data.optString("phoneNo");
				// org.json's optString returns the text "null" for a JSON null, so this
				// case-insensitive check maps it to "". For example, "phoneNo": null becomes an
				// empty phone number, while a missing key already gives "".
				userinfo.setPhoneNo("null".equalsIgnoreCase(phoneNum)?"":phoneNum);
				String emailAddr=data.optString("emailAddr");
				userinfo.setEmailAddr("null".equalsIgnoreCase(emailAddr)?"":emailAddr);
				// Each flag defaults to false when absent. Note that the server key
				// "isInitSecurity" feeds setInitSecurity.
				userinfo.setPhoneStatus(data.optBoolean("phoneStatus"));
				userinfo.setEmailStatus(data.optBoolean("emailStatus"));
				userinfo.setSetedSecurity(data.optBoolean("setedSecurity"));
				userinfo.setInitSecurity(data.optBoolean("isInitSecurity"));
				sendMessage(userinfo, ZsHandleMessage.GET_USER_BINDING_INFO_SUCCESS);
			}else if(!isResult){
				sendEmptyMessage(ZsHandleMessage.GET_USER_BINDING_INFO_HOME);
			}else{
				sendEmptyMessage(ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.GET_USER_BINDING_INFO_FAILURE);
		}
       
    }  
}
