/*
 * Checks an already parsed PersonListBean and passes it on whole with the success code. This
 * happens only when isSuccess() is true and getData().getResultObject() is non-null and not empty.
 * Every other case, including a null bean and a Volley error, sends an empty failure message. As a
 * result, an empty person list reaches listeners as a failure.
 */
package com.mivaro.proprietary.response.corpurchase;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.corpurchase.PersonListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * @category 返回已报领人员列表
 */
public class SubmissionInfoResponse extends BaseDataResponse<PersonListBean> {

    public SubmissionInfoResponse(final Handler handler, final BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_FAILURE);
    }

    @Override
    public void onResponse(PersonListBean personListBean) {
        if (personListBean != null) {
            // The conditions run left to right and stop at the first false one, so each getter is
            // called only after the previous value proved non-null.
            if (personListBean.isSuccess() && personListBean.getData() != null
                    && personListBean.getData().getResultObject() != null
                    && !personListBean.getData().getResultObject().isEmpty()) {
                sendMessage(personListBean, ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_FAILURE);
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.COR_PURCHASE_SUBMISSION_INFO_PAGE_FAILURE);
        }
    }


}
