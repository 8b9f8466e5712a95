/*
 * Forwards the parsed PayInfoBean of a create-payment reply to the handler after stamping it with
 * order numbers held on this response object. The caller sets orderNo and gcOrderNo before the
 * reply arrives, and non-empty values overwrite the ones in the bean. A successful bean is posted
 * whole, while a failed one posts only its error message.
 */
package com.mivaro.proprietary.response.order;

import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.pay.PayInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 列表创建支付页面返回相应结果集
 */
public class PayOrderResponse extends BaseDataResponse<PayInfoBean> {
	/**
	 * Order number copied onto the reply bean when non-empty, so it must be set before the
	 * response is delivered.
	 */
	private String orderNo;

	/**
	 * Same rule as orderNo, applied to the gc order number.
	 */
	private String gcOrderNo;

	public PayOrderResponse(Handler mHandler, BaseCookieRequestData requestData) {
		super(mHandler, requestData);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		super.onErrorResponse(volleyError);
		sendEmptyMessage(ZsHandleMessage.PAYORDER_FAILURE);
	}

	@Override
	public void onResponse(PayInfoBean jsonObject) {
		try {
			if (jsonObject != null) {
				// Read before the numbers are stamped. Stamping runs for failed replies too,
				// though only the success path posts the bean.
				boolean isSccess = jsonObject.isSuccess();
				// Example: a gcOrderNo of "" or null leaves the bean's own value, while "G1"
				// replaces it.
				if (!TextUtils.isEmpty(gcOrderNo)) {
					jsonObject.setGcOrderNo(gcOrderNo);
				}
				if (!TextUtils.isEmpty(orderNo)) {
					jsonObject.setOrderNo(orderNo);
				}
				if (isSccess) {
					sendMessage(jsonObject, ZsHandleMessage.PAYORDER_SUCCESS);
				} else {
					// The payload is the error text, not the bean.
					sendMessage(jsonObject.getErrorMsg(), ZsHandleMessage.PAYORDER_FAILURE);
				}
			} else {
				sendEmptyMessage(ZsHandleMessage.PAYORDER_FAILURE);
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(getClass().getSimpleName(), e);
			sendEmptyMessage(ZsHandleMessage.PAYORDER_FAILURE);
		}
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getGcOrderNo() {
		return gcOrderNo;
	}

	public void setGcOrderNo(String gcOrderNo) {
		this.gcOrderNo = gcOrderNo;
	}
	
}
