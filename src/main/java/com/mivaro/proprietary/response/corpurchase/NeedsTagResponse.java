/*
 * Reads the activity tag counters from the activityTags object of a JSON reply into a NeedsTagDto.
 * Every path sends QUERY_NEEDS_TAG_DETAIL_SUCCESS, including Volley errors, a null reply, a false
 * success flag and a missing activityTags object. In those cases the payload is a new NeedsTagDto
 * with no fields set. The message code alone therefore does not show whether real counters
 * arrived.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsTagDto;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class NeedsTagResponse extends BaseDataResponse<JSONObject> {

    public NeedsTagResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A fresh, unfilled NeedsTagDto is sent, so the receiver gets an object under this code on
        // every path.
        sendMessage(new NeedsTagDto(), ZsHandleMessage.QUERY_NEEDS_TAG_DETAIL_SUCCESS);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean success = response.optBoolean("success");
            JSONObject json = response.optJSONObject("activityTags");

            if (success && json != null) {
                NeedsTagDto needsTagDto = new NeedsTagDto();
                // Each counter is kept as the string from optString, so an absent key becomes ""
                // rather than 0. Callers that need numbers must parse these strings.
                needsTagDto.setReportedMemberCount(json
                        .optString("reportedMemberCount"));
                needsTagDto.setReportedProCount(json
                        .optString("reportedProCount"));
                needsTagDto.setSubmitedProCount(json
                        .optString("submitedProCount"));
                needsTagDto
                        .setTotalPersonCount(json.optString("totalPersonCount"));
                needsTagDto.setWaitReportMemberCount(json
                        .optString("waitReportMemberCount"));
                needsTagDto.setWaitSubmitProCount(json
                        .optString("waitSubmitProCount"));
                needsTagDto
                        .setTotalPoolCount(json.optString("totalPoolCount"));

                sendMessage(needsTagDto,
                        ZsHandleMessage.QUERY_NEEDS_TAG_DETAIL_SUCCESS);
            } else {
                sendMessage(new NeedsTagDto(),
                        ZsHandleMessage.QUERY_NEEDS_TAG_DETAIL_SUCCESS);
            }
        } else {
            sendMessage(new NeedsTagDto(),
                    ZsHandleMessage.QUERY_NEEDS_TAG_DETAIL_SUCCESS);
        }
    }

}
