/*
 * Checks a parsed rule list and sends the bean with the success code only when it reports success
 * and carries a non-empty data list; otherwise its error message goes with the failure code. A
 * null bean or transport error sends an empty failure message.
 */
package com.mivaro.proprietary.response.auditprocess;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 获取执行规则
 *
 * 
 */

public class ProcessRuleListResponse extends BaseDataResponse<ProcessRuleBean> {

	public ProcessRuleListResponse(final Handler handler, final BaseCookieRequestData requestDto) {
		super(handler, requestDto);
	}
	
	@Override
	public void onErrorResponse(final VolleyError error) {
		super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_FAILURE);
	}
		
	@Override
    public void onResponse(final ProcessRuleBean bean) {
		if (bean == null) { // 解析失败
            sendEmptyMessage(ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_FAILURE);
		} else { // 解析成功
			// A successful reply with null or empty data is treated as a failure, so a receiver of
			// the success code can count on at least one rule.
			if (bean.isSuccess() && bean.getData() != null && !bean.getData().isEmpty()) {
                sendMessage(bean, ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_SUCCESS);
			} else {
                sendMessage(bean.getErrorMsg(), ZsHandleMessage.QUERY_AUDIT_PROCESS_RULE_FAILURE);
			}
		}
	}

}
