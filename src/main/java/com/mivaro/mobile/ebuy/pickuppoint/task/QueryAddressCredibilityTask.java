/*
 * Fetches a list of street numbers from the address-credibility endpoint and expands the JSON
 * "data" array into single number strings. getUrl, getMethod and getRequestBody supply a request
 * with no query parameters and a null body. onNetResponse turns any non-null JSON body into a
 * successful BasicNetResult carrying the expanded List<String>. A null body or a network error
 * gives a failed result with no payload.
 */
package com.mivaro.mobile.ebuy.pickuppoint.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryAddressCredibilityTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.IPSERVICE_SUNING_COM + "ip-web/app/address/queryAddressCredibility.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // A non-null body counts as success even when "data" is missing or empty; the payload is
        // then an empty list.
        if (json != null) {
            JSONArray dataArray = json.optJSONArray("data");
            List<String> result = getCredibilityList(dataArray);
            return new BasicNetResult(true, result);
        } else {
            return new BasicNetResult(false);
        }
    }

    /**
     * Walks the array in order and keeps duplicates. A plain entry is copied as is. An entry with
     * one dash is read as an inclusive integer range, so "3-5" adds "3", "4" and "5", while "5-3"
     * adds nothing. A null or empty array, and empty entries, add nothing.
     */
    private List<String> getCredibilityList(JSONArray array) {
        List<String> resultList = new ArrayList<>();
        if (array != null && array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String streetNo = array.optString(i);
                if (!TextUtils.isEmpty(streetNo)) {
                    String tempNo = streetNo;
                    if (!streetNo.contains("-")) {
                        resultList.add(tempNo);
                    } else {
                        // String.split drops trailing empty parts, so "5-" gives one part and
                        // "1-2-3" gives three; both fail the length check and are skipped without
                        // a log. "-5" gives "" and "5" and goes on to parsing.
                        String[] split = streetNo.split("-");
                        if (split != null && split.length == 2) {
                            String row1Value = split[0];
                            String row2Value = split[1];
                            try {
                                // A non-numeric side, including the empty first part from "-5",
                                // throws NumberFormatException. It is logged, and only that entry
                                // is skipped.
                                int row1Int = Integer.parseInt(row1Value);
                                int row2Int = Integer.parseInt(row2Value);
                                // The counter is a long so that an upper bound of
                                // Integer.MAX_VALUE still ends the loop instead of wrapping
                                // around.
                                for (long j = row1Int; j <= row2Int; j++) {
                                    resultList.add(j + "");
                                }
                            } catch (Exception e) {
                                SuningLog.e(e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
