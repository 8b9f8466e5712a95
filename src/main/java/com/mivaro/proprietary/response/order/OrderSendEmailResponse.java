/*
 * Handles the reply to an order email request by showing a toast and posting the result to the
 * handler. A status of exactly "success" posts SEND_EMAIL_SUC. Every path then shows a toast and
 * posts SEND_EMAIL_SUC_FAIL. The default send_error text is used when there is no reply, a
 * transport error, or a failed reply without a message.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.BaseDataResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;

import org.json.JSONObject;

public class OrderSendEmailResponse extends BaseDataResponse<JSONObject> {

	public OrderSendEmailResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		// The toast is shown before the failure code is posted.
		ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.send_error));
		sendEmptyMessage(ZsHandleMessage.SEND_EMAIL_SUC_FAIL);
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			// Read before the status check, so on success the toast shows whatever message text
			// the server sent, which may be empty.
			String errorMsg = jsonObject.optString("message");
			// TextUtils.equals is null-safe, and the comparison is case-sensitive, so "SUCCESS"
			// does not match.
			if (TextUtils.equals(jsonObject.optString("status"), "success")) {
				sendEmptyMessage(ZsHandleMessage.SEND_EMAIL_SUC);
			} else {
				// 未成功时处理方式,默认提示消息
				if (TextUtils.isEmpty(errorMsg)) {
					errorMsg = BaseApplication.getInstance().getString(R.string.send_error);
				}
			}
			// Runs after either branch of the status check.
			ToastUtils.show(BaseApplication.getInstance(), errorMsg);
			sendEmptyMessage(ZsHandleMessage.SEND_EMAIL_SUC_FAIL);
		} else {
			ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.send_error));
			sendEmptyMessage(ZsHandleMessage.SEND_EMAIL_SUC_FAIL);
		}
	}
}
