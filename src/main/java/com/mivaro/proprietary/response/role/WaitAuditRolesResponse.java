/*
 * Delivers the page of users awaiting review from a parsed WaitAuditRolesBean. Only a successful
 * bean whose page result holds a non-null, non-empty result list sends WAIT_AUDIT_ROLES_SUC. Its
 * payload is the page result rather than the whole bean. Every other case sends
 * WAIT_AUDIT_ROLES_FAIL with no payload.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.WaitAuditRolesBean;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 注释：查询待审核用户列表
 */

public class WaitAuditRolesResponse extends BaseDataResponse<WaitAuditRolesBean> {

    public WaitAuditRolesResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.WAIT_AUDIT_ROLES_FAIL);
    }

    @Override
    public void onResponse(WaitAuditRolesBean response) {
		if (null != response && response.isIsSuccess()) {
			// The checks run in order, so getResultObject is called only on a non-null page
			// result. An empty list is sent with the same failure code as an error, with nothing
			// to tell the two apart.
			if (response.getPageQueryResult() != null && response.getPageQueryResult().getResultObject() != null
					&& !response.getPageQueryResult().getResultObject().isEmpty()) {
				sendMessage(response.getPageQueryResult(), ZsHandleMessage.WAIT_AUDIT_ROLES_SUC);
			}else{
				sendEmptyMessage(ZsHandleMessage.WAIT_AUDIT_ROLES_FAIL);
			}
		} else {
			sendEmptyMessage(ZsHandleMessage.WAIT_AUDIT_ROLES_FAIL);
		}
    }
}
