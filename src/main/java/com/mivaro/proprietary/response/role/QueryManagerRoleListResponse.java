/*
 * Passes the parsed ManagerRoleBean listing administrators to the handler given in the
 * constructor. Only a non-null bean with its success flag set produces
 * QUERY_MANAGER_ROLES_SUCCESS, with the bean as payload. A false flag, a null bean, a Volley error
 * or any exception during the check produces QUERY_MANAGER_ROLES_FAILURE with no payload, so
 * server error text is never forwarded.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.ManagerRoleBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 注释：查询管理员列表
 */

public class QueryManagerRoleListResponse extends BaseDataResponse<ManagerRoleBean> {

    public QueryManagerRoleListResponse(Handler handler, BaseCookieRequestData request) {
        super(handler, request);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        sendEmptyMessage(ZsHandleMessage.QUERY_MANAGER_ROLES_FAILURE);
    }

    @Override
    public void onResponse(ManagerRoleBean response) {
        try {
            if (null != response) {
                if (response.isSuccess()) {
                    sendMessage(response, ZsHandleMessage.QUERY_MANAGER_ROLES_SUCCESS);
                } else {
                    sendEmptyMessage(ZsHandleMessage.QUERY_MANAGER_ROLES_FAILURE);
                }
            } else {
                sendEmptyMessage(ZsHandleMessage.QUERY_MANAGER_ROLES_FAILURE);
            }
        } catch (Exception e) {
            // The exception is logged through CommonUtils under this class's simple name before
            // the failure code is sent.
            CommonUtils.setExceptionData(getClass().getSimpleName(), e);
            sendEmptyMessage(ZsHandleMessage.QUERY_MANAGER_ROLES_FAILURE);
        }
    }
}
