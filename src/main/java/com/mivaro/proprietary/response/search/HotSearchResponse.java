/*
 * Parses a successful hot-search reply into a list of HotSearchBean and sends it under
 * HOT_SEARCH_SUC. This class sends no failure code of its own, so receivers hear only of
 * successful replies.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.search.HotSearchBean;
import com.mivaro.proprietary.common.utils.GsonUtil;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述: 热门搜索响应
 */
public class HotSearchResponse extends BaseDataResponse<JSONObject>{

    public HotSearchResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler , baseCookieRequestData);
    }
    /**
     * Only the base handling runs here; unlike the sibling search responses, no message code is
     * sent on a network error.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
    }

    @Override
    public void onResponse(JSONObject resultJSON) {
        if (resultJSON.optBoolean("isSuccess")){
            // The list field is read as a JSON string via optString, which gives an empty string
            // when the key is missing, and is then converted by GsonUtil.
            List<HotSearchBean> hotList = GsonUtil.jsonToList(resultJSON.optString("list") , HotSearchBean.class);
            sendMessage(hotList , ZsHandleMessage.HOT_SEARCH_SUC);
        }
    }

}
