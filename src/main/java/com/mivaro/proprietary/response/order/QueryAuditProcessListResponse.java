/*
 * Passes the approver list reply on to the handler only when it reports success and holds at least
 * one entry.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.AuditProcessNameBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取审批人列表
 */
public class QueryAuditProcessListResponse extends BaseDataResponse<AuditProcessNameBean> {

	public QueryAuditProcessListResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE);
	}

	@Override
	public void onResponse(AuditProcessNameBean response) {
		if(response != null){
			// A null or empty list counts as failure, so receivers of the success code get a
			// non-empty list.
			if(response.isSuccess() && response.getAuditProcessList() != null && !response.getAuditProcessList().isEmpty()){
				sendMessage(response, ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_SUCCESS);
			} else{
				// No payload is sent, so a failed reply's own details are not passed on.
				sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE);
			}
		}else{
			sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_NAME_LIST_FAILURE);
		}
	}
}
