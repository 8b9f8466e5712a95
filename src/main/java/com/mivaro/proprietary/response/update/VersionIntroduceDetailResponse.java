/*
 * Converts a version introduction detail reply into a Handler message: the whole
 * VersionIntroduceDetailListBean is posted with QUERY_VERSION_INTRODUCE_DETAIL_SUCCESS when its
 * success flag is set, while a network error, a null reply or a false flag posts the empty
 * QUERY_VERSION_INTRODUCE_DETAIL_FAILURE message.
 */
package com.mivaro.proprietary.response.update;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.update.VersionIntroduceDetailListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 升级版本
 */
public class VersionIntroduceDetailResponse extends BaseDataResponse<VersionIntroduceDetailListBean> {

    public VersionIntroduceDetailResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_DETAIL_FAILURE);
    }

    @Override
    public void onResponse(VersionIntroduceDetailListBean response) {
        // The early return keeps the success check from dereferencing a null reply.
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_DETAIL_FAILURE);
            return;
        }
        if (response.isIsSuccess()) {
            sendMessage(response, ZsHandleMessage.QUERY_VERSION_INTRODUCE_DETAIL_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_DETAIL_FAILURE);
        }
    }
}
