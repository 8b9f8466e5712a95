/*
 * Handles the reply to deleting files attached to a cart. It reports success only when status is
 * "success" in any letter case and the failList array is absent or empty. When failList has
 * entries, their string forms are collected into a List<String> and sent as the payload of
 * DELETE_CENTER_FILE_FAILURE. Other failures send the code alone.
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
 * 带文件的删除
 *
 */
public class DeleteCart2FileResponse extends BaseDataResponse<JSONObject> {

    public DeleteCart2FileResponse(Handler handler, BaseCookieRequestData requestData) {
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
                // optJSONArray returns null when failList is missing or is not an array. The
                // checks below treat that the same as an empty list.
                JSONArray failList = response.optJSONArray("failList");
                // A non-empty failList overrides a success status. For example, status "success"
                // with failList ["a"] falls to the next branch and reports failure with ["a"].
                if ("success".equalsIgnoreCase(status)&& (failList==null  ||  failList.length() == 0)) {
                    sendEmptyMessage(ZsHandleMessage.DELETE_CENTER_FILE_SUCCESS);
                }else if(failList!=null  &&  failList.length() > 0){
                    List<String> list=new ArrayList<>();
                    for (int i = 0; i < failList.length(); i++) {
                        // optString turns each element into text, so non-string entries are
                        // converted rather than skipped.
                        String data=failList.optString(i);
                        list.add(data);
                    }
                    sendMessage(list,ZsHandleMessage.DELETE_CENTER_FILE_FAILURE);
                } else {
                    // Reached when status is not success and failList is absent or empty, for
                    // example status "fail" with no list.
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
