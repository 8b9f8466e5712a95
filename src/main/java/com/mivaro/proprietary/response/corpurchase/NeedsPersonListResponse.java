/*
 * Turns a JSON reply into a list of NeedsPersonItemDto entries and reports the outcome as a
 * ZsHandleMessage code through the base class send helpers. Volley calls onErrorResponse when the
 * request fails and onResponse with the parsed body otherwise, and each path in these methods ends
 * in one send call. A reply is accepted only when success is true, errorCode is the string "0" and
 * data is a non-empty array.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsPersonItemDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeedsPersonListResponse extends BaseDataResponse<JSONObject> {

    public NeedsPersonListResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The base class gets the error first, and only then is the failure code sent.
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean success = response.optBoolean("success");
            String errorCode = response.optString("errorCode");
            JSONArray data = response.optJSONArray("data");

            // A missing or empty array counts as failure. A non-empty array whose entries are all
            // non-objects still produces an empty list under the success code.
            if (success && "0".equals(errorCode) && data != null && data.length() > 0) {
                List<NeedsPersonItemDto> personDtoList = new ArrayList<NeedsPersonItemDto>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    // optJSONObject returns null for entries that are not JSON objects, so those
                    // entries are skipped.
                    if (json != null) {
                        NeedsPersonItemDto productEntityDto = new NeedsPersonItemDto();
                        // optString yields an empty string for absent keys, so missing fields are
                        // stored as "" rather than null.
                        productEntityDto.setId(json.optString("id"));
                        productEntityDto.setAssistNo(json.optString("assistNo"));
                        productEntityDto.setRemark(json.optString("remark"));
                        productEntityDto.setUserName(json.optString("userName"));
                        productEntityDto.setUserPhone(json.optString("userPhone"));
                        productEntityDto.setSubmissionTimes(json.optString("submissionTimes"));

                        personDtoList.add(productEntityDto);
                    }
                }
                sendMessage(personDtoList, ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_TIBAO_PERSON_LIST_FAILURE);
        }
    }

}
