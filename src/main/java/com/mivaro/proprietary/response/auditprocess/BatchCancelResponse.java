/*
 * Reports the outcome of a batch cancel from a parsed BatchDealBean, using the reject message
 * codes. Error code "0" sends the bean with the success code, any other code sends its error
 * message with the failure code, and a null bean or transport error sends an empty failure
 * message.
 */
package com.mivaro.proprietary.response.auditprocess;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.auditprocess.BatchDealBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 批量取消
 *
 * 
 */

public class BatchCancelResponse extends BaseDataResponse<BatchDealBean> {

	public BatchCancelResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_FAILURE);
	}
		
	@Override
    public void onResponse(final BatchDealBean bean) {
		if (bean == null) { // 解析失败
            sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_FAILURE);
		} else { // 解析成功
			// Only the exact string "0" counts as success; a null or other error code goes to the
			// failure branch.
			if ("0".equals(bean.getErrorCode())) {
                sendMessage(bean, ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_SUCCESS);
			} else {
                sendMessage(bean.getErrorMsg(), ZsHandleMessage.QUERY_AUDIT_PROCESS_REJECT_FAILURE);
			}
		}
	}

}
