/*
 * Turns an address edit reply into EDIT_ADDRESS_SUC when isSuccess is true, and otherwise into
 * EDIT_ADDRESS_FAILD carrying errorMsg. A null body or a request error sends the failure code
 * alone.
 */
package com.mivaro.proprietary.response.more;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class EditAddressResponse extends BaseDataResponse<JSONObject> {

    public EditAddressResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.EDIT_ADDRESS_FAILD);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (null == response) {
            sendEmptyMessage(ZsHandleMessage.EDIT_ADDRESS_FAILD);
            return;
        }
        // A missing isSuccess reads as false through optBoolean, so the reply takes the failure
        // path.
        boolean isSuccess = response.optBoolean("isSuccess");
        if(isSuccess){
            sendEmptyMessage(ZsHandleMessage.EDIT_ADDRESS_SUC);
        }else{
            sendMessage(response.optString("errorMsg"),ZsHandleMessage.EDIT_ADDRESS_FAILD);
        }
    }

}
