/*
 * Delivers the parsed role list to the handler given at construction. When the success flag is
 * set, the whole RoleListBean is sent with GET_ROLE_LIST_SUCCESS. A bean reporting failure sends
 * its own error message with GET_ROLE_LIST_FAILD. A null bean, a network error, or an exception
 * while checking sends that failure code with no payload, and the exception is logged first.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.RoleListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/** 
 * 注释：获得角色列表
 */

public class GetRoleListResponse extends BaseDataResponse<RoleListBean> {

	public GetRoleListResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.GET_ROLE_LIST_FAILD);
	}

	@Override
	public void onResponse(RoleListBean response) {
		try {
			if (null != response) {
				if (response.isSuccess()) {
					sendMessage(response, ZsHandleMessage.GET_ROLE_LIST_SUCCESS);
				} else {
					sendMessage(response.getErrorMsg(), ZsHandleMessage.GET_ROLE_LIST_FAILD);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.GET_ROLE_LIST_FAILD);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.GET_ROLE_LIST_FAILD);
		}
	}
}
