/*
 * Handles the purchase-center reply for deleting files. It uses the same rules as
 * DeleteCart2FileResponse: success needs status "success" in any letter case and an absent or
 * empty failList. A non-empty failList is turned into a List<String> and sent with
 * DELETE_CENTER_FILE_FAILURE. A network error, a null body, any other status or an exception sends
 * the failure code with no payload.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 中心带文件删除
 *
 */
public class DeleteCenterFileResponse extends BaseDataResponse<JSONObject> {

    public DeleteCenterFileResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response != null) {
                String status = response.optString("status");
                // A missing failList or a value that is not an array gives null here, which counts
                // as no failed items.
                JSONArray failList = response.optJSONArray("failList");
                // Both conditions must hold. For example, status "SUCCESS" with failList []
                // succeeds, while status "success" with failList ["x"] goes to the branch below.
                if ("success".equalsIgnoreCase(status)&& (failList==null  ||  failList.length() == 0)) {
                    sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_SUCCESS);
                }else if(failList != null  &&  failList.length() > 0){
                    List<String> list=new ArrayList<>();
                    for (int i = 0; i < failList.length(); i++) {
                        // Each entry is read with optString, so it is kept as text even when it is
                        // not a JSON string.
                        String data=failList.optString(i);
                        list.add(data);
                    }
                    sendMessage(list,ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
                } else {
                    sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
