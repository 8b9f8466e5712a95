/*
 * Reads whether an item is in the favourites from a parsed FavorStateBean. Success sends the
 * collection status as a Boolean with FAVOR_QUERY_SUCCESS. A false success flag or an exception
 * sends the bean itself with FAVOR_QUERY_FAILURE, and a null bean is replaced by a new
 * FavorStateBean, so every failure from onResponse carries an object. Only a transport error sends
 * an empty failure.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.favor.FavorStateBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class FavorQueryResponse extends BaseDataResponse<FavorStateBean> {
    public FavorQueryResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FAVOR_QUERY_FAILURE);
    }

    @Override
    public void onResponse(FavorStateBean json) {
        if (json == null) {
            sendMessage(new FavorStateBean(), ZsHandleMessage.FAVOR_QUERY_FAILURE);
            return;
        }
        try {
            boolean isSuccess = json.isSuccess();
            if (isSuccess) {
                boolean isCollectionStatus = json.isCollectionStatus();
                // On success receivers get a Boolean rather than the bean, so the payload type
                // depends on the message code.
                sendMessage(isCollectionStatus, ZsHandleMessage.FAVOR_QUERY_SUCCESS);
            } else {
                sendMessage(json, ZsHandleMessage.FAVOR_QUERY_FAILURE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendMessage(json, ZsHandleMessage.FAVOR_QUERY_FAILURE);
        }
    }
}
