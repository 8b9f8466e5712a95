/*
 * Converts a paged JSON list of needs records into NeedsRecordItemDto objects and sends them,
 * together with the page count, through sendMultiMessage. The records sit under the "list" key and
 * totalPageCount at the top level. A reply is accepted only when success is true and the list is
 * non-empty; anything else, including a Volley error, sends the failure code. Each record's
 * createTimeDisplay is rewritten from the yyyy-MM-dd pattern to yyyy.MM.dd, and the other fields
 * are copied as strings.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.NeedsRecordItemDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NeedsRecordListResponse extends BaseDataResponse<JSONObject> {

    public NeedsRecordListResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_RECORD_LIST_FAILURE);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            boolean success = response.optBoolean("success");
            // optInt yields 0 when totalPageCount is absent or not a number, and that 0 is
            // forwarded as the page count.
            int totalPageCount = response.optInt("totalPageCount");
            JSONArray data = response.optJSONArray("list");

            // Unlike the person list reply, errorCode is not checked here; only the flag and a
            // non-empty list matter.
            if (success && data != null && data.length() > 0) {
                List<NeedsRecordItemDto> recordDtoList = new ArrayList<NeedsRecordItemDto>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json = data.optJSONObject(i);
                    if (json != null) {
                        NeedsRecordItemDto recordItemDto = new NeedsRecordItemDto();
                        recordItemDto.setAssistNo(json.optString("assistNo"));
                        recordItemDto.setBillBatchNo(json.optString("billBatchNo"));
                        recordItemDto.setCreateTime(json.optString("createTime"));
                        // The display date is parsed with the dash pattern and formatted again
                        // with dots in place of the dashes. createTime itself is stored unchanged.
                        String displayDate = json.optString("createTimeDisplay");
                        Date date = DateUtils.parseDate(displayDate, "yyyy-MM-dd");
                        String temp = DateUtils.dateToString(new Date(date.getTime()), "yyyy.MM.dd");
                        recordItemDto.setCreateTimeDisplay(temp);
                        recordItemDto.setCustNo(json.optString("custNo"));
                        recordItemDto.setId(json.optString("id"));
                        recordItemDto.setIsSubmit(json.optString("isSubmit"));
                        recordItemDto.setOperateCustNo(json.optString("operateCustNo"));
                        recordItemDto.setSuccessCount(json.optString("successCount"));
                        recordItemDto.setTotalCount(json.optString("totalCount"));
                        recordItemDto.setTotalFreight(json.optString("totalFreight"));
                        recordItemDto.setTotalGoodsAmount(json.optString("totalGoodsAmount"));
                        recordItemDto.setTotalOrderAmountDisplay(json.optString("totalOrderAmountDisplay"));
                        recordItemDto.setUpdateTime(json.optString("updateTime"));

                        recordDtoList.add(recordItemDto);
                    }
                }
                // The list goes out under the numeric code 328512 rather than a ZsHandleMessage
                // constant, so the receiving handler must match that literal.
                sendMultiMessage(recordDtoList, 328512, totalPageCount);
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_RECORD_LIST_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_NEEDS_RECORD_LIST_FAILURE);
        }
    }

}
