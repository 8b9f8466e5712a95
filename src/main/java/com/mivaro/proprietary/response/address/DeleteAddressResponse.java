package com.mivaro.proprietary.response.address;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(8209);
	}
	
	@Override
    public void onResponse(final JSONObject object) {

		String errorMsg;
		boolean isSuccess;
		try {
			if (object != null) {
				// optBoolean returns false when isSuccess is missing or not a boolean, so such
				// replies fail. errorMsg is empty if absent.
				isSuccess = object.optBoolean("isSuccess");
				errorMsg = object.optString("errorMsg");
				if (isSuccess) {
                    sendMessage(isSuccess, 8208);
				} else {
                    sendMessage(errorMsg, 8209);
				}
			} else {
                sendEmptyMessage(8209);
			}
		} catch (Exception e) {
            // Any exception while parsing sends the failure code without a message, then records
            // the exception.
            sendEmptyMessage(8209);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
