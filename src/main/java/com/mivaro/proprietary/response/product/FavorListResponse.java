/*
 * Handles the favourites-list answer, which arrives already parsed into a FavorListBean. On
 * success it runs initVirtualFlag on the received bean and repacks its list and total count into a
 * new bean sent with FAVOR_LIST_SUCCESS. On failure it sends the bean's errorMsg string. A null
 * bean, a transport error or an exception sends an empty FAVOR_LIST_FAILURE.
 */
package com.mivaro.proprietary.response.product;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.model.favor.FavorListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.List;

public class FavorListResponse extends BaseDataResponse<FavorListBean> {
    public FavorListResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.FAVOR_LIST_FAILURE);
    }

    @Override
    public void onResponse(FavorListBean json) {
        if (json == null) {
            sendEmptyMessage(ZsHandleMessage.FAVOR_LIST_FAILURE);
            return;
        }
        try {
            boolean isSuccess = json.isSuccess();

            if (isSuccess) {
                List<FavorInfoBean> list = json.getList();
                // initVirtualFlag runs on the received bean before the message goes out. The sent
                // bean has only list and totalNum set, so the other fields of the received bean
                // are not carried over.
                json.initVirtualFlag();
                FavorListBean in = new FavorListBean();
                in.setList(list);
                in.setTotalNum(json.getTotalNum());
                sendMessage(in, ZsHandleMessage.FAVOR_LIST_SUCCESS);
            } else {
                String errorMsg = json.getErrorMsg();
                // The failure message carries a plain string, not the bean.
                sendMessage(errorMsg, ZsHandleMessage.FAVOR_LIST_FAILURE);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.FAVOR_LIST_FAILURE);
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
        }
    }
}
