/*
 * Works out the home page template name from a CMS reply and sends it with code 32781 and 1 when
 * fromRefresh is set, or 0 otherwise. A failed request, a false isSuccess flag or an empty
 * cmsTemplate falls back to the default templateName. It also sets or clears the global notice id
 * and title in Constants, which CmsFloorResponse reads to decide whether to add a notice floor.
 */
package com.mivaro.proprietary.response.cms;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.response.BaseDataResponse;

import org.json.JSONObject;

public class CmsTemplateResponse extends BaseDataResponse<JSONObject> {
    private String templateName = "zsw_newzs_index";//模板名以zsw_为开头
    private boolean fromRefresh;

    public void setFromRefresh(boolean fromRefresh) {
        this.fromRefresh = fromRefresh;
    }

    public CmsTemplateResponse(android.os.Handler handler, BaseCookieRequestData cookieRequestData) {
        super(handler, cookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendMultiMessage(templateName, 32781, fromRefresh ? 1 : 0);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response == null || !response.optBoolean("isSuccess")) {
            sendMultiMessage(templateName, 32781, fromRefresh ? 1 : 0);
            return;
        }
        String templateFullCode = response.optString("cmsTemplate");//获取模板属性值
        // The notice fields are updated before the template check, so they change even when the
        // template falls back to the default. Only a missing noticeId key clears both fields.
        if (!response.has("noticeId")) {
            Constants.HOME_NOTICE_ID = "";
            Constants.HOME_NOTICE_TITLE = "";
        } else {
            // optInt returns 0 when noticeId is present but not numeric. HOME_NOTICE_ID then
            // becomes "0", which is non-empty and still makes CmsFloorResponse add a notice floor.
            Constants.HOME_NOTICE_ID = Integer.valueOf(response.optInt("noticeId")).toString();
            Constants.HOME_NOTICE_TITLE = response.optString("noticeTitle");
        }
        if (TextUtils.isEmpty(templateFullCode)) {
            sendMultiMessage(templateName, 32781, fromRefresh ? 1 : 0);
        } else {
            StringBuilder floorTempBuilder = new StringBuilder();
            // The trimmed code gets a "zsw_" prefix and is cut to 16 characters. For example,
            // "newzs_index_v2" gives "zsw_newzs_index_v2", 18 characters, which is cut to
            // "zsw_newzs_index_".
            floorTempBuilder.append("zsw_").append(templateFullCode.trim());
            if (floorTempBuilder.length() > 16) {
                sendMultiMessage(floorTempBuilder.substring(0, 16), 32781, fromRefresh ? 1 : 0);
            } else {
                sendMultiMessage(floorTempBuilder.toString(), 32781, fromRefresh ? 1 : 0);
            }
        }

    }
}
