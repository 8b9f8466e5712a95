package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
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
        sendEmptyMessage(32786);
    }

    @Override
    public void onResponse(AuditScheduleInfoBean response) {
        try {
            if (response!=null){
                // Success sends the whole bean with 32785. An unsuccessful reply sends only its
                // response message with 32786. A null reply or an exception sends 32786 with
                // nothing attached.
                if (response.isSuccess()){
                    sendMessage(response, 32785);
                }else{
                    sendMessage(response.getResponseMsg(), 32786);
                }

            }else{
                sendEmptyMessage(32786);
            }
        }catch (Exception e){
            sendEmptyMessage(32786);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
