/*
 * Handles the reply to deleting a wish item: a reply whose success flag is true posts the stored
 * item id with WISH_ITEM_DEL_SUCCESS so the receiver knows which entry was removed. setId has to
 * be called before the reply arrives, otherwise the success message carries null.
 */
package com.mivaro.proprietary.response.wish;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 删除预约订单
 */
public class WishItmeDeleteResponse extends BaseDataResponse<JSONObject> {

    /**
     * Read only by onResponse and getId in this class; it is echoed back as the success payload.
     */
    private String id;

    public WishItmeDeleteResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.WISH_ITEM_DELL_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null){
            String errorMessage = response.optString("errorMsg");
            boolean success = response.optBoolean("success");
            // Only the success flag is checked here, unlike the other wish handlers that also
            // require errorCode "0"; a false flag posts the server errorMsg with
            // WISH_ITEM_DELL_FAILURE.
            if (success){
                sendMessage(id, ZsHandleMessage.WISH_ITEM_DEL_SUCCESS);
            }else{
                sendMessage(errorMessage, ZsHandleMessage.WISH_ITEM_DELL_FAILURE);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
