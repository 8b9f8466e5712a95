/*
 * Reads pushCount from a successful JSON response. It stores the count as badgeNumber in the
 * shared preferences and passes the same number to BadgeUtils.setEMUIBadageNum. On a network
 * error, a null body or isSuccess false, this class writes nothing, so the stored count and the
 * badge keep their previous values.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.manager.badge.BadgeUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import org.json.JSONObject;

/**
 * 查询推送数量并设置角标
 */
public class QueryPushResponse extends BaseDataResponse<JSONObject> {

    public QueryPushResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler,requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }

    @Override
    public void onResponse(JSONObject response) {
        if(response != null) {
            boolean isSuccess = response.optBoolean("isSuccess");
            if(isSuccess) {
                int pushCount = response.optInt("pushCount");
                // A missing pushCount reads as 0, and any non-positive count is written as 0. For
                // example, -3 stores 0 and sets the badge to 0, while 5 stores and sets 5.
                if(pushCount > 0) {
                    ZSGlobleData.getInstance().mSharePref.setInt("badgeNumber", pushCount);
                    BadgeUtils.setEMUIBadageNum(BaseApplication.getInstance(),pushCount);
                } else {
                    ZSGlobleData.getInstance().mSharePref.setInt("badgeNumber", 0);
                    BadgeUtils.setEMUIBadageNum(BaseApplication.getInstance(),0);
                }
            }
        }
    }
}
