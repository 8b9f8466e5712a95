/*
 * Turns a material-info query's JSON reply into handler messages for the screen that made the
 * request. A reply counts as a success only when it is non-null and its "isSuccess" flag is true.
 * On success, the "commodityMaterMap" object is wrapped in a MatterDto and sent with the success
 * code. Network errors, null replies and false flags all send the failure code with no payload.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.MatterDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

/**
 * 查询物料信息
 */
public class QueryMatterInfoResponse extends BaseDataResponse<JSONObject> {

    public QueryMatterInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            // optBoolean returns false when "isSuccess" is missing or is not a boolean, so such a
            // reply also counts as a failure.
            if (response.optBoolean("isSuccess")) {
                // optJSONObject gives null when the key is absent or is not an object, and that
                // null is passed into the MatterDto unchanged.
                JSONObject commodityMaterMap = response.optJSONObject("commodityMaterMap");
                MatterDto matterDto = new MatterDto();
                matterDto.setMaterialCode(commodityMaterMap);
                sendMessage(matterDto, ZsHandleMessage.QUERY_MATTER_INFO_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_MATTER_INFO_FAILURE);
        }
    }
}
