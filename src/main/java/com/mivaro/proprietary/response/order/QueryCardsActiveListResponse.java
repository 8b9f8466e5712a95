/*
 * Delivers the order list from an activated-cards reply when its response code is "00". In every
 * other case, including exceptions, it posts QUERY_CARDS_ACTIVE_LIST_FAILD.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.more.ActivitedListBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

public class QueryCardsActiveListResponse extends BaseDataResponse<ActivitedListBean> {


	public QueryCardsActiveListResponse(Handler mhandler, BaseCookieRequestData requestData) {
		super(mhandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);

		sendEmptyMessage(ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_FAILD);
	}

	@Override
	public void onResponse(ActivitedListBean response) {
		try {
			if (response != null) {
				String reqCode = response.getRespCode();
				// Exact text match, so "0" or " 00" fail.
				if (!TextUtils.isEmpty(reqCode) && ("00").equals(reqCode)) {
					// Only the order list is posted, not the whole bean, so the response code
					// doesn't reach the receiver.
					sendMessage(response.getOrderList(), ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_SUCCESS);
				} else {
					sendEmptyMessage(ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_FAILD);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_FAILD);
			}
		} catch (Exception e) {
			// The failure is posted before the exception is logged.
			sendEmptyMessage(ZsHandleMessage.QUERY_CARDS_ACTIVE_LIST_FAILD);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
