/*
 * Takes the parsed activity list and rewrites each item's start and end times in place. A time
 * made only of digits is read as milliseconds and replaced with a yyyy-MM-dd string. Any other
 * time is left unchanged. The changed bean is then sent as CORPURCHASE_LIST_SUC. A null bean, a
 * false success flag, a null or empty list, or a network error all send CORPURCHASE_LIST_FAIL
 * without a payload.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.CorpurchaseListBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.Date;

public class CorpurchaseActivityListResponse extends BaseDataResponse<CorpurchaseListBean> {
    public CorpurchaseActivityListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.CORPURCHASE_LIST_FAIL);
    }

    @Override
    public void onResponse(CorpurchaseListBean data) {
        // An empty list counts as failure, so the loop below always has at least one item.
        if (data == null || !data.isSuccess() || data.getActivityList() == null || data.getActivityList().isEmpty()) {
            sendEmptyMessage(ZsHandleMessage.CORPURCHASE_LIST_FAIL);
            return;
        }
        // Convert millisecond timestamps into display dates
        for (int i = 0; i < data.getActivityList().size(); i++) {
            String startTime = data.getActivityList().get(i).getStartTime();
            // TextUtils.isDigitsOnly returns true for "", so the isEmpty check keeps
            // Long.parseLong("") from being called. For example, "1700000000000" is converted,
            // while "2023-11-14" fails isDigitsOnly and is kept as it is.
            if (!TextUtils.isEmpty(startTime) && TextUtils.isDigitsOnly(startTime)) {
                // A digit string too long for a long makes parseLong throw.
                long timeLong = Long.parseLong(startTime);
                startTime = DateUtils.dateToString(new Date(timeLong), "yyyy-MM-dd");
            }
            // The value is written back in both cases, unchanged when it was not all digits.
            data.getActivityList().get(i).setStartTime(startTime);

            String endTime = data.getActivityList().get(i).getEndTime();
            if (!TextUtils.isEmpty(endTime) && TextUtils.isDigitsOnly(endTime)) {
                long timeLong = Long.parseLong(endTime);
                endTime = DateUtils.dateToString(new Date(timeLong), "yyyy-MM-dd");
            }
            data.getActivityList().get(i).setEndTime(endTime);
        }
        // The same bean is sent, now holding the formatted dates.
        sendMessage(data, ZsHandleMessage.CORPURCHASE_LIST_SUC);

    }
}
