/*
 * Checks a parsed audit process list and sends it with the success code only when the error code
 * is "0" and the result list is present and non-empty. Any other reply sends the bean's error
 * message with the failure code, and a null bean or transport error sends an empty failure
 * message.
 */
package com.mivaro.proprietary.response.auditprocess;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取审批信息列表
 *
 * 
 */

public class AuditProcessListResponse extends BaseDataResponse<AuditProcessListBean> {

	public AuditProcessListResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_FAILURE);
	}
		
	@Override
    public void onResponse(final AuditProcessListBean bean) {
		if (bean == null) { // 解析失败
			sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_FAILURE);
		} else { // 解析成功
			// An error code of "0" with an empty or missing result list is still reported as a
			// failure.
			if ("0".equals(bean.getErrorCode()) && bean.getData() != null && bean.getData().getResultObject() != null
					&& !bean.getData().getResultObject().isEmpty()) {
				sendMessage(bean, ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_SUCCESS);
			} else {
				sendMessage(bean.getErrorMsg(), ZsHandleMessage.QUERY_AUDIT_PROCESS_LIST_FAILURE);
			}
		}
	}

}
