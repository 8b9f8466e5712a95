/*
 * Maps the "assistBuyActivityDTO" object of a needs-detail reply field by field into a
 * NeedsDetailDto and sends it with QUERY_NEEDS_DETAIL_SUCCESS. Start and end times made only of
 * digits are read as milliseconds and rewritten as yyyy.MM.dd strings, and other values pass
 * through unchanged. A null reply, success false, a missing detail object or a network error sends
 * QUERY_NEEDS_DETAIL_FAILURE without a payload.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsDetailDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Date;

import org.json.JSONObject;

public class NeedsDetailResponse extends BaseDataResponse<JSONObject> {
    public NeedsDetailResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_DETAIL_FAILURE);
    }

    @Override
    public void onResponse(JSONObject json) {
        if (json != null) {
            boolean success = json.optBoolean("success");
            // optJSONObject returns null when the key is missing or holds a value that is not an
            // object. Either case counts as failure.
            JSONObject jsonObject = json.optJSONObject("assistBuyActivityDTO");
            // errorCode is not checked. Only the flag and the presence of the detail object
            // matter.
            if (!success || jsonObject == null) {
                sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_DETAIL_FAILURE);
                return;
            }

            // Each string field is "" when its key is absent, so the DTO never gets null from
            // optString.
            NeedsDetailDto detailDto = new NeedsDetailDto();
            detailDto.setId(jsonObject.optString("id"));
            detailDto.setAssistNo(jsonObject.optString("assistNo"));
            detailDto.setTopOrgCode(jsonObject.optString("topOrgCode"));
            detailDto.setCustNo(jsonObject.optString("custNo"));
            detailDto.setActivityTitle(jsonObject.optString("activityTitle"));
            detailDto.setActivityDesc(jsonObject.optString("activityDesc"));

            String startTime = jsonObject.optString("startTime");
            // The isEmpty check comes first because TextUtils.isDigitsOnly("") returns true, and
            // Long.parseLong("") would throw. A value such as "1700000000000" is converted. A
            // value such as "2023.11.14" is kept as it is.
            if (!TextUtils.isEmpty(startTime) && TextUtils.isDigitsOnly(startTime)) {
                long timeLong = Long.parseLong(startTime);
                // The pattern here uses dots, while CorpurchaseActivityListResponse uses dashes
                // (yyyy-MM-dd).
                startTime = DateUtils.dateToString(new Date(timeLong), "yyyy.MM.dd");
            }
            detailDto.setStartTime(startTime);

            String endTime = jsonObject.optString("endTime");
            if (!TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)) {
                long timeLong = Long.parseLong(endTime);
                endTime = DateUtils.dateToString(new Date(timeLong), "yyyy.MM.dd");
            }
            // The end time follows the same rule as the start time. A digit string too long for a
            // long makes parseLong throw.
            detailDto.setEndTime(endTime);

            detailDto.setChannel(jsonObject.optString("channel"));
            // The next four fields use optInt, which gives 0 when the key is missing or cannot be
            // read as a number. So 0 is indistinguishable from an absent value.
            detailDto.setAddressType(jsonObject.optInt("addressType"));
            detailDto.setProductType(jsonObject.optInt("productType"));
            detailDto.setActivityStatus(jsonObject.optInt("activityStatus"));
            detailDto.setProgressStatus(jsonObject.optInt("progressStatus"));
            // submissionTimes, scmSubmitMaxTimes and submitMaxTimes stay strings, with no numeric
            // parsing here.
            detailDto.setSubmissionTimes(jsonObject.optString("submissionTimes"));
            detailDto.setReceiveName(jsonObject.optString("receiveName"));
            detailDto.setReceivePhone(jsonObject.optString("receivePhone"));
            detailDto.setReceiveProvince(jsonObject.optString("receiveProvince"));
            detailDto.setReceiveProvinceCode(jsonObject.optString("receiveProvinceCode"));
            detailDto.setReceiveCity(jsonObject.optString("receiveCity"));
            detailDto.setReceiveCityCode(jsonObject.optString("receiveCityCode"));
            detailDto.setReceiveDistrict(jsonObject.optString("receiveDistrict"));
            detailDto.setReceiveDistrictCode(jsonObject.optString("receiveDistrictCode"));
            detailDto.setReceiveTown(jsonObject.optString("receiveTown"));
            detailDto.setReceiveTownCode(jsonObject.optString("receiveTownCode"));
            detailDto.setReceiveAddressDetail(jsonObject.optString("receiveAddressDetail"));
            detailDto.setAddressID(jsonObject.optString("addressID"));
            detailDto.setScmSubmitMaxTimes(jsonObject.optString("scmSubmitMaxTimes"));
            detailDto.setSubmitMaxTimes(jsonObject.optString("submitMaxTimes"));

            // The DTO is sent only after every field is filled, so the receiver never sees a
            // partly built object.
            sendMessage(detailDto, ZsHandleMessage.QUERY_NEEDS_DETAIL_SUCCESS);

        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_DETAIL_FAILURE);
        }
    }
}
