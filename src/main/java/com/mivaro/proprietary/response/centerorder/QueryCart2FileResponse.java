/*
 * Handles the center settlement file query reply. It forwards the UploadCart2FileDto unchanged
 * with MSG_QUERY_PICTURE_SUCCESS when status is exactly "success" and at least one file is listed.
 * Every other outcome sends MSG_QUERY_PICTURE_FAIL with no payload.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 中心结算查询文件
 *
 */
public class QueryCart2FileResponse extends BaseDataResponse<UploadCart2FileDto> {
    public QueryCart2FileResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
    }

    @Override
    public void onResponse(UploadCart2FileDto response) {
        try {
            if (response != null) {
                // The status check is case sensitive, unlike the equalsIgnoreCase used by the
                // delete responses, so "SUCCESS" fails. A success status with a null or empty
                // cartTwoFiles list also fails, so the success receiver always gets at least one
                // file entry.
                if ("success".equals(response.getStatus()) && response.getCartTwoFiles() != null && response.getCartTwoFiles().size() > 0) {
                    // This is the same UploadCart2FileDto type that CorQueryCart2FileResponse
                    // builds for the same success code.
                    sendMessage(response,ZsHandleMessage.MSG_QUERY_PICTURE_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
