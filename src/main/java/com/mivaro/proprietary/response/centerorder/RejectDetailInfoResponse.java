/*
 * Handles the rejection detail reply. Only the bean's data part is sent, with REJECT_Detail_SUC,
 * when the reply reports success and the data is present. Every other case sends
 * REJECT_Detail_Fail, carrying the server's response message when it is non-empty and no payload
 * otherwise.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.RejectDetailBean;
import com.mivaro.proprietary.response.BaseDataResponse;

public class RejectDetailInfoResponse extends BaseDataResponse<RejectDetailBean> {
    public RejectDetailInfoResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.REJECT_Detail_Fail);
    }

    @Override
    public void onResponse(RejectDetailBean response) {
        // No try/catch wraps this method, so an exception from the bean's getters propagates to
        // the caller and no message is sent.
        if (response != null) {
            // The message is read up front because both the success-without-data branch and the
            // failure branch use it.
            String mes = response.getResponseMsg();

            if (response.isSuccess()) {
                // 成功，显示数据
                RejectDetailBean.DataBean bean = response.getData();
                // A success flag with null data is treated as failure, so the success receiver
                // always gets a non-null DataBean.
                if(bean != null) {
                    sendMessage(bean, ZsHandleMessage.REJECT_Detail_SUC);
                } else {
                    // TextUtils.isEmpty is true for both null and the empty string, so either case
                    // sends the code alone.
                    if (!TextUtils.isEmpty(mes)) {
                        sendMessage(mes, ZsHandleMessage.REJECT_Detail_Fail);
                    } else {
                        sendEmptyMessage(ZsHandleMessage.REJECT_Detail_Fail);
                    }
                }
            } else {
                // 失败，返回错误信息
                if (!TextUtils.isEmpty(mes)) {
                    // Same choice as above: a non-empty message travels with the failure code,
                    // otherwise the code is sent by itself.
                    sendMessage(mes, ZsHandleMessage.REJECT_Detail_Fail);
                } else {
                    sendEmptyMessage(ZsHandleMessage.REJECT_Detail_Fail);
                }
            }
        } else {
            sendEmptyMessage(ZsHandleMessage.REJECT_Detail_Fail);
        }
    }
}
