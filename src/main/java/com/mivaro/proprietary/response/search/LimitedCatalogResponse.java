/*
 * Relays the limited-catalog keyword search result. A parsed LimitedCatalogBean goes out whole
 * under LIMITED_CATALOG_ID_SUCCESS when its success flag is set. Unsuccessful beans and network
 * errors both produce LIMITED_CATALOG_ID_FAILURE with no payload.
 */
package com.mivaro.proprietary.response.search;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.search.LimitedCatalogBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 描述：限定catalog的关键字搜索返回结果
 */
public class LimitedCatalogResponse extends BaseDataResponse<LimitedCatalogBean>{

    public LimitedCatalogResponse(Handler handler, BaseCookieRequestData baseCookieRequestData) {
        super(handler, baseCookieRequestData);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.LIMITED_CATALOG_ID_FAILURE);
    }

    @Override
    public void onResponse(LimitedCatalogBean bean) {
        // The bean's own isSuccess flag, not the HTTP outcome, decides between the two codes.
        if (bean.isSuccess()){
            sendMessage(bean , ZsHandleMessage.LIMITED_CATALOG_ID_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.LIMITED_CATALOG_ID_FAILURE);
        }
    }
}
