/*
 * Interprets the JSON reply to an address deletion and sends a success or failure message code. A
 * true isSuccess flag is sent as the success payload; a false or missing flag sends the server's
 * errorMsg, and a null reply or any exception sends an empty failure message.
 */
package com.mivaro.proprietary.response.address;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 
 * 删除地址
 *
 */

@SuppressWarnings("unused")
public class DeleteAddressResponse extends BaseDataResponse<JSONObject> {

	public DeleteAddressResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_FAILURE);
	}
	
	@Override
    public void onResponse(final JSONObject object) {

		String errorMsg;
		boolean isSuccess;
		try {
			if (object != null) {
				// optBoolean returns false when the key is absent or not readable as a boolean, so
				// such a reply goes to the failure path, with an empty errorMsg if that key is
				// missing too.
				isSuccess = object.optBoolean("isSuccess");
				errorMsg = object.optString("errorMsg");
				if (isSuccess) {
                    sendMessage(isSuccess, ZsHandleMessage.DELETE_ADDRESS_SUCCESS);
				} else {
                    sendMessage(errorMsg, ZsHandleMessage.DELETE_ADDRESS_FAILURE);
				}
			} else {
                sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_FAILURE);
			}
		} catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.DELETE_ADDRESS_FAILURE);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
