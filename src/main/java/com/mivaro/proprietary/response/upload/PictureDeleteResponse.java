/*
 * Maps the picture delete reply to Handler messages: an UploadBean whose status equals "success"
 * is posted with MSG_DELETE_UPLOAD_PICTURE_SUCCESS, while a Volley error, a null bean, any other
 * status or an exception posts the empty MSG_DELETE_UPLOAD_PICTURE_FAIL. It extends
 * BaseResponseDispatcher directly rather than BaseDataResponse.
 */
package com.mivaro.proprietary.response.upload;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.response.BaseResponseDispatcher;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.utils.CommonUtils;

/**
 * 图片删除
 */
public class PictureDeleteResponse extends BaseResponseDispatcher<UploadBean> {
    public PictureDeleteResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_DELETE_UPLOAD_PICTURE_FAIL);
    }

    @Override
    public void onResponse(UploadBean bean) {
        try {
            if (bean != null) {
                // The comparison is case-sensitive and tolerates null: a status of "SUCCESS" or
                // null both count as failure.
                if ("success".equals(bean.getStatus())) {
                    sendMessage(bean, ZsHandleMessage.MSG_DELETE_UPLOAD_PICTURE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.MSG_DELETE_UPLOAD_PICTURE_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_DELETE_UPLOAD_PICTURE_FAIL);
            }
        } catch (Exception e) {
            // Exceptions are recorded under the class name before the failure is reported.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.MSG_DELETE_UPLOAD_PICTURE_FAIL);
        }
    }
}
