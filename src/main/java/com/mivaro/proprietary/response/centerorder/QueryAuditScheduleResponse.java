/*
 * Handles the audit schedule reply. A successful bean is forwarded whole with
 * ADUIT_SCHEDULE_SUCCESS. A reply with isSuccess() false sends its response message with
 * ADUIT_SCHEDULE_FAILURE, and a null body, network error or exception sends that code with no
 * payload.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryAuditScheduleResponse extends BaseDataResponse<AuditScheduleInfoBean> {

    public QueryAuditScheduleResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.ADUIT_SCHEDULE_FAILURE);
    }

    @Override
    public void onResponse(AuditScheduleInfoBean response) {
        try {
            if (response!=null){
                if (response.isSuccess()){
                    sendMessage(response, ZsHandleMessage.ADUIT_SCHEDULE_SUCCESS);
                }else{
                    // On this path the failure code carries a String, while the other failure
                    // paths carry nothing, so the receiver must handle both.
                    sendMessage(response.getResponseMsg(), ZsHandleMessage.ADUIT_SCHEDULE_FAILURE);
                }

            }else{
                sendEmptyMessage(ZsHandleMessage.ADUIT_SCHEDULE_FAILURE);
            }
        }catch (Exception e){
            sendEmptyMessage(ZsHandleMessage.ADUIT_SCHEDULE_FAILURE);
            // The exception is recorded under this class's simple name after the failure code is
            // sent.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
