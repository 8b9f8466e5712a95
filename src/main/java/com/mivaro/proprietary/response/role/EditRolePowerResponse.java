/*
 * Maps the parsed RoleInfoBean reply to a permission edit onto one of two codes.
 * EDIT_ROLE_PPWER_SUCCESS carries the whole bean. EDIT_ROLE_PPWER_FAILD carries no payload and
 * covers network errors, a null bean, a false success flag and any exception.
 */
package com.mivaro.proprietary.response.role;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.RoleInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 注释：编辑用户
 */

public class EditRolePowerResponse extends BaseDataResponse<RoleInfoBean> {

	public EditRolePowerResponse(Handler handler, BaseCookieRequestData request) {
		super(handler, request);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.EDIT_ROLE_PPWER_FAILD);
	}

	@Override
	public void onResponse(RoleInfoBean response) {
		try {
			// The null test comes first, so the short-circuit keeps isSuccess from being called on
			// a null bean.
			if (null != response && response.isSuccess()) {
				sendMessage(response, ZsHandleMessage.EDIT_ROLE_PPWER_SUCCESS);
			} else {
				sendEmptyMessage(ZsHandleMessage.EDIT_ROLE_PPWER_FAILD);
			}
		} catch (Exception e) {
			sendEmptyMessage(ZsHandleMessage.EDIT_ROLE_PPWER_FAILD);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
