package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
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

		sendEmptyMessage(4672);
	}

	@Override
	public void onResponse(ActivitedListBean response) {
		try {
			if (response != null) {
				String reqCode = response.getRespCode();
				// Only response code "00" counts as success. Message 4671 carries just the order
				// list, not the whole bean.
				if (!TextUtils.isEmpty(reqCode) && ("00").equals(reqCode)) {
					sendMessage(response.getOrderList(), 4671);
				} else {
					sendEmptyMessage(4672);
				}
			} else {
				sendEmptyMessage(4672);
			}
		} catch (Exception e) {
			// Any exception, including one from the bean's getters, ends as 4672 and is then
			// recorded.
			sendEmptyMessage(4672);
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
		}
	}
}
