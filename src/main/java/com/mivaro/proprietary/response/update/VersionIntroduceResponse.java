/*
 * Handles the version introduction list reply; unlike the detail handler it posts only the list
 * from getZsVersionInfoList, not the bean, with QUERY_VERSION_INTRODUCE_SUCCESS. A network error,
 * a null reply, a false success flag or a null list each post the empty failure message.
 */
package com.mivaro.proprietary.response.update;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.update.VersionIntroduceListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 升级版本
 */
public class VersionIntroduceResponse extends BaseDataResponse<VersionIntroduceListBean> {

    public VersionIntroduceResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_FAILURE);
    }

    @Override
    public void onResponse(VersionIntroduceListBean response) {
        if (response == null) {
            sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_FAILURE);
            return;
        }
        // Both checks are needed: a successful reply with a null list is still treated as failure,
        // so the success message never carries a null payload.
        if (response.isIsSuccess() && response.getZsVersionInfoList() != null) {
            sendMessage(response.getZsVersionInfoList(), ZsHandleMessage.QUERY_VERSION_INTRODUCE_SUCCESS);
        } else {
            sendEmptyMessage(ZsHandleMessage.QUERY_VERSION_INTRODUCE_FAILURE);
        }
    }
}
